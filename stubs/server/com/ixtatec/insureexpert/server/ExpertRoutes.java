/*
 * Part of the stand-in for the app's backend server (stubs/server): the experts, their pages and what they edit on them, applying to be an expert, the business card, follows, fans and disciples.
 */
package com.ixtatec.insureexpert.server;

final class ExpertRoutes {

    private ExpertRoutes() {
    }

    static void register(StubServer server) {
    }
}
