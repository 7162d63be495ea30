/*
 * Shows the list of users a given profile follows, and loads more pages as the user scrolls.
 * Callers launch it through start, which puts the profile user id and the back-button label into
 * the intent. onCreate attaches the presenter, binds views, fills the toolbar and builds the list,
 * then asks the presenter for the first page for that id. The presenter calls back into the View
 * methods here to fill or extend the adapter, open other screens or show errors. Removals
 * confirmed in the dialog go to both the presenter and the adapter.
 */
package com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowing;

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

public class FollowingActivity extends AppCompatActivity implements ProfileFollowingContract.View,RemoveFriendFragment.OnRemoveFriendListListener{

    @Inject
    ProfileFollowingContract.Presenter presenter;

    /**
     * Intent extra keys shared by start and the reads in onCreate and showToolbar, so both sides
     * must use the same strings.
     */
    private static final String PROFILE_FOLLOWING_HOME_BUTTON_HEADING = "profileHomeButtonHeading";
    private static final String PROFILE_FOLLOWING_USER_ID = "profileFollowingUserId";

    @Bind(R.id.title_text_view)
    TextView titleTextView;
    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;
    @Bind(R.id.likes_recycler_view)
    RecyclerView profileFriendsRecycleView;

    /**
     * Kept so paginate can read visible positions and counts.
     */
    private LinearLayoutManager layoutManager;
    private ProfileFriendsAdapter profileFriendsAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_likes);
        // Injection runs first, so presenter is set before initRecyclerView hands it to the
        // adapter and before start is called below.
        initPresenter();
        // Views must be bound before showToolbar and initRecyclerView touch the annotated fields.
        ButterKnife.bind(this);
        showToolbar();
        initRecyclerView();

        Intent intentFromDetails = getIntent();
        // A missing extra yields 0, which is then sent to the presenter as the profile id.
        long userId = intentFromDetails.getLongExtra(PROFILE_FOLLOWING_USER_ID,0);
        presenter.start(userId);

    }

    private void initPresenter(){
        ComponentProvider.getInstance()
                .getPresenterComponent()
                .inject(this);
        presenter.onCreate(this);
    }

    /**
     * homeButtonHeading becomes the back-button text in the new screen's toolbar.
     */
    public static void start(Context context,long userId,String homeButtonHeading){
        Intent intent = new Intent(context,FollowingActivity.class);
        intent.putExtra(PROFILE_FOLLOWING_HOME_BUTTON_HEADING,homeButtonHeading);
        intent.putExtra(PROFILE_FOLLOWING_USER_ID,userId);
        context.startActivity(intent);
    }

    private void initRecyclerView() {
        // The adapter holds the presenter itself rather than this activity.
        profileFriendsAdapter = new ProfileFriendsAdapter(presenter);
        layoutManager = new LinearLayoutManager(this);
        profileFriendsRecycleView.setLayoutManager(layoutManager);
        profileFriendsRecycleView.setAdapter(profileFriendsAdapter);
        profileFriendsRecycleView.setHasFixedSize(true);
        // This fires on every scroll step, so paginate may ask for the next page many times. The
        // presenter ignores calls while a load is running or once isEnd is set.
        profileFriendsRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                paginate();
            }
        });

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(profileFriendsRecycleView.getContext(),
                DividerItemDecoration.VERTICAL);
        // Below Lollipop the divider keeps its default drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.img_separator));
        }
        profileFriendsRecycleView.addItemDecoration(dividerItemDecoration);
    }

    private void paginate() {
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // Loads more once the last item is on screen. For example, with 5 children visible
        // starting at position 15 of 20 items, 5 + 15 = 20 >= 20, which triggers startLoadNext.
        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
            presenter.startLoadNext();
        }
    }

    @Override
    public void setInitialFriendsData(List<Friendship> friendships,long registeredUserId) {
        profileFriendsAdapter.setInitialData(friendships,registeredUserId);
    }

    @Override
    public void setNextFollowing(List<Friendship> friends) {
        profileFriendsAdapter.setNextItems(friends);
    }

    @Override
    public void startUpgradeScreen() {
        Intent intentUpgradeActivity = new Intent(this, UpgradeActivity.class);
        startActivity(intentUpgradeActivity);
    }

    /**
     * Round-trips through the presenter, which calls back startProfileActivity.
     */
    @Override
    public void navigateToProfileActivity(User user) {
        presenter.navigateToProfileActivity(user);
    }

    @Override
    public void startProfileActivity(User user) {
        String firstAndLastName = Utils.validFirstAndLastName(user.getFirstName(), user.getLastName());
        StartProfileActivity startProfileActivity = new StartProfileActivity();
        startProfileActivity.setProfileUserId(user.getId());
        startProfileActivity.setFirstAndLastName(firstAndLastName);
        // The profile screen's back button is labelled with the Following string, so it reads as a
        // return here.
        startProfileActivity.setHomeButtonHeading(getString(R.string.community_screen_back_following_button));
        ProfileActivity.start(this,startProfileActivity);
    }

    @Override
    public void startRemoveFriendDialog(User user,int position) {
        // The user id is narrowed from Long to int for the dialog. position identifies the row to
        // drop once the user confirms.
        RemoveFriendFragment removeFriendFragment = RemoveFriendFragment.newInstance(user.getFirstName(),user.getId().intValue(),position);
        removeFriendFragment.show(getSupportFragmentManager(),"removeFriendFragment");
    }

    @Override
    public void onRemoveFriendList(int userId,int position) {
        // The server request and the local row removal run side by side. The row goes without
        // waiting for the response, and a failure only shows a toast.
        presenter.removeFriend(userId);
        profileFriendsAdapter.updatePositionRemovedFriend(position);
    }

    private void showToolbar() {
        titleTextView.setText(R.string.following_activity_heading_string);
        // Uses the label passed to start, or null if the intent carries none.
        homeButtonTextView.setText(getIntent().getStringExtra(PROFILE_FOLLOWING_HOME_BUTTON_HEADING));
        toolbarHomeButton.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests when the activity is destroyed, so no callback reaches a
        // destroyed view; start runs only in onCreate. The presenter also resets its paging
        // offset here.
        presenter.stop();
        super.onDestroy();

    }
}
