// Stand-in for PictureSelector 2.x's PictureSelectionModel (com.luck.picture.lib).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

/**
 * The picker's settings, chained from PictureSelector.openGallery and ended by forResult.
 */
public class PictureSelectionModel {
    private final Activity activity;
    private int maxSelectNum = 1;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * Opens the system's picker; the activity gets the pick in onActivityResult with requestCode,
     * to be read with PictureSelector.obtainMultipleResult.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        PictureSelector.maxSelectNum = maxSelectNum;
        activity.startActivityForResult(intent, requestCode);
    }
}
