package com.wellelia.shoppingguide;

import android.os.Looper;

import java.io.File;
import java.util.concurrent.Callable;

import server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in (stubs/server) once per JVM and points the app at it. */
public class TestServer {

    /**
     * The url is held in a JVM-wide system property, so later calls reuse the running server.
     */
    private static final String KEY = "shoppingguide.testserver";

    /** Starts the server on a free port (once), sets "shoppingguide.api" to it and returns that url. */
    public static synchronized String start() {
        String url = System.getProperty(KEY);
        if (url == null) {
            // Port 0 lets the server pick a free port; getPort reports which one it got.
            ApiServer server = ApiServer.start(0, new File("stubs/server/data.json"));
            url = "http://localhost:" + server.getPort() + "/";
            System.setProperty(KEY, url);
        }
        // Set on every call, which restores the url after a test has pointed the app elsewhere.
        System.setProperty("shoppingguide.api", url);
        return url;
    }

    /** Runs the main looper until cond is true; fails after 10 s. */
    public static void waitFor(Callable<Boolean> cond) {
        // The looper is idled before each check, so posted callbacks have run when cond is tested.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (cond.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("condition not met within 10 s");
    }
}
