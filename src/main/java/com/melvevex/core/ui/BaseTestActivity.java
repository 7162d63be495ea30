/*
 * Activity that shows test_layout, then calls findViews and setListeners in that order; both hooks
 * are empty, so only the layout is set up.
 */
package com.melvevex.core.ui;

import android.os.Bundle;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.ui.BaseActivity;

public class BaseTestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_layout);
        findViews();
        setListeners();
    }

    private void findViews() {
    }

    private void setListeners() {
    }
}
