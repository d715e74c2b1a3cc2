/*
 * Reads the manifest's activities from the package manager and drives each through a full
 * create-to-destroy lifecycle under one logged-in test user. Failures are gathered rather than
 * stopping the loop at the first one. Each failure is reduced to its exception, the first frame
 * from app code and its cause chain, and all of them are reported in one assertion message.
 */
package com.jaldeto.hire.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;


import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;

/**
 * Every activity in the manifest opens, with a user logged in, and lives through its lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void everyActivityInTheManifestOpens() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        TestServer.login("13800000100");
        // GET_ACTIVITIES fills info.activities with every activity declared in the manifest.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
        List<String> failed = new ArrayList<>();
        for (ActivityInfo activity : info.activities) {
            try {
                Class<? extends Activity> cls = Class.forName(activity.name).asSubclass(Activity.class);
                // Every activity gets the same intent, with an image_urls array holding one entry.
                Intent intent = new Intent(app, cls).putExtra("image_urls", new String[]{"a.png"});
                // setup() runs create, start and resume, and the chain then pauses, stops and
                // destroys the activity.
                Robolectric.buildActivity(cls, intent).setup().pause().stop().destroy();
            } catch (Throwable e) {
                StringBuilder trace = new StringBuilder(activity.name + ": " + e);
                for (StackTraceElement el : e.getStackTrace()) {
                    // Only the first frame from the app's package, or from a class with no
                    // package, is kept; library frames are skipped.
                    if (el.getClassName().startsWith("com.jaldeto") || !el.getClassName().contains(".")) {
                        trace.append("\n    at ").append(el);
                        break;
                    }
                }
                Throwable cause = e.getCause();
                while (cause != null) {
                    trace.append("\n  caused by ").append(cause);
                    cause = cause.getCause();
                }
                failed.add(trace.toString());
            }
        }
        // The message lists every failure, and the test passes only when the list is empty.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
