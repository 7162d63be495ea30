/*
 * Shows a paged list of community sessions with a header, under pull-to-refresh, and forwards user
 * actions to an injected presenter. onViewCreated binds the views and injects and attaches the
 * presenter. It then builds the list, whose adapter is wired to that presenter, and sets the
 * refresh listener. Each resume and each pull asks the presenter to start, and scrolling to the
 * end asks for the next page. The presenter answers through the view methods: pages go to the
 * adapter, like states are updated by position, and navigation opens other activities or a dialog.
 */
package com.melvevex.zenfriend.app.view.community.world;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.melvevex.zenfriend.avm.base.ui.BaseFragment;
import com.melvevex.zenfriend.avm.utils.Utils;
import com.melvevex.zenfriend.fragments.dialogs.RegisterDialogFragment;

import java.util.List;

import javax.inject.Inject;

public class WorldFragment extends BaseFragment implements WorldContract.View {

    @Inject
    WorldContract.Presenter presenter;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.world_recycler_view)
    RecyclerView worldRecyclerView;

    /**
     * Kept so paginate can read the child count and the first visible position.
     */
    private LinearLayoutManager layoutManager;
    private CommunitySessionsAdapter communitySessionsAdapter;

    @Override
    public void toggleProgressBar(Boolean show) {

        // show must not be null, since it is unboxed for setRefreshing.
        swipeRefreshLayout.setRefreshing(show);
    }

    private void initRecyclerView() {

        communitySessionsAdapter = new CommunitySessionsAdapter();
        View friendsHeaderView = View.inflate(getContext(), R.layout.friends_header, null);
        communitySessionsAdapter.addHeader(friendsHeaderView);
        communitySessionsAdapter.setOnSupportClickListener(view -> presenter.navigateToUpgradeScreen());
        communitySessionsAdapter.setOnAddFriendsClickListener(view -> presenter.startAddFriendsActivity());
        // Passes the current presenter value, so initPresenter must run before this method; the
        // click lambdas above read the field only when clicked.
        communitySessionsAdapter.setPresenter(presenter);

        layoutManager = new LinearLayoutManager(getContext());
        worldRecyclerView.setLayoutManager(layoutManager);
        worldRecyclerView.setAdapter(communitySessionsAdapter);
        worldRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Runs on every scroll callback, whatever the direction; whether to load is
                // decided in paginate from positions alone.
                paginate();
            }
        });

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(worldRecyclerView.getContext(), DividerItemDecoration.VERTICAL);

        //Set Separator only for SDKs 21 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.img_separator));
        }

        // Below API 21 the decoration is still added, drawing the divider it has by default.
        worldRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void showNoInternetError() {

        Toast.makeText(getContext(), getString(R.string.my_stats_no_internet), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showErrorMessage(String message) {

        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUpgradeScreen() {

        startActivity(new Intent(getActivity(), UpgradeActivity.class));
    }

    private void paginate() {

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // With 10 children shown from position 45 and 55 items in total, 55 >= 55 triggers a load.
        // An empty list reports first position -1, so 0 + -1 >= 0 fails and nothing loads. Every
        // scroll event that meets the test calls startLoadNext again, even while a load is
        // pending.
        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {

            presenter.startLoadNext();
        }
    }

    @Override
    public void showCommentsScreen(Long sessionId) {

        // The back button text for the opened screen names the community screen, as for the likes
        // and profile screens.
        CommentsActivity.start(getActivity(), sessionId, getString(R.string.community_screen_back_community_button));
    }

    @Override
    public void showLikesScreen(Long sessionId) {

        LikesActivity.start(getActivity(), sessionId, getString(R.string.community_screen_back_community_button));

    }

    @Override
    public void showProfileScreen(User user) {

        // The name is combined by Utils and passed with the user's id and the back heading in a
        // StartProfileActivity holder.
        String validName = Utils.validFirstAndLastName(user.getFirstName(), user.getLastName());
        StartProfileActivity startProfileActivity = new StartProfileActivity();
        startProfileActivity.setProfileUserId(user.getId());
        startProfileActivity.setFirstAndLastName(validName);
        startProfileActivity.setHomeButtonHeading(getString(R.string.community_screen_back_community_button));
        ProfileActivity.start(getActivity(), startProfileActivity);
    }

    @Override
    public void showRegisterDialogFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        RegisterDialogFragment registerDialogFragment = new RegisterDialogFragment();
        // The tag lets the fragment manager find this dialog later.
        registerDialogFragment.show(fragmentManager, "RegisterDialogFragment");
    }

    @Override
    public void showLikeSession(int position) {

        // Position comes from the presenter; the adapter updates that item's like state.
        communitySessionsAdapter.showLikeItem(position);

    }

    @Override
    public void showUnlikeSession(int position) {
        communitySessionsAdapter.showUnlikeItem(position);
    }

    private void initPresenter() {
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this);
    }

    @Override
    public void setSessions(List<Feed> feeds) {

        communitySessionsAdapter.setItems(feeds);
        // Both page deliveries stop the refresh indicator, whichever action started it.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setNextSessions(List<Feed> feeds) {

        communitySessionsAdapter.setNextItems(feeds);
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void showAddFriendsActivity() {

        startActivity(new Intent(getActivity(), AddFriendsActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Presenter setup is not done here; it happens in onViewCreated, once per created view.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_world, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Injected here after binding, so each new view hierarchy gets a presenter from the
        // component and attaches this fragment again.
        initPresenter();
        initRecyclerView();
        setListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is stopped only when the fragment is destroyed, not when it stops or loses
        // its view.
        presenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so it makes the first load and reloads the feed when the user
        // comes back from another screen.
        presenter.start();
    }

    private void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.start());
    }
}
