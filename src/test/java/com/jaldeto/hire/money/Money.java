package com.jaldeto.hire.money;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldeto.hire.TestServer;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import server.HireServer;
import server.Store;
import server.User;

/**
 * Helpers of the money tests: the server's own user (to credit a balance, as only a test may),
 * toasts and the texts a view shows.
 */
final class Money {

    /** The user as the in-process server holds it. */
    @SuppressWarnings("unchecked")
    static User serverUser(String id) throws Exception {
        HireServer server = (HireServer) field(TestServer.class, "server").get(null);
        Store store = (Store) field(HireServer.class, "store").get(server);
        return ((Map<String, User>) field(Store.class, "users").get(store)).get(id);
    }

    /** Logs in a new user whose balance the test sets directly on the server. */
    static User loginWithBalance(String phone, String money) throws Exception {
        User user = serverUser(TestServer.login(phone).id);
        user.money = money;
        return user;
    }

    private static Field field(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    static void waitForToast(String text) {
        TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The texts of every visible TextView under the view, joined by "|". */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
