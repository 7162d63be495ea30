/*
 * Shows the user's Facebook friends in a RecyclerView with add and remove icons, acting as the
 * passive view of an injected presenter. onCreate inflates and binds the layout, has the component
 * inject the presenter and hands this view to it, then builds the list and the toolbar. A tap on
 * an icon passes the user id stored in that icon's tag to addFriend or removeFriend. The presenter
 * sends results back through the View methods, activity results are forwarded to it, and it is
 * started in onStart and stopped in onDestroy.
 */
package com.melvevex.zenfriend.app.view.community.addfriends.addfriendsfacebook;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.login.LoginManager;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.model.pojo.account.User;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class AddFriendsFacebookActivity extends AppCompatActivity implements AddFriendsFacebookContract.View {

    private AddFriendsFacebookAdapter friendsFacebookAdapter;

    @Bind(R.id.title_text_view) TextView titleTextView;
    @Bind(R.id.home_button_text_view) TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button) LinearLayout toolbarHomeButton;
    @Bind(R.id.friends_count_text_view) FontTextView friendsCountTextView;
    @Bind(R.id.add_facebook_friends_recycler_view) RecyclerView friendsFacebookRecyclerView;

    //Dagger 2 injection
    @Inject AddFriendsFacebookContract.Presenter presenter;



    private void initPresenter() {
        // Injection has to come first so that presenter is set before onCreate(this) and before
        // any click listener can call it.
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this);
    }

    @Override
    public void showNumberOfFriends(Integer friendCount) {
        // A count of 3 shows as "3 friends".
        friendsCountTextView.setText(friendCount + " friends");
    }

    /**
     * This method is used to show the custom {@link Toolbar}.
     * @param toolbarTitle This variable is used for showing the title of the {@link Toolbar}.
     */
    private void showToolbar(final String toolbarTitle) {
        //Setting title
        titleTextView.setText(toolbarTitle);
        homeButtonTextView.setText("Add");

        toolbarHomeButton.setOnClickListener(view -> {
            AddFriendsFacebookActivity.super.onBackPressed();
        });
    }

    /**
     * This method is used to initialize the {@link RecyclerView}.
     */
    private void initRecyclerView() {

        // Initialize an instance for the adapter.
        friendsFacebookAdapter = new AddFriendsFacebookAdapter();

        // The cast relies on the adapter tagging each icon with its user's Integer id in
        // onBindViewHolder.
        friendsFacebookAdapter.setOnAddClickListener(view -> {
            presenter.addFriend((Integer) view.getTag());
        });

        friendsFacebookAdapter.setOnRemoveClickListener(view -> {
            presenter.removeFriend((Integer) view.getTag());
        });

        // Define the layout manager to use.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        friendsFacebookRecyclerView.setLayoutManager(layoutManager);

        // Define the adapter to use.
        friendsFacebookRecyclerView.setAdapter(friendsFacebookAdapter);

        //Add divider between items
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                friendsFacebookRecyclerView.getContext(),
                DividerItemDecoration.VERTICAL);

        //For API 21+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Below Lollipop the decoration keeps its default divider drawable.
            dividerItemDecoration.setDrawable(
                    getResources().getDrawable(R.drawable.img_separator) );

        }

        // Add divider.
        friendsFacebookRecyclerView.addItemDecoration(dividerItemDecoration);

    }

    @Override
    public void showErrorMessage(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void loginWithFb() {
        // Asks only for the public_profile read permission. The login screen's result comes back
        // through onActivityResult, which forwards it to the presenter.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
    }

    @Override
    public void showFacebookFriendsList(List<User> users) {
        // Replaces the whole list on screen with these users.
        friendsFacebookAdapter.setItems(users);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_facebook_add_friends);
        ButterKnife.bind(this);

        // Order matters here. Binding provides the views, the presenter must exist before
        // initRecyclerView installs listeners that call it, and showToolbar needs the bound title
        // views.
        initPresenter();
        initRecyclerView();
        showToolbar("From Facebook");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        presenter.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    protected void onStart() {
        super.onStart();

        // start runs on every start of the activity, but stop runs only once in onDestroy, so
        // several start calls can come before a single stop.
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.stop();
    }
}
