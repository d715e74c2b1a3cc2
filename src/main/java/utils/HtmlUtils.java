package utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;

import com.bumptech.glide.Glide;
import com.jaldeto.hire.base.BaseApplication;

/**
 * Html text whose images are fetched in the background; handler gets a message after each image
 * arrives, so the text can be set again to show it.
 */
public class HtmlUtils {

    public static Spanned fromHtml(String html, final Handler handler) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, source -> {
            final ImageDrawable drawable = new ImageDrawable();
            new Thread(() -> {
                try {
                    Bitmap bitmap = Glide.with(BaseApplication.getInstance()).asBitmap().load(source).submit().get();
                    drawable.set(new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap));
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    LogUtils.log("图片加载失败:" + source);
                }
            }).start();
            return drawable;
        }, null);
    }

    /**
     * Empty until its image arrives, then that image at its own size.
     */
    private static class ImageDrawable extends BitmapDrawable {
        private Drawable image;

        void set(Drawable image) {
            image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
            setBounds(image.getBounds());
            this.image = image;
        }

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }
    }
}
