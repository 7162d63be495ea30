/*
 * Fragment base that passes dialog-start flags, titles and fragment additions to its host activity
 * only when that host is a BaseMenuActivity. With any other host these calls do nothing, except
 * startDialogActivity, which still starts the intent.
 */
package com.melvevex.zenfriend.avm.base.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.melvevex.zenfriend.avm.base.ui.BaseFragment;

public class BaseMenuFragment extends BaseFragment {
    public void isStartDialog() {
        if (getActivity() instanceof BaseMenuActivity) {
            ((BaseMenuActivity) getActivity()).isStartDialogActivity();
        }
    }

    public void startDialogActivity(Intent intent) {
        if (getActivity() instanceof BaseMenuActivity) {
            ((BaseMenuActivity) getActivity()).isStartDialogActivity();
        }
        startActivity(intent);
    }

    public void setTitle(String title) {
        if (getActivity() instanceof BaseMenuActivity) {
            getActivity().setTitle(title);
        }
    }

    /**
     * With true the host pushes a new random tag onto the current tab's stack; with false it
     * replaces the top tag.
     */
    public void addFragment(Fragment fragment, boolean addToBackStack) {
        if (getActivity() instanceof BaseMenuActivity) {
            ((BaseMenuActivity) getActivity()).addFragment(fragment, addToBackStack);
        }
    }

    public void addFragment(Fragment fragment) {
        addFragment(fragment, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment add items to the options menu.
        setHasOptionsMenu(true);
    }
}
