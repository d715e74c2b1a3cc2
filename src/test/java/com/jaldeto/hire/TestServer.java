package com.jaldeto.hire;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.HireServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The server stand-in, started in-process on a free port, with the app's base URL pointed at it;
 * and a wait that runs the main looper until the network's answer has been handled.
 */
public final class TestServer {
    private static HireServer server;
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    public static void start() {
        if (server == null) {
            // the server prints each SMS code it sends, as a gateway would: keep a copy to read it back
            PrintStream out = System.out;
            System.setOut(new PrintStream(new java.io.OutputStream() {
                @Override
                public void write(int b) {
                    out.write(b);
                    synchronized (printed) {
                        printed.write(b);
                    }
                }
            }, true));
            server = HireServer.start(0);
        }
        System.setProperty("hire.api.base", "http://127.0.0.1:" + server.port() + "/");
    }

    /** The last SMS code the server sent to this phone. */
    public static String smsCode(String phone) {
        String text;
        synchronized (printed) {
            text = printed.toString();
        }
        Matcher m = Pattern.compile("SMS to " + phone + ": (\\d+)").matcher(text);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
