/*
 * Base class for the app's screens: onCreate locks portrait, inflates the subclass layout,
 * registers with BaseApplication, binds views, builds a loading dialog, then calls the status bar,
 * view, listener and data hooks in that order. It also wraps runtime permission requests, routing
 * the system result to onPermissionGranted or onPermissionDenied by the last stored request code.
 * It hides the soft keyboard when a touch lands outside the focused EditText. onDestroy undoes the
 * registration and dismisses the dialog.
 */
package com.jaldeto.hire.base;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.jaldeto.hire.R;

import resource.ResourceUtils;

import utils.LogUtils;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    private Dialog loadingDialog;
    /**
     * Static, so the 800 ms window is shared across every activity instance rather than kept per
     * screen.
     */
    private static long lastClickTime;
    /**
     * Overwritten by each requestPermission call; onRequestPermissionsResult ignores results whose
     * code differs from the latest value.
     */
    private int permissionRequestCode = 0x99;

    protected abstract int getLayoutId();
    /**800ms内重复调用返回true**/
    protected boolean isFastClick() {
        // Example: last accepted click at 10000 ms; a call at 10500 gives 500 < 800, returns true
        // and leaves lastClickTime alone; a call at 10900 gives 900, returns false and records
        // 10900. Only accepted clicks move the window.
        long time = System.currentTimeMillis();
        if ((time - lastClickTime) < 800L) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    private void initLoadingDialog() {
        // Uses context, so onCreate must set it before calling this method.
        loadingDialog = new Dialog(context, R.style.loadingDialogStyle);
        // Not cancelable, so the back key does not close it; it goes away only through
        // dismissLoadingDialog or onDestroy.
        loadingDialog.setCancelable(false);
        View view = View.inflate(context, R.layout.pub_dialog_loading, null);
        Drawable background = view.getBackground();
        // Alpha runs from 0 to 255; 150 leaves the dialog background partly see-through.
        background.setAlpha(150);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);
        loadingDialog.setContentView(view);
    }
    public void showLoadingDialog() {
        // The null check covers calls after onDestroy has cleared the dialog; the showing check
        // makes repeated calls harmless.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    public void requestPermission(final String[] permissions, int requestCode) {
        this.permissionRequestCode = requestCode;
        // When everything is already granted no system dialog appears and onPermissionGranted runs
        // synchronously inside this call.
        if (hasPermissions(permissions)) {
            onPermissionGranted(permissionRequestCode);
        } else {
            List<String> pList = getDeniedPermissions(permissions);
            // Only the subset from getDeniedPermissions is requested; the answer arrives later in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, pList.toArray(new String[pList.size()]), permissionRequestCode);
        }
    }
    public boolean hasPermissions(String[] permissions) {
        // Below API 23 permissions are granted at install time, so runtime checks are skipped. An
        // empty array also yields true.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        for (String each : permissions) {
            // 权限拒绝 , 返回false
            if (ResourceUtils.checkPermission(this, each) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    /**
     * 返回拒绝权限的List
     *
     * @param permissions 将要申请的权限
     * @return 权限List
     */
    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> pList = new ArrayList<>();
        for (String permission : permissions) {
            if (ResourceUtils.checkPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                pList.add(permission);
            } else {
                // 权限已赋予
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    pList.add(permission);
                }
            }
        }
        return pList;
    }

    private boolean isAllGranted(int[] grantResults) {
        for (int res : grantResults) {
            if (res != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void onPermissionDenied(int requestCode) {
        LogUtils.log("获取权限失败=" + requestCode);
    }

    public void onPermissionGranted(int requestCode) {
        LogUtils.log("获取权限成功=" + requestCode);
    }

    protected void initStatusBar() {
        StatusBarHelper.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        StatusBarHelper.setLightMode(this, true);
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be in place before ButterKnife.bind looks up views in it and before the
        // init hooks touch views.
        setContentView(getLayoutId());
        context = BaseActivity.this;
        // Registers the activity so BaseApplication can finish it in exitApp or
        // finishOtherActivities.
        BaseApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initLoadingDialog();
        initStatusBar();
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes directly from the package-private list, pairing with addActivity in onCreate.
        BaseApplication.getInstance().activityList.remove(this);
        if (loadingDialog != null) {
            // Dismissing here keeps the dialog from outliving its activity's window.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other code, such as a request a subclass issued itself, pass through
        // untouched.
        if (requestCode == permissionRequestCode) {
            if (isAllGranted(grantResults)) {
                onPermissionGranted(permissionRequestCode);
            } else {
                onPermissionDenied(permissionRequestCode);
            }
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        context = this;
    }
    public void showKeyboard(View view) {
        // Focus comes first so the input method has a target view to attach to.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void hideSoftInput(IBinder token) {
        // A view detached from its window has no token, hence the guard.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    private boolean isTouchOutsideEditText(View view, MotionEvent event) {
        if ((null != view) && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Bounds come from the view's window position and size. Example: an EditText at (100,
            // 200), 300 wide and 50 tall counts as inside for 100 < x < 400 and 200 < y < 250; a
            // touch at (50, 220) is outside.
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Strict comparisons make a touch exactly on an edge count as outside.
            return !((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom));
        }
        return false;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Only the start of a gesture is checked, so a drag that starts inside the field keeps the
        // keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchOutsideEditText(view, event)) {
                IBinder token = view.getWindowToken();
                hideSoftInput(token);
                // Focus is cleared after hiding so the next touch does not find the same EditText
                // still focused.
                view.clearFocus();
            }
        }
        // The event is always passed on, so the touched view still receives it.
        return super.dispatchTouchEvent(event);
    }
}
