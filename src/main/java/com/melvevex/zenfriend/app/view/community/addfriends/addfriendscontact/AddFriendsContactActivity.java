/*
 * Lists the device's contacts as candidate friends. Each time the screen starts it restarts loader
 * 0, which queries the Contacts provider for id, thumbnail and display name, filtered by a LIKE
 * pattern built around mSearchString. When the cursor arrives, the contact ids are copied out on
 * the main thread. An AsyncTask then reads each contact's e-mail rows in the background and builds
 * one User per address. Back on the main thread the result replaces the inherited user list, the
 * progress shown at load start is dismissed, and executeCheckController is called, while the base
 * class reaches the two lists and adapters through the overridden getters.
 */
package com.melvevex.zenfriend.app.view.community.addfriends.addfriendscontact;

import android.app.LoaderManager;
import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.core.manager.friendship.FriendshipManager;
import com.melvevex.core.core.manager.friendship.FriendshipStatus;
import com.melvevex.core.core.model.Friendship;
import com.melvevex.core.core.model.User;
import com.melvevex.core.view.FontTextView;
import com.melvevex.core.webservice.controller.FriendshipController;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.activities.community.AddFriendBaseActivity;
import com.melvevex.zenfriend.adapters.community.ContactListAdapter;
import com.melvevex.zenfriend.adapters.community.FriendsListAdapter;
import com.melvevex.zenfriend.avm.base.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddFriendsContactActivity extends AddFriendBaseActivity {

    private static final String SELECTION;

    private static final String[] PROJECTION;

    static {
        // On Honeycomb and later, both the projection and the selection use the primary
        // display-name column, and before that the older DISPLAY_NAME column. This keeps the
        // filter on the same column the projection reads.
        PROJECTION = new String[]{
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                        ? ContactsContract.Contacts.DISPLAY_NAME_PRIMARY
                        : ContactsContract.Contacts.DISPLAY_NAME};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            SELECTION = ContactsContract.Contacts.DISPLAY_NAME_PRIMARY +
                    " LIKE ?";
        } else {
            SELECTION = ContactsContract.Contacts.DISPLAY_NAME +
                    " LIKE ?";
        }
    }

    @Bind(R.id.friends_count_text_view) FontTextView friendsCountTextView;
    @Bind(R.id.title_text_view) TextView titleTextView;
    @Bind(R.id.home_button_text_view) TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button) LinearLayout toolbarHomeButton;

    FontTextView addFriendsTextView;

    /*
     * Contact related objects
     */
    private final FriendshipController friendshipController = new FriendshipController();
    /**
     * Reused for every load. Its single element holds the LIKE pattern bound to the one ? in
     * SELECTION.
     */
    private String[] mSelectionArgs = new String[1];
    /**
     * Nothing in this class assigns it again after construction.
     */
    private String mSearchString = "";
    /**
     * Keeps the latest e-mail lookup task so that onStop can cancel it. Each finished load
     * replaces the reference.
     */
    private AsyncTask asyncTask;


    /*
     * Contact list adapter related objects
     */
    private ContactListAdapter contactsAdapter = new ContactListAdapter();
    private FriendsListAdapter contactsZenAdapter = new FriendsListAdapter();

    private final LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {

            // Only id 0 is served, which matches the id onStart passes to restartLoader. Any other
            // id gets no loader.
            if (i != 0) {
                return null;
            }

            // The search text is wrapped in % on both sides. For example "ann" gives "%ann%",
            // which matches any display name containing ann.
            mSelectionArgs[0] = "%" + mSearchString + "%";

            // Starts the query
            return new CursorLoader(AddFriendsContactActivity.this,
                    ContactsContract.Contacts.CONTENT_URI,
                    PROJECTION,
                    SELECTION,
                    mSelectionArgs,
                    null) {
                // Progress appears whenever the loader starts, and onPostExecute dismisses it
                // after the e-mail lookup completes.
                @Override
                protected void onStartLoading() {
                    super.onStartLoading();
                    showProgress();
                }

                @Override
                protected void onStopLoading() {
                    super.onStopLoading();
                }
            };
        }

        @Override
        public void onLoadFinished(final Loader<Cursor> loader, final Cursor cursor) {

            // Each contact triggers its own e-mail query, so the conversion runs off the main
            // thread. onLoadFinished itself arrives on the main thread, so the ids are read here
            // while the loader's cursor is still valid.
            final List<String> contactIds = new ArrayList<>();
            // moveToNext steps through each remaining row once. An empty cursor gives an empty id
            // list, so the task returns no users.
            while (cursor.moveToNext()) {
                contactIds.add(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID)));
            }
            // Kept in the field before it runs, so that a stop while it is pending can cancel it.
            asyncTask = new AsyncTask<Void, Void, List<User>>() {

                @Override
                protected List<User> doInBackground(final Void... params) {

                    final List<User> users = new ArrayList<>();

                    // Collects a user for every e-mail address of each contact
                    for (final String contactId : contactIds) {

                        //Look up emails for current contact
                        ContentResolver contentResolver = getContentResolver();
                        //Email URI
                        final Cursor emailCursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                null, "contact_id = ?", new String[]{contactId}, null);

                        // A null cursor skips this contact, and there is nothing to close.
                        if (emailCursor != null) {
                            //Contacts have emails
                            while (emailCursor.moveToNext()) {

                                //Get the display name
                                final int nameColumn = emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME);
                                //Get the email address
                                final int emailColumn = emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
                                //Get the thumbnail
                                final int thumbColumn = emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.PHOTO_THUMBNAIL_URI);

                                // A contact with two addresses produces two users with the same
                                // name and thumbnail but different e-mails.
                                String nameText = emailCursor.getString(nameColumn);
                                String emailText = emailCursor.getString(emailColumn);
                                String thumbText = emailCursor.getString(thumbColumn);

                                User user = new User();
                                user.setFirstname(nameText);
                                user.setEmail(emailText);
                                user.setImageFilename(thumbText);
                                users.add(user);
                            }
                        } else continue;
                        //Close cursor
                        emailCursor.close();
                    }
                    return users;
                }

                @Override
                protected void onPostExecute(final List<User> users) {
                    super.onPostExecute(users);

                    // Clearing before adding means a reload replaces the earlier users instead of
                    // appending to them.
                    getUserList().clear();
                    getUserList().addAll(users);

                    dismissProgressDialog();

                    executeCheckController();
                }
            }.execute();
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // Runs when the loader's data goes away. contactsAdapter is told its data is no longer
            // valid.
            contactsAdapter.notifyDataSetInvalidated();
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addCloseable(friendshipController);

        setContentView(R.layout.activity_facebook_add_friends);
        // Binding must follow setContentView because it searches the inflated layout. showToolbar
        // and configureViews then depend on the bound fields.
        ButterKnife.bind(this);

        showToolbar(getString(R.string.add_friends_contacts_title));

        configureViews();

        setListeners();
    }

    /**
     * This method is used to show the custom {@link Toolbar}.
     * @param toolbarTitle This variable is used for showing the title of the {@link Toolbar}.
     */
    private void showToolbar(final String toolbarTitle) {
        //Setting title
        titleTextView.setText(toolbarTitle);
        homeButtonTextView.setText(getString(R.string.add_friends_contacts_back_button_text));

        // The toolbar's back control calls the superclass back handling directly.
        toolbarHomeButton.setOnClickListener(view -> {
            AddFriendsContactActivity.super.onBackPressed();
        });


    }

    /**
     * This method is used to configure the {@link android.view.View View}s.
     */
    private void configureViews() {
        // This view is looked up by hand rather than bound, and it is hidden on this screen.
        addFriendsTextView = (FontTextView) findViewById(R.id.add_friends_text_view);
        addFriendsTextView.setVisibility(View.GONE);
        // Both getters call findViewById on each use, so they need the layout set first.
        getFriendUsingZenfriendListView().setAdapter(contactsZenAdapter);
        getAddFriendsListView().setAdapter(contactsAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Restarting rather than initialising the loader reruns the contact query on every start,
        // so returning to the screen reflects contact changes.
        getLoaderManager().restartLoader(0, null, loaderCallbacks);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // cancel(true) keeps a pending lookup from delivering onPostExecute after the screen
        // stops. The null check covers a stop before any load has finished.
        if (asyncTask != null)
            asyncTask.cancel(true);
    }

    @Override
    protected TextView getFriendsCountTextView() {
        return friendsCountTextView;
    }


    @Override
    protected BaseListAdapter<User> getNotZenFriendAdapter() {
        return contactsAdapter;
    }


    @Override
    protected FriendsListAdapter getContactsZenAdapter() {
        return contactsZenAdapter;
    }

    @Override
    protected void added(final Friendship friendship) {
        // Looks up the user on the other side of the friendship and shows that friendship's status
        // for them in contactsZenAdapter.
        final User other = FriendshipManager.getInstance().getOther(friendship);
        contactsZenAdapter.setStatus(other, FriendshipStatus.getStatus(friendship));
    }

    @Override
    protected ListView getAddFriendsListView() {
        return (ListView) findViewById(R.id.add_friends_list_view);
    }

    @Override
    protected ListView getFriendUsingZenfriendListView() {
        return (ListView) findViewById(R.id.friends_using_zenfriend_list_view);
    }

}
