/*
 * Drives the launch flow under Robolectric with native graphics. Each test builds WelcomeActivity
 * and lets next() wait out its delay and pick up the intent it started. Activities or intents then
 * go to show(), which draws the screen, and any dialog still showing, into one bitmap and writes
 * it as a PNG. show(Intent) builds the activity named in the intent and passes it to
 * show(Activity), and draw() does the measuring, layout and centring for both the screen and the
 * dialog.
 */
package com.jaldeto.hire.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.ui.activity.LoginActivity;
import com.jaldeto.hire.ui.activity.MainActivity;
import com.jaldeto.hire.ui.activity.SetSkillsActivity;
import com.jaldeto.hire.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the server stand-in in-process, then the app from its launcher activity, each screen it
 * shows saved as target/screens/NAME.png (a dialog over the screen is drawn on top of it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    @Test
    public void startsAtWelcomeAndReachesLogin() throws Exception {
        TestServer.start();
        // Read inside out: the welcome screen is built and saved, next() returns the intent it
        // started, and show(Intent) opens that screen and saves it too.
        Activity login = show(next(show(Robolectric.buildActivity(WelcomeActivity.class).setup().get())));
        assertTrue(login instanceof LoginActivity);
        // The latest dialog created in the test must still be up over the login screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void welcomeRoutesAStoredUser() throws Exception {
        TestServer.login("13800000601");
        // Here the welcome screen is not saved; only the screen it leads to is.
        Activity main = show(next(Robolectric.buildActivity(WelcomeActivity.class).setup().get()));
        assertTrue(main instanceof MainActivity);

        // worker mode, not yet verified: the skills guide first (nothing in the app sets worker mode)
        RuntimeEnvironment.getApplication().getSharedPreferences("user_manager", 0).edit()
                .putBoolean("worker_mode", true).commit();
        // A new welcome screen is built after the commit, so its routing runs with worker_mode
        // already set.
        Intent guide = next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        assertEquals(SetSkillsActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getBooleanExtra("isGuide", false));
        show(guide);
    }

    /** Waits out the welcome screen's two seconds; the screen it then starts. */
    private static Intent next(Activity welcome) throws InterruptedException {
        // 2.5 s leaves half a second past the welcome delay before idle() runs the main looper's
        // queued work.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        // The welcome screen finishes itself when it moves on, so this fails if the routing has
        // not happened yet.
        assertTrue(welcome.isFinishing());
        // Robolectric removes the returned intent from the shadow's queue and gives null when
        // nothing was started; show(Intent) would then fail at getComponent().
        return shadowOf(welcome).getNextStartedActivity();
    }

    private static Activity show(Intent intent) throws Exception {
        // The intent must name its component, and asSubclass throws ClassCastException if that
        // class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent is passed to the new activity, so extras such as isGuide reach it.
        return show(Robolectric.buildActivity(cls, intent).setup().get());
    }

    private static Activity show(Activity activity) throws Exception {
        // Runs work that was posted during setup, so the screen is complete before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // The w360dp-h640dp-xhdpi qualifiers at density 2 give a 720 x 1280 pixel bitmap.
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // EXACTLY makes the decor fill the whole bitmap, so draw() translates it by zero.
        draw(decor, canvas, w, h, View.MeasureSpec.EXACTLY);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // 0x80 alpha black dims the screen behind the dialog by about half.
            canvas.drawColor(0x80000000);
            // AT_MOST lets the dialog keep its own size, up to the screen. draw() then centres it:
            // a 600 x 400 dialog in 720 x 1280 is shifted by (60, 440).
            draw(dialog.getWindow().getDecorView(), canvas, w, h, View.MeasureSpec.AT_MOST);
        }
        String name = activity.getClass().getSimpleName();
        // Files are named by simple class name under the working directory, so showing the same
        // activity class twice overwrites the first PNG.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + name + " -> " + file.getPath());
        return activity;
    }

    // lays the view out within w x h and draws it centred
    private static void draw(View view, Canvas canvas, int w, int h, int mode) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, mode), View.MeasureSpec.makeMeasureSpec(h, mode));
        // The view is laid out at the origin; it is placed by the canvas translation, not by
        // layout offsets.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        canvas.save();
        // save() and restore() keep this shift from carrying over to the next view drawn on the
        // same canvas.
        canvas.translate((w - view.getMeasuredWidth()) / 2f, (h - view.getMeasuredHeight()) / 2f);
        view.draw(canvas);
        canvas.restore();
    }
}
