/*
 * Shows another user's profile: name, location, follower and following counts, avatar, a supporter
 * badge, a follow toggle and a paged list of that user's sessions. The presenter is injected and
 * given this activity as its view in onCreate, then started with the user id from the intent on
 * every resume. It calls back into the view methods here to fill in the profile, the friend icon
 * and the session pages, or to open other screens. The friend toggle keeps a local follower count
 * and the latest User, so removing or adding a friend updates the screen without a reload.
 */
package com.melvevex.zenfriend.app.view.community.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.activities.settings.upgrade.UpgradeActivity;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.community.profile.ProfileResponse;
import com.melvevex.zenfriend.app.model.pojo.community.profile.StartProfileActivity;
import com.melvevex.zenfriend.app.model.pojo.mysessions.SessionsResponse;
import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.app.view.community.comments.CommentsActivity;
import com.melvevex.zenfriend.app.view.community.likes.LikesActivity;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowers.FollowersActivity;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowing.FollowingActivity;
import com.melvevex.zenfriend.avm.utils.Utils;
import com.melvevex.zenfriend.fragments.dialogs.RemoveFriendFragment;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class ProfileActivity extends AppCompatActivity implements ProfileContract.View, RemoveFriendFragment.OnRemoveFriendProfileListener {

    /**
     * The three keys are written by start and read back by showToolbar and onResume, so they must
     * match on both sides.
     */
    private static final String PROFILE_USER_ID = "profileUserId";
    private static final String FIRST_AND_LAST_NAME = "firstAndLastName";
    private static final String PROFILE_HOME_BUTTON_HEADING = "profileHomeButtonHeading";

    @Bind(R.id.title_text_view)
    TextView titleTextView;

    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;

    @Bind(R.id.profile_activity_name_text_view)
    TextView nameTextView;

    @Bind(R.id.profile_activity_note_text_view)
    TextView noteTextView;

    @Bind(R.id.profile_activity_followers_count_text_view)
    FontTextView followersCountTextView;

    @Bind(R.id.profile_activity_following_count_text_view)
    FontTextView followingCountTextView;

    @Bind(R.id.main_profile_avatar_image_view)
    ImageView mainAvatarImageView;

    @Bind(R.id.profile_activity_follow_image_view)
    ImageView followImageView;

    @Bind(R.id.main_profile_supporter_button)
    Button mainSupporterButton;

    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;

    @Bind(R.id.profile_activity_root_layout)
    LinearLayout rootLayout;

    @Bind(R.id.profile_followers_layout)
    LinearLayout followersLayout;

    @Bind(R.id.profile_following_layout)
    LinearLayout followingLayout;

    @Bind(R.id.profile_recycler_view)
    RecyclerView profileRecycleView;

    @Inject
    ProfileContract.Presenter presenter;

    private LinearLayoutManager layoutManager;

    private ProfileAdapter profileAdapter;

    /**
     * A local copy of the server's follower count, adjusted by the add and remove callbacks; for
     * example, 12 followed by one removal shows 11.
     */
    private int followersCount;

    /**
     * The last user received in setProfileData; the friend callbacks change its isFriend flag, and
     * the icon click handlers read it when clicked.
     */
    private User user;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Injection must come before initRecyclerView because the adapter is built with the
        // presenter; bind must come before showToolbar, which writes to the bound text views.
        initPresenter();
        ButterKnife.bind(this);
        showToolbar();
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so the profile and sessions are fetched again whenever the user
        // returns; a missing id extra becomes 0.
        presenter.start(getIntent().getIntExtra(PROFILE_USER_ID, 0));
    }

    private void initPresenter() {
        // inject sets the presenter field, and onCreate then hands the presenter this activity as
        // its view before anything can call back into it.
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this);
    }

    private void showToolbar() {
        Intent intent = getIntent();
        String firstAndLastName = intent.getStringExtra(FIRST_AND_LAST_NAME);
        titleTextView.setText(firstAndLastName);
        String homeButtonHeading = intent.getStringExtra(PROFILE_HOME_BUTTON_HEADING);
        homeButtonTextView.setText(homeButtonHeading);
        // The toolbar's home control behaves exactly like the system back key.
        toolbarHomeButton.setOnClickListener(view -> onBackPressed());
    }

    private void initRecyclerView() {
        profileAdapter = new ProfileAdapter(presenter);
        // Header and footer are inflated with no parent, and the adapter takes ownership of them.
        profileAdapter.addHeader(View.inflate(this, R.layout.list_item_header_profile, null));
        profileAdapter.addFooter(View.inflate(this, R.layout.list_item_footer_profile, null));
        layoutManager = new LinearLayoutManager(this);
        profileRecycleView.setLayoutManager(layoutManager);
        profileRecycleView.setAdapter(profileAdapter);
        profileRecycleView.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(profileRecycleView.getContext(), DividerItemDecoration.VERTICAL);
        // Below Lollipop the decoration keeps its default divider; only newer versions get the
        // custom separator drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.img_separator));
        }
        profileRecycleView.addItemDecoration(dividerItemDecoration);
        profileRecycleView.setNestedScrollingEnabled(true);
    }

    @Override
    public void setProfileData(ProfileResponse data) {
        user = data.getUser();
        // The follower count is kept in a field because the friend callbacks change it later; the
        // following count is only shown.
        followersCount = data.getFriendshipsToCount();
        profileAdapter.setUser(user);
        String firstAndLastName = Utils.validFirstAndLastName(user.getFirstName(), user.getLastName());
        String countryAndCity = Utils.validCountryAndCity(user.getCountry(), user.getCity());

        nameTextView.setText(firstAndLastName);
        noteTextView.setText(countryAndCity);
        followersCountTextView.setText(String.valueOf(followersCount));
        followingCountTextView.setText(String.valueOf(data.getFriendshipsFromCount()));

        if (user.isSupporter()) {
            mainSupporterButton.setVisibility(View.VISIBLE);
            mainSupporterButton.setOnClickListener(view -> presenter.navigateToUpgradeScreen());
        } else {
            // INVISIBLE rather than GONE keeps the space, so the layout does not shift whether or
            // not the user is a supporter.
            mainSupporterButton.setVisibility(View.INVISIBLE);
        }

        Picasso.get()
                .load(user.getImage())
                .fit()
                .centerCrop()
                .placeholder(R.drawable.img_empty_avatar)
                .into(mainAvatarImageView);

        followersLayout.setOnClickListener(view -> presenter.navigateToFollowersScreen());
        followingLayout.setOnClickListener(view -> presenter.navigateToFollowingScreen());
        // The whole profile stays hidden until the first data arrives, so no empty fields flash on
        // screen.
        rootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAddFriendImage() {
        followImageView.setImageResource(R.drawable.ic_add_friend);
        followImageView.setVisibility(View.VISIBLE);
        // Both icon states use the same click handler; the presenter chooses between adding and
        // removing from the user passed in.
        followImageView.setOnClickListener(view -> presenter.addOrRemoveFriend(user));
    }

    @Override
    public void showRemoveFriendImage() {
        followImageView.setImageResource(R.drawable.ic_remove_friend);
        followImageView.setVisibility(View.VISIBLE);
        followImageView.setOnClickListener(view -> presenter.addOrRemoveFriend(user));
    }

    @Override
    public void hideFriendImage() {
        followImageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void startRemoveFriendDialog(User user) {
        // The user id is cast down to int for the dialog, which reports it back through
        // onRemoveFriendProfile.
        RemoveFriendFragment.newInstance(user.getFirstName(), user.getId().intValue()).show(getSupportFragmentManager(), "removeFriendFragment");
    }

    /**
     * Runs when the removal dialog is confirmed: the icon, count and isFriend flag change first,
     * and then the presenter sends the request.
     */
    @Override
    public void onRemoveFriendProfile(int userId) {
        followImageView.setImageResource(R.drawable.ic_add_friend);
        followersCount--;
        followersCountTextView.setText(String.valueOf(followersCount));
        user.setIsFriend(false);
        presenter.removeFriend(userId);
    }

    /**
     * Mirrors the removal path but only changes local state; it does not send any request from
     * here.
     */
    @Override
    public void addFriendProfile() {
        followImageView.setImageResource(R.drawable.ic_remove_friend);
        followersCount++;
        followersCountTextView.setText(String.valueOf(followersCount));
        user.setIsFriend(true);
    }

    @Override
    public void setInitialSessionsData(SessionsResponse data) {
        profileAdapter.setInitialData(data);
        // The list stays hidden until its first set of sessions arrives.
        profileRecycleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setNextSessions(List<Session> sessions) {
        profileAdapter.setNextItems(sessions);
    }

    @Override
    public void startCommentsScreen(long sessionId) {
        CommentsActivity.start(this, sessionId, getString(R.string.community_screen_back_profile_button));
    }

    @Override
    public void startLikesScreen(long sessionId) {
        LikesActivity.start(this, sessionId, getString(R.string.community_screen_back_profile_button));
    }

    @Override
    public void startFollowersScreen(long userId) {
        FollowersActivity.start(this, userId, getString(R.string.community_screen_back_profile_button));
    }

    @Override
    public void startFollowingScreen(long userId) {
        FollowingActivity.start(this, userId, getString(R.string.community_screen_back_profile_button));
    }

    @Override
    public void startUpgradeScreen() {
        Intent upgradeIntent = new Intent(this, UpgradeActivity.class);
        startActivity(upgradeIntent);
    }

    /**
     * Packs the user id, the toolbar title and the back label into the intent, which onResume and
     * showToolbar read back using the same keys.
     */
    public static void start(Context context, StartProfileActivity data) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra(PROFILE_USER_ID, data.getProfileUserId());
        intent.putExtra(FIRST_AND_LAST_NAME, data.getFirstAndLastName());
        intent.putExtra(PROFILE_HOME_BUTTON_HEADING, data.getHomeButtonHeading());
        context.startActivity(intent);
    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the presenter after the activity is destroyed cancels its pending requests, so
        // no callback reaches this screen afterwards.
        presenter.stop();
    }
}
