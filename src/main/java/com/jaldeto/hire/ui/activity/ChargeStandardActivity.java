package com.jaldeto.hire.ui.activity;

import android.os.Bundle;

/**
 * 货运收费标准: the text page of type 9, bound through PubTextActivity_ViewBinding. The
 * "car_id" extra some callers pass does not narrow the text.
 */
public class ChargeStandardActivity extends PubTextActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("type", 9);
        super.onCreate(savedInstanceState);
    }
}
