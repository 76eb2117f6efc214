package com.garnofen;

import com.garnofen.stub.BackendServer;

/**
 * Starts the back-end stand-in once on 127.0.0.1 (ephemeral port), points the app at it through
 * the "api.url" property and brings its data back to the shipped state. Call start() in @Before.
 */
public final class TestServer {

    private TestServer() {
    }

    public static String start() {
        try {
            String url = BackendServer.startShared();
            BackendServer.reset();
            System.setProperty("api.url", url);
            return url;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
