package com.jaldeto.hire.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.jaldeto.hire.R;
import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.bean.response.UserResponse;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import api.ApiClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the profile and pictures tests: the title bar's right button, a picked photo, a user's page.
 */
public final class ProfileKit {

    /** Taps the title bar's right button, icon or text, whichever the screen shows. */
    public static void clickRight(Activity activity) {
        TestServer.click(activity.findViewById(R.id.page_menu));
        TestServer.click(activity.findViewById(R.id.page_menu_text));
    }

    /** A small PNG file in the app's files, as a picked photo. */
    public static File photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Clicks the view that opens the picker, then answers the picker with these photos. */
    public static void pick(Activity activity, View opener, File... photos) {
        TestServer.click(opener);
        Intent request = shadowOf(activity).getNextStartedActivity();
        Intent data = new Intent().setData(Uri.fromFile(photos[0]));
        if (photos.length > 1) {
            android.content.ClipData clip = android.content.ClipData.newRawUri("", Uri.fromFile(photos[0]));
            for (int i = 1; i < photos.length; i++) {
                clip.addItem(new android.content.ClipData.Item(Uri.fromFile(photos[i])));
            }
            data.setClipData(clip);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
    }

    /** The server's user/info answer for this user, or the error. */
    public static Object info(String userId) {
        return TestServer.call(new UserResponse(), (r, cb) -> ApiClient.getUserInfo(userId, r, cb));
    }
}
