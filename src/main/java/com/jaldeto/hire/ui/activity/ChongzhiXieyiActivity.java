package com.jaldeto.hire.ui.activity;

import android.os.Bundle;

/**
 * 积分充值协议: the text page of type 8, bound through PubTextActivity_ViewBinding.
 */
public class ChongzhiXieyiActivity extends PubTextActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("type", 8);
        super.onCreate(savedInstanceState);
    }
}
