/*
 * Fragment that only inflates test_layout as its view.
 */
package com.melvevex.core.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.ui.BaseFragment;

public class BaseTestFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means the layout's root layout_ attributes are not applied
        // against the container.
        return inflater.inflate(R.layout.test_layout, null);
    }
}
