package com.jaldeto.hire.home;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.bean.response.PublishResponse;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;
import model.FreightAddress;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the home and publishing tests: a server call's answer, orders and skills published
 * straight through ApiClient, a fragment of a screen, the texts a list shows.
 */
public final class Market {

    /** The data a call answers, or its ApiError. */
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
        TestServer.waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** Publishes a hire order of work type 101 (木工) at 元/天 by the logged-in user. */
    public static Object hire(String content, double latitude, double longitude) {
        return call(new PublishResponse(), (r, cb) -> ApiClient.publishHire("1", "101", String.valueOf(System.currentTimeMillis()),
                "工地" + content, String.valueOf(longitude), String.valueOf(latitude), "1", "2", "0", "3",
                "13900000000", content, null, "300", r, cb));
    }

    /** Publishes a freight order with car type 1 and one receive point. */
    public static Object freight(String content, String receiveAddress) {
        List<FreightAddress> receive = new ArrayList<>();
        FreightAddress point = new FreightAddress();
        point.address_end = receiveAddress;
        point.latitude_end = "30.3";
        point.longitude_end = "120.2";
        receive.add(point);
        return call(new PublishResponse(), (r, cb) -> ApiClient.publishFreight("2", "1", String.valueOf(System.currentTimeMillis()),
                "仓库" + content, "120.1", "30.2", "", "", "", "", "13900000000", content, receive, "45.00", r, cb));
    }

    public static Object skill(String content) {
        List<String> images = new ArrayList<>();
        images.add("http://img/a.png");
        return call(new PublishResponse(), (r, cb) -> ApiClient.publishSkill("201", "小区" + content, "120.1", "30.2",
                "13900000000", content, images, r, cb));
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
}
