/*
 * Shows the friends session feed: onViewCreated binds views, injects and attaches the presenter,
 * then sets up the list and listeners, and both onResume and swipe-to-refresh call
 * presenter.start(). The presenter answers through the FriendsContract.View methods here, which
 * fill or extend the adapter, stop the refresh spinner, switch between the feed and the
 * register/login block, and open profile, likes, comments, upgrade, add-friends and registration
 * screens. Scrolling to the list's end asks the presenter for the next page, and onDestroy stops
 * the presenter.
 */
package com.melvevex.zenfriend.app.view.community.friends;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.view.FontButton;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.activities.settings.upgrade.UpgradeActivity;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.community.profile.StartProfileActivity;
import com.melvevex.zenfriend.app.model.pojo.community.world.Feed;
import com.melvevex.zenfriend.app.view.community.CommunitySessionsAdapter;
import com.melvevex.zenfriend.app.view.community.addfriends.AddFriendsActivity;
import com.melvevex.zenfriend.app.view.community.comments.CommentsActivity;
import com.melvevex.zenfriend.app.view.community.likes.LikesActivity;
import com.melvevex.zenfriend.app.view.community.profile.ProfileActivity;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;
import com.melvevex.zenfriend.avm.base.ui.BaseFragment;
import com.melvevex.zenfriend.avm.utils.Utils;

import java.util.List;

import javax.inject.Inject;

