/*
 * Shows a full-screen portrait splash. After a two-second pause on a background thread it opens
 * the next screen and then closes itself. With no stored user it opens login; when UserManager
 * says guidance is needed it opens skills setup in guide mode; otherwise it opens the main screen.
 * onCreate starts the timer before loading the stored user, and the pause covers that load.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.jaldeto.hire.R;

import model.UserInfo;

import common.UserManager;

public class WelcomeActivity extends AppCompatActivity {

    @BindView(R.id.welcome_iv)
    ImageView welcome_iv;

    private Context context;
    /**
     * Volatile because the main thread writes it in onCreate and the delay thread reads it after
     * the pause.
     */
    private volatile UserInfo userInfo;

    private void initView() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // The two-second pause also gives onCreate time to assign userInfo after
                    // starting this thread.
                    Thread.sleep(2000);
                    if (userInfo != null) {
                        if (UserManager.needsGuide(context)){
                            startActivity(new Intent(context, SetSkillsActivity.class).putExtra("isGuide",true));
                        }else {
                            startActivity(new Intent(context, MainActivity.class));
                        }
                    } else {
                        startActivity(new Intent(context, LoginActivity.class));
                    }
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait and set full screen before the layout is applied.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        context = this;

        //延迟跳转
        initView();

        //获取用户信息
        userInfo = UserManager.getUser(context);
    }

}
