package com.jaldeto.hire.social;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.bean.response.CircleListResponse;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import model.CircleBean;

/**
 * Helpers of the circles and messages tests: posts published and read through ApiClient, a list's rows.
 */
public final class SocialKit {

    /** Publishes a post as the logged-in user, in the circle (or none for ""), at a place; answers its id. */
    public static String publish(String circleId, String content, String... images) {
        List<String> urls = new ArrayList<>();
        for (String image : images) {
            urls.add(image);
        }
        TestServer.call(new com.jaldeto.hire.bean.response.BaseResponse(), (r, cb) ->
                ApiClient.publishDynamic(circleId, content, urls, "杭州", "30.25", "120.16", r, cb));
        return posts(circleId, 3, content).get(0).id;
    }

    /** A circle's (or all) posts of the tab type holding the keyword, as the logged-in user sees them. */
    public static List<CircleBean> posts(String circleId, int type, String keyword) {
        return ((CircleListResponse) TestServer.call(new CircleListResponse(), (r, cb) ->
                ApiClient.getCircleDynamicList(circleId, type, 1, keyword, r, cb))).dataList;
    }

    public static CircleBean detail(String id) {
        return (CircleBean) TestServer.call(new CircleBean(), (r, cb) -> ApiClient.getCircleDetail(id, r, cb));
    }

    /** The rows' data of a list over a BaseQuickAdapter. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> data(RecyclerView list) {
        try {
            java.lang.reflect.Field field = BaseQuickAdapter.class.getDeclaredField("mData");
            field.setAccessible(true);
            return (List<T>) field.get(list.getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The row's view at this data position, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
