/*
 * Runs the add-friends screen: it lists the user's friends in a paged RecyclerView, offers buttons
 * for adding friends through Facebook, contacts or email, and forwards each tap to an injected
 * presenter that answers through the AddFriendsContract.View methods. onCreate binds views,
 * injects and attaches the presenter, then wires the toolbar, buttons and list. onResume asks the
 * presenter to start loading, scrolling to the end asks for the next page, and onDestroy stops the
 * presenter.
 */
package com.melvevex.zenfriend.app.view.community.addfriends;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.view.FontButton;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.activities.settings.upgrade.UpgradeActivity;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.model.pojo.friends.Friendship;
import com.melvevex.zenfriend.app.view.community.addfriends.addfriendscontact.AddFriendsContactActivity;
import com.melvevex.zenfriend.app.view.community.addfriends.addfriendsfacebook.AddFriendsFacebookActivity;
import com.melvevex.zenfriend.avm.share.ShareAction;

import java.util.List;

import javax.inject.Inject;

public class AddFriendsActivity extends AppCompatActivity implements AddFriendsContract.View {
    @Bind(R.id.facebook_button)
    FontButton facebookButton;
    @Bind(R.id.contact_button)
    FontButton contactButton;
    @Bind(R.id.email_button)
    FontButton emailButton;
    @Bind(R.id.title_text_view)
    TextView titleTextView;
    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;
    @Bind(R.id.add_friends_recycler_view)
    RecyclerView friendsRecyclerView;
    @Inject
    AddFriendsContract.Presenter presenter;
    private AddFriendsAdapter friendsAdapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friends);
        // Views must be bound before showToolbar, setListeners and initRecyclerView, which
        // dereference the bound fields.
        ButterKnife.bind(this);
        // The presenter is injected and given this view before any listener or scroll callback
        // below can call it.
        initPresenter();
        showToolbar(getString(R.string.add_friends_title));
        setListeners();
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so start clears the offset and loads again each time the screen
        // comes back.
        presenter.start();

    }

    @Override
    public void showUpgradeScreen() {
        startActivity(new Intent(this, UpgradeActivity.class));
    }

    private void initRecyclerView() {
        friendsAdapter = new AddFriendsAdapter();
        // The remove icon's tag holds the friend's user id set by the adapter, cast back to
        // Integer here.
        friendsAdapter.setOnRemoveClickListener((v) -> presenter.removeFriend((Integer) v.getTag()));
        friendsAdapter.setOnUpgradeButtonClickListener((v) -> presenter.navigateToUpgradeScreen());
        layoutManager = new LinearLayoutManager(this);
        friendsRecyclerView.setLayoutManager(layoutManager);
        friendsRecyclerView.setAdapter(friendsAdapter);
        // onScrolled fires for every scroll step in either direction and can also fire after
        // layout. The presenter's loadFriends skips the request while isLoading() or isEnd holds,
        // so repeated calls do not stack requests.
        friendsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                paginate();
            }
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(friendsRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        // Below Lollipop the decoration keeps its default divider; the custom separator is applied
        // only on API 21 and up.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.img_separator));
        }
        friendsRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    private void paginate(){
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
        // Asks for more once the last visible row reaches the end of the adapter. For example, 5
        // rows shown from position 15 out of 20 gives 5 + 15 = 20 >= 20, so the next page is
        // requested.
        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
            presenter.startLoadNext();
        }
    }

    private void initPresenter() {
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this);
    }

    private void showToolbar(String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText(getString(R.string.add_friends_back_button_text));
        // Uses the superclass back handling to leave the screen.
        toolbarHomeButton.setOnClickListener((view) -> super.onBackPressed());
    }

    private void setListeners(){
        contactButton.setOnClickListener((view) -> presenter.startAddFriendsContactActivity());
        emailButton.setOnClickListener((view) -> presenter.startShareEmail());
        facebookButton.setOnClickListener((view) -> presenter.startAddFriendsFacebookActivity());
    }

    @Override
    public void setFriends(List<Friendship> friends) {
        // Replaces the whole list; setNextFriends below appends a page instead.
        friendsAdapter.setItems(friends);
    }

    @Override
    public void setNextFriends(List<Friendship> friends) {
        friendsAdapter.setNextItems(friends);
    }

    @Override
    public void showAddFriendsFacebookActivity() {
        startActivity(new Intent(this, AddFriendsFacebookActivity.class));
    }

    @Override
    public void showAddFriendsContactActivity() {
        startActivity(new Intent(this, AddFriendsContactActivity.class));
    }

    @Override
    public void showShareEmail(ShareAction.EmailSettings emailSettings) {
        ShareAction.sendEmail(this,emailSettings);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping cancels pending requests, so no callback reaches this view after it is
        // destroyed.
        presenter.stop();
    }
}
