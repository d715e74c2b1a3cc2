/*
 * Exercises the login screen under Robolectric against TestServer: phone login with the code
 * TestServer.smsCode reports, WeChat and QQ sign-in steered by system properties, visitor entry,
 * and the form's checks. The helpers share one rhythm. click() idles the main looper and spaces
 * taps by wall-clock time. type() fills only the fields it is given. agreed() accepts the clause
 * dialog. waitForNext() polls until the screen starts another activity. lastClick is static, so
 * the tap spacing carries over from one test to the next.
 */
package com.jaldeto.hire.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.ui.activity.LoginActivity;
import com.jaldeto.hire.ui.activity.MainActivity;
import com.jaldeto.hire.ui.activity.OrderListActivity;
import com.jaldeto.hire.ui.activity.PubTextActivity;
import com.jaldeto.hire.ui.activity.SetSkillsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import common.UserManager;
import textspan.ClickSpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Phone login after the clauses, WeChat and QQ with the phone binding, the visitor;
 * and the login form's checks and next screens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void phoneLoginAfterAgreeingToTheClauses() {
        // A valid phone gets the sent toast, and the code button turns into an unclickable
        // countdown of digits followed by s.
        LoginActivity login = agreed(Robolectric.buildActivity(LoginActivity.class).setup().get());
        TextView codeView = login.findViewById(R.id.code_tv);
        type(login, "13800000602", null);
        click(codeView);
        TestServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(codeView.isClickable());
        assertTrue(codeView.getText().toString().matches("\\d+s"));

        // The code comes from TestServer. Success opens MainActivity, finishes this screen and
        // stores the user with this phone and a token.
        type(login, null, TestServer.smsCode("13800000602"));
        click(login.findViewById(R.id.login_btn));
        Intent next = waitForNext(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("13800000602", UserManager.getUser(login).phone);
        assertNotNull(UserManager.getToken(login));
    }

    @Test
    public void clauseDialogLinksAndNotices() {
        // A plain launch shows the clause dialog at once, so it is the latest dialog.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the links in the clause text and under the form open the privacy (5) and user (4) texts
        TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.tv_clause);
        // The spans are clicked directly, and each started activity's type goes into a set, so the
        // order of the spans does not matter. A missing extra would add 0 to the set and fail the
        // check.
        Set<Integer> types = new HashSet<>();
        for (ClickSpan span : ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickSpan.class)) {
            span.onClick(tips);
            types.add(shadowOf(login).getNextStartedActivity().getIntExtra("type", 0));
        }
        click(login.findViewById(R.id.tv_clause));
        assertEquals(5, shadowOf(login).getNextStartedActivity().getIntExtra("type", 0));
        click(login.findViewById(R.id.tv_clause_app));
        assertEquals(PubTextActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(new HashSet<>(java.util.Arrays.asList(4, 5)), types);

        // cancel leaves the login screen
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(login.isFinishing());

        // signed in elsewhere: the notice over the login screen
        Intent kicked = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("forceLogout", true);
        // Launching with forceLogout shows a second dialog, and that notice becomes the latest
        // dialog.
        Robolectric.buildActivity(LoginActivity.class, kicked).setup();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("下线提示", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void formChecksStopABadLogin() {
        // a tourist's form is checked even with no phone (no clause dialog: the box must be ticked)
        LoginActivity login = tourist();
        // A tourist launch has no dialog to tick the box, so the first tap stops at the clause
        // toast.
        click(login.findViewById(R.id.login_btn));
        assertEquals("请您阅读并同意条款", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);

        // Each row holds a phone, a code and the expected message. The last two rows use five and
        // seven digits, so the code must be exactly six.
        String[][] cases = {
                {"", "", "请输入手机号"},
                {"12345", "", "手机号格式不正确"},
                {"13800000604", "", "请输入验证码"},
                {"13800000604", "12345", "6位验证码"},
                {"13800000604", "1234567", "6位验证码"},
        };
        // These failures show a dialog, not a toast. The message doubles as the assertion's label,
        // and dismissing the dialog lets the next case's dialog be the latest.
        for (String[] c : cases) {
            type(login, c[0], c[1]);
            click(login.findViewById(R.id.login_btn));
            Dialog tip = ShadowDialog.getLatestDialog();
            assertTrue(c[2], tip.isShowing());
            assertEquals(c[2], ((TextView) tip.findViewById(R.id.tv_message)).getText().toString());
            tip.dismiss();
        }

        // a code the server never sent
        type(login, "13800000604", "000000");
        // A well-formed code the server never sent passes the form, is refused by the server, and
        // leaves the screen open.
        click(login.findViewById(R.id.login_btn));
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        // the SMS button checks the phone and starts no countdown for a bad one
        type(login, "", null);
        // The code button reports through toasts. Because a bad phone leaves it clickable, no
        // countdown began.
        click(login.findViewById(R.id.code_tv));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, "12345", null);
        click(login.findViewById(R.id.code_tv));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.code_tv).isClickable());
    }

    @Test
    public void wechatAndQqLoginWithPhoneBinding() {
        LoginActivity login = agreed(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // Only the tourist launch shows a back button.
        assertEquals(View.GONE, login.findViewById(R.id.page_back).getVisibility());
        assertEquals("微信", ((TextView) login.findViewById(R.id.iv_weixin_login)).getText().toString());
        assertEquals("QQ", ((TextView) login.findViewById(R.id.iv_qq_login)).getText().toString());
        // no client installed and no platform user named: the authorization fails
        click(login.findViewById(R.id.iv_weixin_login));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());

        // Each platform gets its own property, id and phone, so the QQ run cannot reuse the WeChat
        // binding.
        signInAndBind(R.id.iv_weixin_login, "hire.wechat.openid", "wx-open-603", "微信授权成功，请绑定手机号", "13800000603");
        signInAndBind(R.id.iv_qq_login, "hire.qq.unionid", "qq-union-604", "QQ授权成功，请绑定手机号", "13800000604");
    }

    // the platform's user, not yet known to the server, binds a phone; then the button alone logs the same user in
    private static void signInAndBind(int button, String property, String id, String prompt, String phone) {
        // The finally clears the property even if an assertion fails, so later sign-ins do not
        // pick it up.
        System.setProperty(property, id);
        try {
            UserManager.saveUser(RuntimeEnvironment.getApplication(), null);
            LoginActivity login = agreed(Robolectric.buildActivity(LoginActivity.class).setup().get());
            click(login.findViewById(button));
            // An unknown platform user is first prompted to bind a phone, and the phone login
            // completes the sign-in.
            TestServer.waitFor(() -> prompt.equals(ShadowToast.getTextOfLatestToast()));
            phoneLogin(login, phone);
            assertEquals(MainActivity.class.getName(), waitForNext(login).getComponent().getClassName());

            // After the stored user is dropped, the button alone logs in as the bound phone, so
            // the server kept the binding.
            UserManager.saveUser(login, null);
            LoginActivity again = agreed(Robolectric.buildActivity(LoginActivity.class).setup().get());
            click(again.findViewById(button));
            assertEquals(MainActivity.class.getName(), waitForNext(again).getComponent().getClassName());
            assertEquals(phone, UserManager.getUser(again).phone);
        } finally {
            System.clearProperty(property);
        }
    }

    @Test
    public void visitorBrowsesWithoutLoggingIn() {
        LoginActivity login = agreed(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // On a non-tourist launch with empty fields, login enters as a visitor: no user is stored,
        // but a non-empty visitor id is.
        click(login.findViewById(R.id.login_btn));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(UserManager.getUser(login));
        String visitorId = UserManager.getVisitorId(login);
        assertFalse(visitorId.isEmpty());

        // the visitor browses; orders need a login, which opens the tourist's login screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        click(main.findViewById(R.id.tv_order));
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        click(Robolectric.buildActivity(OrderListActivity.class, orders).setup().get().findViewById(R.id.tv_hire_wait));
        // The login request is read from the application's shadow, not the orders screen's, and it
        // carries isTourist.
        Intent gate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());
        assertTrue(gate.getBooleanExtra("isTourist", false));

        // a second visit keeps the visitor id
        click(agreed(Robolectric.buildActivity(LoginActivity.class).setup().get()).findViewById(R.id.login_btn));
        // A second visitor entry keeps the same id.
        assertEquals(visitorId, UserManager.getVisitorId(login));
    }

    @Test
    public void loginChoosesTheNextScreen() {
        // a tourist goes back where the login was asked for
        LoginActivity login = tourist();
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        phoneLogin(login, "13800000605");
        TestServer.waitFor(login::isFinishing);
        // No next activity is started; the screen only finishes, with the user stored.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("13800000605", UserManager.getUser(login).phone);

        // worker mode (set by nothing in the app) needs the clause dialog's agreement, then leads an unverified user to the skills guide
        RuntimeEnvironment.getApplication().getSharedPreferences("user_manager", 0).edit()
                .putBoolean("worker_mode", true).commit();
        // The flag is written before the screen is built, so that this launch reads it.
        LoginActivity worker = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) worker.findViewById(R.id.cb_agree)).setChecked(true);
        // The WeChat tap adds no toast: a ticked box alone does not let sign-in run until the
        // dialog's agree is tapped.
        int toasts = ShadowToast.shownToastCount();
        click(worker.findViewById(R.id.iv_weixin_login));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        agreed(worker);
        phoneLogin(worker, "13800000606");
        Intent next = waitForNext(worker);
        assertEquals(SetSkillsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isGuide", false));
    }

    /**
     * isTourist launches without the clause dialog and with the box unticked.
     */
    private static LoginActivity tourist() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("isTourist", true);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    // the clause dialog's agree button
    private static LoginActivity agreed(LoginActivity login) {
        // Needs the clause dialog to be the latest dialog; agreeing must also tick the form's box.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        assertTrue(((CheckBox) login.findViewById(R.id.cb_agree)).isChecked());
        return login;
    }

    private static void phoneLogin(LoginActivity login, String phone) {
        type(login, phone, null);
        click(login.findViewById(R.id.code_tv));
        // Polls until the server holds a code for this phone. After the login tap, waiting for the
        // result is left to the caller.
        TestServer.waitFor(() -> TestServer.smsCode(phone) != null);
        type(login, null, TestServer.smsCode(phone));
        click(login.findViewById(R.id.login_btn));
    }

    /**
     * A null leaves that field as it is, while an empty string clears it.
     */
    private static void type(Activity login, String phone, String code) {
        if (phone != null) {
            ((EditText) login.findViewById(R.id.phone_input)).setText(phone);
        }
        if (code != null) {
            ((EditText) login.findViewById(R.id.code_input)).setText(code);
        }
    }

    private static long lastClick;

    // taps 0.85 s apart (real time, as the screen's double-tap guard reads it), so each gets through
    private static void click(View view) {
        // For example, a tap 300 ms after the last one sleeps 550 ms, and one more than 850 ms
        // later does not sleep.
        long wait = lastClick + 850 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Idling first runs any pending main-thread work left by the previous step before this
        // tap.
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.click(view);
        lastClick = System.currentTimeMillis();
    }

    private static Intent waitForNext(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes each intent it returns, so the array holds the first
        // non-null one that the lambda saw.
        TestServer.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
