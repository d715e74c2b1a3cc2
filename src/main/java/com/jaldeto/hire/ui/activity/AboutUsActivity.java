package com.jaldeto.hire.ui.activity;

import android.os.Bundle;

/**
 * 关于我们: the text page of type 7, bound through PubTextActivity_ViewBinding.
 */
public class AboutUsActivity extends PubTextActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("type", 7);
        super.onCreate(savedInstanceState);
    }
}
