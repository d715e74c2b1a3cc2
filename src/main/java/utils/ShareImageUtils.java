package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

/**
 * Turns a share card built off screen into a picture in the gallery.
 */
public class ShareImageUtils {

    /**
     * Measures and lays out a view that is not on screen, at the given width and at most the given
     * height, so it can be drawn.
     */
    public static void layoutShareView(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Draws the whole of a scrolling view, content below the fold included, and saves it in the
     * gallery under title.
     */
    public static void saveImage(Context context, ViewGroup root, String title) {
        int height = 0;
        for (int i = 0; i < root.getChildCount(); i++) {
            height += root.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, null);
    }
}