public class FriendsFragment extends BaseFragment implements FriendsContract.View {

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.sessions_recycler_view)
    RecyclerView friendsSessionsRecyclerView;
    @Bind(R.id.register_linear_layout)
    LinearLayout registerLinearLayout;
    @Bind(R.id.register_login_button)
    FontButton registerLoginButton;

    /**
     * Filled by initPresenter through the presenter component; null until onViewCreated runs.
     */
    @Inject
    FriendsContract.Presenter presenter;
    /**
     * Created in initRecyclerView; setSessions, setNextSessions and the like/unlike methods assume
     * it exists.
     */
    private CommunitySessionsAdapter communitySessionsAdapter;
    private LinearLayoutManager layoutManager;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen restarts the feed through the
        // presenter.
        presenter.start();
    }

    @Override
    public void setSessions(List<Feed> feeds) {
        // The first page goes through setItems; setNextSessions below uses setNextItems for later
        // pages.
        communitySessionsAdapter.setItems(feeds);
        // Ends the pull-to-refresh spinner once a page has arrived; showErrorMessage does the same
        // on failure.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setNextSessions(List<Feed> feeds) {
        communitySessionsAdapter.setNextItems(feeds);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is stopped only here, not on pause, so requests started earlier can still
        // complete while the fragment is in the background.
        presenter.stop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the fragment machinery adds the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_community_friends, null, false);
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound first because initRecyclerView and setListeners use them, and the
        // presenter is injected before initRecyclerView hands it to the adapter and the listeners
        // call it.
        ButterKnife.bind(this, view);
        initPresenter();
        initRecyclerView();
        setListeners();
    }

    private void initPresenter() {
        ComponentProvider.getInstance()
                .getPresenterComponent()
                .inject(this);
        // Gives the presenter this fragment as its view before the first start() in onResume.
        presenter.onCreate(this);
    }

    private void initRecyclerView() {
        communitySessionsAdapter = new CommunitySessionsAdapter();
        communitySessionsAdapter.addFooter(android.view.View.inflate(getContext(), R.layout.add_friends_item, null));
        communitySessionsAdapter.addHeader(android.view.View.inflate(getContext(), R.layout.friends_header, null));
        // Clicks on the support and add-friends items go to the presenter, and setPresenter lets
        // the adapter route row actions there too.
        communitySessionsAdapter.setOnSupportClickListener(view -> presenter.navigateToUpgradeScreen());
        communitySessionsAdapter.setOnAddFriendsClickListener(view -> presenter.navigateToAddFriendsScreen());
        communitySessionsAdapter.setPresenter(presenter);
        layoutManager = new LinearLayoutManager(getContext());
        friendsSessionsRecyclerView.setLayoutManager(layoutManager);
        friendsSessionsRecyclerView.setAdapter(communitySessionsAdapter);
        // Checked on every scroll callback, including small and horizontal ones, so paginate() can
        // call startLoadNext() many times while the end stays in view.
        friendsSessionsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                paginate();
            }
        });

        DividerItemDecoration itemDecoration = new DividerItemDecoration(friendsSessionsRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        // A custom separator drawable is set only on Lollipop and later; older devices keep
        // DividerItemDecoration's default divider.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            itemDecoration.setDrawable(getResources().getDrawable(R.drawable.img_separator));
        }

        friendsSessionsRecyclerView.addItemDecoration(itemDecoration);
        friendsSessionsRecyclerView.setNestedScrollingEnabled(true);
    }

    private void setListeners() {
        // Pull-to-refresh reuses the same start() as onResume.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.start());
        registerLoginButton.setOnClickListener(v -> presenter.startRegisterLoginActivity());
    }

    @Override
    public void showUpgradeScreen() {
        Intent intent = new Intent(getActivity(), UpgradeActivity.class);
        startActivity(intent);
    }

    @Override
    public void showProfileScreen(User user) {
        // The display name is built from first and last name by Utils and passed to
        // ProfileActivity along with the user id and the back-button label.
        String userName = Utils.validFirstAndLastName(user.getFirstName(), user.getLastName());
        StartProfileActivity startProfileActivity = new StartProfileActivity();
        startProfileActivity.setProfileUserId(user.getId());
        startProfileActivity.setFirstAndLastName(userName);
        startProfileActivity.setHomeButtonHeading(getString(R.string.community_screen_back_community_button));
        ProfileActivity.start(getActivity(), startProfileActivity);
    }

    @Override
    public void showLikeSession(int adapterPosition) {
        communitySessionsAdapter.showLikeItem(adapterPosition);
    }

    @Override
    public void showUnlikeSession(int adapterPosition) {
        communitySessionsAdapter.showUnlikeItem(adapterPosition);
    }

    @Override
    public void showAddFriendsScreen() {
        Intent intent = new Intent(getActivity(), AddFriendsActivity.class);
        startActivity(intent);
    }

    @Override
    public void showAddFriendsActivity() {
        // Opens the same activity as showAddFriendsScreen.
        Intent intent = new Intent(getActivity(), AddFriendsActivity.class);
        startActivity(intent);
    }

    @Override
    public void showRegisterLoginActivity(String key, String value) {
        Intent intent = new Intent(getActivity(), RegistrationActivity.class);
        // The presenter chooses the extra's key and value; this method only forwards them to
        // RegistrationActivity.
        intent.putExtra(key, value);
        startActivity(intent);
    }

    @Override
    public void hideRegisterLoginBlock() {
        // After either toggle exactly one of the register block and the feed list is visible.
        registerLinearLayout.setVisibility(android.view.View.GONE);
        friendsSessionsRecyclerView.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void showRegisterLoginBlock() {
        registerLinearLayout.setVisibility(android.view.View.VISIBLE);
        friendsSessionsRecyclerView.setVisibility(android.view.View.GONE);
    }

    /**
     * Asks for the next page once the last adapter position is on screen: with 6 children visible
     * and the first at position 14, 6 + 14 = 20 reaches a total of 20 and startLoadNext() fires,
     * while a first position of 13 gives 19 and does not.
     */
    private void paginate() {
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItems = layoutManager.findFirstVisibleItemPosition();
        if ((visibleItemCount + firstVisibleItems) >= totalItemCount) {
            presenter.startLoadNext();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // A long toast with the presenter's message; it also ends any refresh spinner so a failed
        // pull does not keep spinning.
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showCommentsScreen(Long sessionId) {
        // The session id and back label go to the comments screen; showLikesScreen passes the same
        // pair to LikesActivity.
        CommentsActivity.start(getActivity(), sessionId, getString(R.string.community_screen_back_community_button));
    }

    @Override
    public void showLikesScreen(Long sessionId) {
        LikesActivity.start(getActivity(), sessionId, getString(R.string.community_screen_back_community_button));
    }
}
