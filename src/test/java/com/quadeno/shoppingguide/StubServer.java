/*
 * Launches a Python server script as a child process on the port taken from the app's api_base_url
 * resource, then blocks until a TCP connect to that port succeeds. The static process handle is
 * shared by every test in the JVM, which is why start returns early while it lives and stop, also
 * run from a shutdown hook, clears it. Tests then call waitUntil or waitForLoads, which keep
 * draining Robolectric's paused main looper until the app's requests and posted work have settled.
 */
package com.quadeno.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.dataoke.shoppingguide.app548058.R;
import com.quadeno.shoppingguide.data.ApiClient;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/**
 * Starts and stops the stand-in API server (stubs/server) on the port that the app's
 * api_base_url setting names, and runs the main looper until the app's loads are done.
 */
public final class StubServer {

    /**
     * The one child process for this JVM: null before the first start and after stop.
     */
    private static Process process;

    private StubServer() {
    }

    public static synchronized void start() throws Exception {
        // UiTestBase calls start before every test, so a live server is reused rather than
        // launching a second one on the same port; a process that has exited is replaced.
        if (process != null && process.isAlive()) {
            return;
        }
        int port = port();
        // The relative script path is resolved against the working directory, and discarding the
        // merged output keeps an unread pipe from filling and stalling the server.
        process = new ProcessBuilder("python3", "stubs/server/server.py", String.valueOf(port))
                .directory(new File(System.getProperty("user.dir")))
                .redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                .start();
        // A hook is added on each actual launch, so several may pile up; stop is synchronized and
        // does nothing once process is null.
        Runtime.getRuntime().addShutdownHook(new Thread(StubServer::stop));
        // Polls every 50 ms, each connect waiting up to 200 ms, for at most 10 s.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress("127.0.0.1", port), 200);
                return;
            } catch (java.io.IOException e) {
                // Fails at once if the script has already exited instead of waiting out the
                // deadline.
                if (System.currentTimeMillis() > deadline || !process.isAlive()) {
                    throw new IllegalStateException("stub server did not start on port " + port, e);
                }
                Thread.sleep(50);
            }
        }
    }

    public static synchronized void stop() {
        if (process != null) {
            process.destroy();
            try {
                // Waiting for exit releases the port before a later start binds it again; an
                // interrupt is re-flagged rather than swallowed.
                process.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            process = null;
        }
    }

    /** Runs the main looper until no request is in flight and no task is due. */
    public static void waitForLoads() {
        // Both checks are needed: the looper can be idle while a request is still out, and a
        // request that has ended can leave work on the looper.
        waitUntil(() -> ApiClient.isIdle() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the main looper until the condition holds (at most 20 s). */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            // idle() runs everything due on the paused main looper on this test thread, so
            // callbacks posted from background threads take effect before the condition is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                // The short sleep gives background threads time to progress between drains; an
                // interrupt or the 20 s deadline fails the test as an assertion.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static int port() {
        // Reads the same resource the app reads, so server and app agree on the port; Uri.getPort
        // gives -1 when the URL names none.
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
    }
}
