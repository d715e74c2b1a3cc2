package com.jaldeto.hire;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.jaldeto.hire.bean.response.LoginResponse;
import com.jaldeto.hire.bean.response.PublishResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;
import common.UserManager;
import model.UserInfo;
import server.HireServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The server stand-in, started in-process on a free port, with the app's base URL pointed at it;
 * a wait that runs the main looper until the network's answer has been handled; and the helpers
 * every area's tests share: a call's answer, a tap, a screen, a fragment, the texts shown, a
 * content provider stand-in.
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

    /** The running server, for data that no call of the app puts there. */
    public static HireServer server() {
        start();
        return server;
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

    /** The data of one ApiClient call (parsed into response's class), or its ApiError. */
    public static <T> Object call(T response, BiConsumer<T, ApiCallback.ResultCallback<T>> request) {
        final Object[] answer = new Object[1];
        request.accept(response, new ApiCallback.ResultCallback<T>() {
            @Override
            public void onSuccess(T data) {
                answer[0] = data;
            }

            @Override
            public void onError(ApiError error) {
                answer[0] = error;
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /**
     * ButterKnife lets a tap through only after a task it posted has run; a test that ended before
     * would block the next test's taps: let them through.
     */
    public static void allowTaps() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view and runs what the tap posted. */
    public static void click(View view) {
        allowTaps();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <A extends Activity> A open(Class<A> screen, Intent intent) {
        allowTaps();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen's fragment of this class, once the pager has laid it out. */
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The texts of the view with this id in each row the list shows, after a layout. */
    public static List<String> texts(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** A content provider of the phone that a test stands in: rows from query; it changes nothing. */
    public abstract static class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
