/*
 * Part of the stand-in for the app's backend server (stubs/server): what "me" leads to: the wallet, top-ups, particulars, favourites' lists, everyday listen, invitation cards and invited users.
 */
package com.ixtatec.insureexpert.server;

final class MeRoutes {

    private MeRoutes() {
    }

    static void register(StubServer server) {
    }
}
