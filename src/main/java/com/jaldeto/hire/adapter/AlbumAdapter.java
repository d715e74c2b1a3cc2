/*
 * Binds each image path to a square thumbnail cell in the item_image_pick layout, sized so three
 * cells fit across the screen, and registers the delete icon so its taps reach the base adapter's
 * child-click listener.
 */
package com.jaldeto.hire.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldeto.hire.R;

import image.ImageLoader;

import java.util.List;

public class AlbumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, String path) {
        // 获取屏幕宽高参数
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int windowWidth = metrics.widthPixels;

        ImageView imageView = holder.getView(R.id.imgView);
        android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // The three columns share the screen width less 170 px, so on a 1080 px wide screen each
        // cell is (1080 - 170) / 3 = 303 px, with integer division dropping the remainder.
        int itemWidth = (windowWidth - 170) / 3;
        params.width = itemWidth;
        params.height = itemWidth;
        params.setMargins(5, 5, 5, 5);
        imageView.setLayoutParams(params);

        ImageLoader.getInstance().displayImage(mContext, path, imageView);
        holder.addOnClickListener(R.id.iv_delete);
    }

    public AlbumAdapter(List<String> pics) {
        super(R.layout.item_image_pick, pics);
    }
}
