/*
 * Opens the text pages against the test server and reads each one's content through text(). That
 * helper waits for the loaded text and checks that the empty-state layout is hidden. The test
 * starts on the clauses screen and follows its privacy link. It then checks PubTextActivity types
 * 1 to 9 and three fixed pages, each for a phrase or a minimum length.
 */
package com.jaldeto.hire.start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.ui.activity.AboutUsActivity;
import com.jaldeto.hire.ui.activity.ChargeStandardActivity;
import com.jaldeto.hire.ui.activity.ChongzhiXieyiActivity;
import com.jaldeto.hire.ui.activity.ClauseActivity2;
import com.jaldeto.hire.ui.activity.PubTextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The clauses and text pages show the server's text.
 */
@RunWith(RobolectricTestRunner.class)
public class TextPagesTest {

    @Test
    public void clausesAndTextPagesShowTheServersText() {
        TestServer.start();
        ClauseActivity2 clauses = Robolectric.buildActivity(ClauseActivity2.class).setup().get();
        assertEquals("服务条款", TestServer.text(clauses, R.id.tv_service));
        clauses.findViewById(R.id.tv_privacy).performClick();
        // The privacy entry must start a page with type 5, and that same intent is then opened and
        // its text checked.
        Intent privacy = shadowOf(clauses).getNextStartedActivity();
        assertEquals(5, privacy.getIntExtra("type", 0));
        assertTrue(text(PubTextActivity.class, privacy).contains("个人信息"));

        // every type, the about page and the recharge agreement
        for (int type = 1; type <= 9; type++) {
            // Each type from 1 to 9 is opened and only needs more than 10 characters of text.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PubTextActivity.class).putExtra("type", type);
            assertTrue("type " + type, text(PubTextActivity.class, intent).length() > 10);
        }
        assertTrue(text(AboutUsActivity.class, null).contains("平台"));
        assertTrue(text(ChongzhiXieyiActivity.class, null).contains("积分"));
        // the freight detail names no car: every car's rates
        assertTrue(text(ChargeStandardActivity.class, null).contains("小面包车：起步价30元（含5公里），超出后每公里2.5元\n中面包车"));
    }

    private static String text(Class<? extends Activity> cls, Intent intent) {
        Activity page = Robolectric.buildActivity(cls, intent).setup().get();
        TextView content = page.findViewById(R.id.tv_content);
        // The text arrives after setup returns, so the view is polled through TestServer.waitFor
        // until it is visible and non-empty.
        TestServer.waitFor(() -> content.getVisibility() == View.VISIBLE && content.length() > 0);
        // With text loaded, the empty-state layout must be gone.
        assertEquals(View.GONE, page.findViewById(R.id.layout_empty).getVisibility());
        return content.getText().toString();
    }
}
