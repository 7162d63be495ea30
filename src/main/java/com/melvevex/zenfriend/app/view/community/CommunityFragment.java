/*
 * Builds the community screen as a three-tab host with World, Friends and Stats tabs, each backed
 * by a child fragment placed into one content area. onCreateView creates the FragmentTabHost and
 * adds the tabs in a fixed order, and that order defines the tab indices used elsewhere. onResume
 * picks the starting tab from the after-session setting, and the session-state hooks save the
 * current tab index to the application cache and restore it. All of these read mTabHost, so they
 * rely on onCreateView having run first. onViewCreated turns off the action bar's show/hide
 * animation and sets the screen title.
 */
package com.melvevex.zenfriend.app.view.community;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;

import com.melvevex.core.core.settings.SettingsManager;
import com.melvevex.core.utils.ui.ActionBarUtils;
import com.melvevex.core.view.FontTextView;
import com.melvevex.core.webservice.controller.FriendshipController;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.view.community.friends.FriendsFragment;
import com.melvevex.zenfriend.app.view.community.stats.StatsFragment;
import com.melvevex.zenfriend.app.view.community.world.WorldFragment;
import com.melvevex.zenfriend.avm.base.AVMApplicationCache;
import com.melvevex.zenfriend.avm.base.menu.BaseMenuFragment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CommunityFragment extends BaseMenuFragment {
    private static final String TAG = "com.melvevex.zenfriend.app.view.community.CommunityFragment";
    /**
     * Key under which the current tab index is stored in AVMApplicationCache; it is prefixed with
     * the class-qualified TAG so it does not clash with other screens' keys.
     */
    public static final String KEY_CACHE_TAG = TAG + ".key_cache_TAG";
    private FragmentTabHost mTabHost;
    /**
     * Created with the fragment and handed to addCloseable in onCreate, so the base fragment
     * receives it for its lifetime handling.
     */
    private FriendshipController friendshipController = new FriendshipController();
    private TabWidget tabWidget;

    /**
     * Turns off the action bar show/hide animation via reflection, falling back
     * to the wrapped action bar's private fields when the method is unavailable.
     */
    private static void disableShowHideAnimation(ActionBar actionBar) {
        try {
            Method method = actionBar.getClass()
                    .getDeclaredMethod("setShowHideAnimationEnabled", boolean.class);
            method.invoke(actionBar, false);
        } catch (Exception e) {
            try {
                // Fallback path: reads the "mActionBar" field declared on the superclass of the
                // action bar's runtime class, then changes two fields of that wrapped object.
                Field actionBarField = actionBar.getClass().getSuperclass()
                        .getDeclaredField("mActionBar");
                actionBarField.setAccessible(true);
                Object wrappedActionBar = actionBarField.get(actionBar);

                Field animationEnabledField = wrappedActionBar.getClass()
                        .getDeclaredField("mShowHideAnimationEnabled");
                animationEnabledField.setAccessible(true);
                animationEnabledField.set(wrappedActionBar, false);

                Field currentVisibilityAnimatorField = wrappedActionBar.getClass()
                        .getDeclaredField("mCurrentShowAnim");
                currentVisibilityAnimatorField.setAccessible(true);
                // Setting mCurrentShowAnim to null drops the wrapped bar's reference to any
                // show/hide animator it holds.
                currentVisibilityAnimatorField.set(wrappedActionBar, null);
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addCloseable(friendshipController);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tab 0 is World and tab 1 is Friends, matching the order of addViewTab calls; any other
        // setting leaves the current tab, including one set by onRestoreSessionState, unchanged.
        switch (SettingsManager.getInstance().getAfterSessionBehavior()) {
            case PUBLIC_FEED:
                mTabHost.setCurrentTab(0);
                break;
            case FRIEND_FEED:
                mTabHost.setCurrentTab(1);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_community, null);

        mTabHost = (FragmentTabHost) view.findViewById(R.id.tabhost);
        // setup must run before any addTab; tab fragments go into
        // fragment_community_real_tab_content through the child fragment manager, so they are
        // nested in this fragment.
        mTabHost.setup(getActivity(), getChildFragmentManager(), R.id.fragment_community_real_tab_content);

        tabWidget = (TabWidget) view.findViewById(android.R.id.tabs);

        // The call order fixes the tab indices (World 0, Friends 1, Stats 2), which onResume and
        // the saved session state depend on.
        addViewTab(WorldFragment.class, getString(R.string.world));
        addViewTab(FriendsFragment.class, getString(R.string.friends));
        addViewTab(StatsFragment.class, getString(R.string.stats));

        return view;
    }

    private void addViewTab(Class tag, String title) {
        // Without an attached activity no inflater is available, so the tab is silently not added.
        if (getActivity() == null) return;
        View tabView = getActivity().getLayoutInflater().inflate(R.layout.tab, null);
        // The background is chosen by comparing the title with the localized strings; the outer
        // tabs get end-cap drawables and are shifted one pixel toward the centre.
        if (title.equals(getString(R.string.world))) {
            tabView.setBackgroundResource(R.drawable.tab_left);
            tabView.setX(tabView.getX() + 1);
        }
        if (title.equals(getString(R.string.stats))) {
            tabView.setBackgroundResource(R.drawable.tab_right);
            tabView.setX(tabView.getX() - 1);
        }
        if (title.equals(getString(R.string.friends))) {
            tabView.setBackgroundResource(R.drawable.tab_center);
        }
        FontTextView tabTextName = (FontTextView) tabView.findViewById(R.id.tab_name_text_view);
        tabTextName.setText(title);

        Bundle bundle = new Bundle();
        // The tab's tag is the fragment class name, and each tab fragment receives an empty Bundle
        // as its arguments.
        mTabHost.addTab(mTabHost.newTabSpec(tag.getName())
                .setIndicator(tabView), tag, bundle);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            disableShowHideAnimation(getActivity().getActionBar());
        }

        ActionBarUtils.setTitleWithSize(getActivity().getActionBar(), getString(R.string.community), ActionBarUtils.TITLE_SCALE);
    }

    @Override
    protected void onSaveSessionState(AVMApplicationCache applicationCache) {
        super.onSaveSessionState(applicationCache);
        // Stores the selected index (0–2) and commits it right away.
        applicationCache.putInt(KEY_CACHE_TAG, mTabHost.getCurrentTab()).commit();
    }

    @Override
    protected void onRestoreSessionState(AVMApplicationCache applicationCache) {
        super.onRestoreSessionState(applicationCache);
        // Defaults to 0, the World tab, when no index has been saved.
        int tag = applicationCache.getInt(KEY_CACHE_TAG, 0);
        mTabHost.setCurrentTab(tag);
    }
}
