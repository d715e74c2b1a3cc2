package image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jaldeto.hire.R;

import callback.SaveImageCallback;
import dimen.DimenUtils;

/**
 * Image loading over Glide: urls, local files and content uris alike.
 */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void displayImage(Context context, String url, ImageView imageView) {
        if (canLoad(context)) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /**
     * A head picture: cut to a circle, the default portrait until it arrives or when it fails.
     */
    public void load(Context context, String url, ImageView imageView) {
        loadImageWithPlaceholder(context, url, imageView, R.mipmap.icon_default_potrait);
    }

    public void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        if (canLoad(context)) {
            Glide.with(context).load(url)
                    .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                    .into(imageView);
        }
    }

    /**
     * Cropped to fill the view, with corners rounded by radius dp.
     */
    public void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        if (canLoad(context)) {
            Glide.with(context).load(url)
                    .transform(new CenterCrop(), new RoundedCorners(Math.max(1, DimenUtils.dp2px(radius))))
                    .into(imageView);
        }
    }

    /**
     * Fetches the image on a worker thread and adds it to the phone's gallery; the callback comes
     * on that thread.
     */
    public static void saveImage(Context context, final String url, final SaveImageCallback callback) {
        final Context app = context.getApplicationContext();
        new Thread(() -> {
            try {
                Bitmap bitmap = Glide.with(app).asBitmap().load(url).submit().get();
                if (MediaStore.Images.Media.insertImage(app.getContentResolver(), bitmap,
                        "IMG_" + System.currentTimeMillis(), null) != null) {
                    callback.onSuccess();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.onFailure();
        }).start();
    }

    // Glide refuses a screen that is already destroyed, e.g. when an answer arrives after it closed.
    private static boolean canLoad(Context context) {
        return context != null && !(context instanceof Activity && ((Activity) context).isDestroyed());
    }
}
