/*
 * Screen listing the users who liked a session or a comment. onCreate injects and attaches the
 * presenter, binds the views, fills the toolbar from intent extras and sets up a paging
 * RecyclerView. onResume starts the presenter with the session and comment ids from the intent.
 * The presenter calls back through LikesContract.View to replace or extend the adapter's items,
 * open screens or show errors. Row taps in LikesAdapter reach the activity first, which passes
 * them on to the presenter. onDestroy stops the presenter.
 */
package com.melvevex.zenfriend.app.view.community.likes;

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
import com.melvevex.zenfriend.app.model.pojo.community.likes.Like;
import com.melvevex.zenfriend.app.model.pojo.community.likes.StartLikesFromComments;
import com.melvevex.zenfriend.app.model.pojo.community.profile.StartProfileActivity;
import com.melvevex.zenfriend.app.view.community.profile.ProfileActivity;
import com.melvevex.zenfriend.avm.utils.Utils;
import com.melvevex.zenfriend.fragments.dialogs.RemoveFriendFragment;

import java.util.List;

import javax.inject.Inject;

public class LikesActivity extends AppCompatActivity implements LikesContract.View, RemoveFriendFragment.OnRemoveFriendListListener {

    /**
     * Intent extra keys shared by the two static start methods and by onResume and showToolbar.
     */
    private static final String LIKES_SESSION_ID = "likesSessionId";
    private static final String COMMENT_ID = "commentId";
    private static final String LIKES_HOME_BUTTON_HEADING = "likesHomeButtonHeading";

    @Inject
    LikesContract.Presenter presenter;
    @Bind(R.id.title_text_view)
    TextView titleTextView;
    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;
    @Bind(R.id.likes_recycler_view)
    RecyclerView likesRecycleView;
    private LikesAdapter likesAdapter;
    private LinearLayoutManager layoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_likes);
        // The presenter is injected and given this view before the toolbar and list exist; the
        // first load waits until onResume.
        initPresenter();
        ButterKnife.bind(this);
        showToolbar();
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Missing extras become 0. The session-only start() never sets COMMENT_ID, so the
        // presenter then gets 0 for it. start() runs on every resume, not only the first.
        Long commentId = getIntent().getLongExtra(COMMENT_ID,0L);
        Long sessionId = getIntent().getLongExtra(LIKES_SESSION_ID, 0L);
        presenter.start(sessionId, commentId);
    }

    private void initPresenter() {
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this);
    }

    private void showToolbar() {
        titleTextView.setText(R.string.likes_activity_heading_string);
        String likesHomeButtonHeading = getIntent().getStringExtra(LIKES_HOME_BUTTON_HEADING);
        homeButtonTextView.setText(likesHomeButtonHeading);
        toolbarHomeButton.setOnClickListener(view -> onBackPressed());
    }

    private void initRecyclerView() {
        likesAdapter = new LikesAdapter(this);
        likesAdapter.setOnSupportClickListener(v -> {
            presenter.navigateToUpgradeScreen();
        });
        layoutManager = new LinearLayoutManager(this);
        likesRecycleView.setLayoutManager(layoutManager);
        likesRecycleView.setAdapter(likesAdapter);
        likesRecycleView.setHasFixedSize(true);
        // onScrolled fires on each scroll step, so paginate() can ask for the next page many times
        // while the list end stays in view.
        likesRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                paginate();
            }
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(likesRecycleView.getContext(), DividerItemDecoration.VERTICAL);
        // The custom separator drawable is set only on API 21 and later; older devices keep the
        // default divider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.img_separator));
        likesRecycleView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Asks for more once the last item is on screen. Example: 10 rows shown from position 40 of 50
     * gives 50 >= 50, so the next page is requested; a list shorter than the screen also
     * qualifies.
     */
    private void paginate() {
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount)
            presenter.startLoadNext();
    }

    @Override
    public void setLikes(List<Like> likes) {
        likesAdapter.setItems(likes);
    }

    @Override
    public void setNextLikes(List<Like> likes) {
        likesAdapter.setNextItems(likes);
    }

    @Override
    public void showUpgradeScreen() {
        startActivity(new Intent(this, UpgradeActivity.class));
    }

    /**
     * Adapter avatar taps go to the presenter, and showProfileActivity is the callback that opens
     * the screen.
     */
    @Override
    public void navigateToProfileActivity(User user) {
        presenter.navigateToProfileActivity(user);
    }

    @Override
    public void showProfileActivity(User user) {
        String fullName = Utils.validFirstAndLastName(user.getFirstName(), user.getLastName());
        StartProfileActivity startProfileActivity = new StartProfileActivity();
        startProfileActivity.setProfileUserId(user.getId());
        startProfileActivity.setFirstAndLastName(fullName);
        // The profile screen's back button is labelled to return to likes.
        startProfileActivity.setHomeButtonHeading(getString(R.string.community_screen_back_likes_button));
        ProfileActivity.start(this, startProfileActivity);
    }

    @Override
    public void showRemoveFriendDialog(User user, int userPosition) {
        // The user id is narrowed to int and the row position is passed so the dialog's answer can
        // update the same row through onRemoveFriendList.
        RemoveFriendFragment.newInstance(user.getFirstName(), user.getId().intValue(), userPosition).show(getSupportFragmentManager(), "removeFriendFragment");
    }

    @Override
    public void onRemoveFriendList(int userId, int position) {
        presenter.removeFriend(userId);
        likesAdapter.updatePositionRemovedFriend(position);
    }

    @Override
    public void addFriend(Integer userId) {
        presenter.addFriend(userId);
    }

    /**
     * Entry for a session's likes; no comment id is set.
     */
    public static void start(Context context, Long likesSessionId, String likesHomeButtonHeading) {
        Intent intent = new Intent(context, LikesActivity.class);
        intent.putExtra(LIKES_SESSION_ID, likesSessionId);
        intent.putExtra(LIKES_HOME_BUTTON_HEADING, likesHomeButtonHeading);
        context.startActivity(intent);
    }

    /**
     * Entry from comments, carrying the comment id as well as the session id.
     */
    public static void start(Context context, StartLikesFromComments data) {
        Intent intent = new Intent(context, LikesActivity.class);
        intent.putExtra(LIKES_SESSION_ID, data.getSessionId());
        intent.putExtra(COMMENT_ID, data.getCommentId());
        intent.putExtra(LIKES_HOME_BUTTON_HEADING, data.getHomeButtonHeading());
        context.startActivity(intent);
    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter once the screen is destroyed.
        presenter.stop();
    }
}
