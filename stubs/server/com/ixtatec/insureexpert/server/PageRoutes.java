/*
 * Part of the stand-in for the app's backend server (stubs/server): the web pages the app opens (about, share pages, push links): plain HTML with a title.
 */
package com.ixtatec.insureexpert.server;

final class PageRoutes {

    private PageRoutes() {
    }

    static void register(StubServer server) {
    }
}
