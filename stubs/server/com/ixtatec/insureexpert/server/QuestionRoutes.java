/*
 * Part of the stand-in for the app's backend server (stubs/server): questions and answers, the case library and shared cases, and the friends circle.
 */
package com.ixtatec.insureexpert.server;

final class QuestionRoutes {

    private QuestionRoutes() {
    }

    static void register(StubServer server) {
    }
}
