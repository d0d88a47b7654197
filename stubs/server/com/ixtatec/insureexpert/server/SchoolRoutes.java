/*
 * Part of the stand-in for the app's backend server (stubs/server): the training school: searches, the more lists, departments, lessons and their orders, articles and browsing history, live and offline classes, VIP membership and the customer manager.
 */
package com.ixtatec.insureexpert.server;

final class SchoolRoutes {

    private SchoolRoutes() {
    }

    static void register(StubServer server) {
    }
}
