/*
 * Part of the stand-in for the app's backend server (stubs/server): the shop: categories, goods, search, the cart, addresses, coupons, orders and their payment, comments, after-sale and custom-made goods.
 */
package com.ixtatec.insureexpert.server;

final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(StubServer server) {
    }
}
