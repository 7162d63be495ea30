/*
 * Shows the third tour page from a fixed layout, with no views looked up and no listeners.
 */
package com.melvevex.zenfriend.fragments.settings.tour.steps;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.ui.BaseFragment;

/**
 * Third tour page (TourPage.THIRD): a title and a short text.
 */
public class ThirdStepTourFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself; the
        // container still supplies layout params.
        return inflater.inflate(R.layout.fragment_tour_step_three, container, false);
    }
}
