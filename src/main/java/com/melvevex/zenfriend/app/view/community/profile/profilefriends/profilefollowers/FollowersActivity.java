/*
 * Screen listing the users returned by getFriendsToMe for a given profile, which pages in more as
 * the list is scrolled to its bottom. onCreate injects the presenter and hands it this view, binds
 * the views, builds the toolbar and the list, and then starts the presenter with the profile id
 * from the launching intent. Row taps go from the adapter to the presenter, which calls back here
 * to open the upgrade screen, a profile or the removal dialog. A confirmed removal returns through
 * onRemoveFriendList, and loaded pages arrive through setInitialFriendsData and setNextFollowers.
 */
package com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowers;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.activities.settings.upgrade.UpgradeActivity;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.community.profile.StartProfileActivity;
import com.melvevex.zenfriend.app.model.pojo.friends.Friendship;
import com.melvevex.zenfriend.app.view.community.profile.ProfileActivity;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.ProfileFriendsAdapter;
import com.melvevex.zenfriend.avm.utils.Utils;
import com.melvevex.zenfriend.fragments.dialogs.RemoveFriendFragment;

import java.util.List;

import javax.inject.Inject;

public class FollowersActivity extends AppCompatActivity implements ProfileFollowersContract.View, RemoveFriendFragment.OnRemoveFriendListListener {
    /**
     * Intent extra keys written by start and read back in onCreate and showToolbar.
     */
    private static final String PROFILE_FOLLOWERS_USER_ID = "profileFollowersUserId";
    private static final String PROFILE_FOLLOWERS_HOME_BUTTON_HEADING = "profileHomeButtonHeading";
    @Inject
    ProfileFollowersContract.Presenter presenter;

    @Bind(R.id.title_text_view)
    TextView titleTextView;
    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;
    @Bind(R.id.likes_recycler_view)
    RecyclerView profileFriendsRecycleView;


    private ProfileFriendsAdapter profileFriendsAdapter;
    private LinearLayoutManager layoutManager;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_likes);

        // Injection must come first because initRecyclerView hands the presenter to the adapter.
        // Binding must come before showToolbar and initRecyclerView, which use the bound views.
        initPresenter();

        ButterKnife.bind(this);

        showToolbar();
        initRecyclerView();

        // If the extra is missing, the profile id is 0.
        Long profileUserId = getIntent().getLongExtra(PROFILE_FOLLOWERS_USER_ID, 0);

        // Started last so the first page lands in an adapter that already exists.
        presenter.start(profileUserId);
    }

    private void initPresenter() {
        ComponentProvider.getInstance()
                .getPresenterComponent()
                .inject(this);
        presenter.onCreate(this);
    }

    /**
     * Opens this screen for profileUserId; the heading becomes the text of the toolbar's back
     * button.
     */
    public static void start(Context packageContext, long profileUserId, String profileHomeButtonHeading) {
        Intent intent = new Intent(packageContext, FollowersActivity.class);

        intent.putExtra(PROFILE_FOLLOWERS_HOME_BUTTON_HEADING, profileHomeButtonHeading);
        intent.putExtra(PROFILE_FOLLOWERS_USER_ID, profileUserId);
        packageContext.startActivity(intent);
    }


    private void initRecyclerView() {
        profileFriendsAdapter = new ProfileFriendsAdapter(presenter);
        layoutManager = new LinearLayoutManager(this);
        profileFriendsRecycleView.setLayoutManager(layoutManager);
        profileFriendsRecycleView.setAdapter(profileFriendsAdapter);
        profileFriendsRecycleView.setHasFixedSize(true);
        // Runs the end-of-list check on every scroll callback; the presenter ignores the call
        // while a load is running or after the last page.
        profileFriendsRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                paginate();
            }
        });
        DividerItemDecoration itemDecorator = new DividerItemDecoration(profileFriendsRecycleView.getContext(), DividerItemDecoration.VERTICAL);
        // Below Lollipop the default divider drawable is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            itemDecorator.setDrawable(getResources().getDrawable(R.drawable.img_separator));
        }
        profileFriendsRecycleView.addItemDecoration(itemDecorator);
    }

    /**
     * Asks for the next page once the last item is on screen. Example: with 20 items, first
     * visible position 14 and 6 children shown, 14 + 6 = 20 >= 20, so a load starts. With an empty
     * list the first visible position is -1 (NO_POSITION), and -1 + 0 >= 0 fails.
     */
    private void paginate() {
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
            presenter.startLoadNext();
        }
    }


    @Override
    public void setInitialFriendsData(List<Friendship> data, long registeredUserId) {
        profileFriendsAdapter.setInitialData(data, registeredUserId);
    }

    @Override
    public void setNextFollowers(List<Friendship> data) {
        profileFriendsAdapter.setNextItems(data);
    }

    @Override
    public void startUpgradeScreen() {
        startActivity(new Intent(FollowersActivity.this, UpgradeActivity.class));
    }

    /**
     * Sends the tap back through the presenter, which answers by calling startProfileActivity.
     */
    @Override
    public void navigateToProfileActivity(User friend) {
        presenter.navigateToProfileActivity(friend);
    }

    @Override
    public void startProfileActivity(User profileUser) {
        final String firstAndLastName = Utils.validFirstAndLastName(profileUser.getFirstName(), profileUser.getLastName());

        final StartProfileActivity startProfileActivity = new StartProfileActivity();
        startProfileActivity.setProfileUserId(profileUser.getId());
        startProfileActivity.setFirstAndLastName(firstAndLastName);
        // The opened profile's back button is labelled for returning to the followers list.
        startProfileActivity.setHomeButtonHeading(getString(R.string.community_screen_back_followers_button));
        ProfileActivity.start(this, startProfileActivity);
    }

    @Override
    public void startRemoveFriendDialog(User friend, int position) {
        // The position travels with the dialog so its confirmation can update the same row.
        RemoveFriendFragment.newInstance(friend.getFirstName(), friend.getId().intValue(), position)
                .show(getSupportFragmentManager(), "removeFriendFragment");
    }


    /**
     * Callback from the removal dialog: it sends the removal request and flips the row back to
     * "add" at once, without waiting for the answer.
     */
    @Override
    public void onRemoveFriendList(int friendId, int position) {
        presenter.removeFriend(friendId);
        profileFriendsAdapter.updatePositionRemovedFriend(position);
    }


    private void showToolbar() {
        titleTextView.setText(R.string.followers_activity_heading_string);
        // If the launching intent has no heading extra, setText receives null and the back text
        // shows empty.
        homeButtonTextView.setText(getIntent().getStringExtra(PROFILE_FOLLOWERS_HOME_BUTTON_HEADING));
        toolbarHomeButton.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // Shows, as a long toast, the exception message passed on by the presenter.
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }


    /**
     * Cancels pending requests and resets paging when the activity is destroyed; start runs only
     * in onCreate, so a stopped screen that comes back keeps its presenter working.
     */
    @Override
    public void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }
}
