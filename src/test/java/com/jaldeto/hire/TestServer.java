package com.jaldeto.hire;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.jaldeto.hire.bean.response.LoginResponse;
import com.jaldeto.hire.bean.response.PublishResponse;

import org.robolectric.RuntimeEnvironment;

import api.ApiCallback;
import api.ApiClient;
import common.UserManager;
import model.UserInfo;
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

    /** Logs this phone in through the server, as LoginActivity does, and stores the user. */
    public static UserInfo login(String phone) {
        start();
        final boolean[] done = new boolean[1];
        final LoginResponse[] answer = new LoginResponse[1];
        ApiClient.getSmsCode(phone, new PublishResponse(), new ApiCallback.ResultCallback<PublishResponse>() {
            @Override
            public void onSuccess(PublishResponse result) {
            }

            @Override
            public void onFinish() {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        ApiClient.phoneLogin(phone, smsCode(phone), null, null, new LoginResponse(), new ApiCallback.ResultCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse result) {
                answer[0] = result;
            }
        });
        waitFor(() -> answer[0] != null);
        UserManager.saveUser(RuntimeEnvironment.getApplication(), answer[0].user);
        return answer[0].user;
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
