package utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Opens the image picker; the activity reads the pick in onActivityResult with
 * PictureSelector.obtainMultipleResult.
 */
public class ImagePicker {

    /**
     * Up to maxCount images, answered with PictureConfig.CHOOSE_REQUEST (188).
     */
    public static void pickImages(Activity activity, int maxCount) {
        open(activity, maxCount, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * One image, answered with requestCode.
     */
    public static void pickImage(Activity activity, int requestCode) {
        open(activity, 1, requestCode);
    }

    private static void open(Activity activity, int maxCount, int requestCode) {
        if (activity == null) {
            return;
        }
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxCount)
                .forResult(requestCode);
    }
}
