package com.melvevex.zenfriend.app.view.guided;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;
import com.melvevex.zenfriend.managers.account.RegisterBehavior;
import com.melvevex.zenfriend.managers.account.RegisterScreenManager;

/**
 * Test steps to the guided tab, as a user takes them from the launcher.
 */
public final class GuidedSteps {

    private GuidedSteps() {
    }

    /**
     * Home from the launcher: a logged-in user goes straight there; a guest passes the
     * registration screen with "remind me later".
     */
    public static HomeActivity home() {
        Intent intent = TestApp.app().getPackageManager().getLaunchIntentForPackage(TestApp.app().getPackageName());
        Activity next = TestApp.next(TestApp.start(intent));
        if (next instanceof RegistrationActivity) {
            RegisterScreenManager.getInstance().setRegisterBehavior(RegisterBehavior.TIMER);
            next.findViewById(R.id.remind_me_later_button).performClick();
            next = TestApp.next(next);
        }
        return (HomeActivity) next;
    }

    /** Opens the guided tab and waits for the three categories and the footer. */
    public static RecyclerView guidedList(HomeActivity home) {
        ((TabLayout) home.findViewById(R.id.my_tab_layout)).getTabAt(0).select();
        TestApp.waitFor("the categories", () -> {
            RecyclerView list = home.findViewById(R.id.categories_recycler_view);
            return list != null && list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4;
        });
        return home.findViewById(R.id.categories_recycler_view);
    }

    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
