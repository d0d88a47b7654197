/*
 * Part of the stand-in for the app's backend server (stubs/server): the endpoints that several areas share (favourites, comments, dictionaries, complaints, sort lists, the wallet's balance and payments from it, orders' payment, the expert list, companies, share pages).
 */
package com.ixtatec.insureexpert.server;

final class CommonRoutes {

    private CommonRoutes() {
    }

    static void register(StubServer server) {
    }
}
