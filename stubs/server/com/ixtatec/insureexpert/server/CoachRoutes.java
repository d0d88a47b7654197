/*
 * Part of the stand-in for the app's backend server (stubs/server): coaching and accompanied visits, for the agent who asks and the expert who takes them.
 */
package com.ixtatec.insureexpert.server;

final class CoachRoutes {

    private CoachRoutes() {
    }

    static void register(StubServer server) {
    }
}
