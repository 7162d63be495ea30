package com.melvevex.zenfriend.activities.community;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvevex.avm.core.BaseException;
import com.melvevex.avm.webservice.handler.SimpleControllerHandler;
import com.melvevex.core.core.manager.friendship.FriendshipManager;
import com.melvevex.core.core.model.Friendship;
import com.melvevex.core.core.model.User;
import com.melvevex.core.webservice.controller.FriendshipController;
import com.melvevex.core.webservice.manager.SessionManager;
import com.melvevex.core.webservice.model.friendship.checkuser.FriendShipUserListResponse;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.adapters.community.FriendsListAdapter;
import com.melvevex.zenfriend.avm.base.adapter.BaseListAdapter;
import com.melvevex.zenfriend.avm.base.ui.BaseActivity;
import com.melvevex.zenfriend.avm.share.ShareAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity for add friend
 *
 */

public abstract class AddFriendBaseActivity extends BaseActivity {

    /**
     * One controller runs the check-user, add and remove requests for this screen, and every
     * handler below is attached to it.
     */
    private final FriendshipController friendshipController = new FriendshipController();

    private List<User> userList = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller is handed to addCloseable right after super.onCreate, so it shares the
        // activity's closeable handling.
        addCloseable(friendshipController);

    }

    /**
     * Sets the check-user and remove handlers and the list click listeners. It calls the abstract
     * view and adapter getters, so subclasses call it only after those exist.
     */
    protected void setListeners() {
        friendshipController.setTaskCheckUserHandler(new SimpleControllerHandler<FriendShipUserListResponse, Void>(this,
                getSupportFragmentManager()) {
            @Override
            public void onPostExecute(final FriendShipUserListResponse result) {
                // Users found through friendships are appended to the users the check returned, so
                // the zenfriend adapter shows both groups.
                List<User> resultUsers = result.getUsers();
                if (resultUsers != null && result.getFriendships() != null) {
                    resultUsers.addAll(FriendshipManager.getInstance().getUsers(result.getFriendships()));
                }

                // Starts as a copy of every searched contact. Contacts matched as zenfriends below
                // are removed from it.
                final List<User> notZenList = new ArrayList<>(getUserList());
                getContactsZenAdapter().setCollection(resultUsers);

                if (result.getFriendships() != null) {
                    for (final Friendship friendship : result.getFriendships()) {
                        // Each friendship sets a status on the other user of that friendship, so
                        // the row shows that friendship's status.
                        getContactsZenAdapter().setStatus(FriendshipManager.getInstance().getOther(friendship),
                                FriendshipManager.getInstance().getStatus(friendship));
                    }
                }

                // Filter not zenfriend users from list with emails
                if (resultUsers != null) {
                    final List<User> userList = new ArrayList<>();
                    // With no zenfriends returned, the loop is skipped and notZenList, still the
                    // full contact copy, becomes the whole list.
                    if (!resultUsers.isEmpty()) {
                        for (final User searchedUser : getUserList()) {
                            boolean isNotZenFriend = true;
                            for (final User zenFriend : resultUsers) {
                                // A contact matches a zenfriend by equal email or equal Facebook
                                // id. A null value on the zenfriend side never matches.
                                if ((zenFriend.getEmail() != null && zenFriend.getEmail().equals(searchedUser.getEmail())) ||
                                        (zenFriend.getFacebookId() != null && zenFriend.getFacebookId().equals(searchedUser.getFacebookId()))) {
                                    isNotZenFriend = false;
                                    break;
                                }
                            }
                            if (!isNotZenFriend) {
                                notZenList.remove(searchedUser);
                            }
                        }
                    }
                    userList.addAll(notZenList);
                    getNotZenFriendAdapter().setCollection(userList);

                    // The count is read again from result.getUsers(). A size of 1 gives "1
                    // friend", and 0 or 2 give "0 friends" or "2 friends".
                    int size = result.getUsers() != null ? result.getUsers().size() : 0;
                    if (size == 1) {
                        getFriendsCountTextView().setText(String.format("%s friend", size));
                    } else {
                        getFriendsCountTextView().setText(String.format("%s friends", size));
                    }
                }
                hideProgressBar();
            }

            @Override
            public void onError(final BaseException error) {
                hideProgressBar();
            }
        });

        getContactsZenAdapter().setOnAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final User user = (User) v.getTag();
                addFriend(user);
            }
        });


        getContactsZenAdapter().setOnDeclineClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final User user = (User) v.getTag();
                declineFriend(user);
            }
        });

        // Subclasses may return null here, and then no row click is wired.
        if (getAddFriendsListView() != null) {
            getAddFriendsListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                    // Tapping a row of the non-zenfriend list opens an email for that contact
                    // through sendMessage.
                    sendMessage((User) getNotZenFriendAdapter().getItem(position));
                }
            });
        }

        friendshipController.setTaskRemoveHandler(new SimpleControllerHandler<Void, Void>(this, getSupportFragmentManager()) {
            @Override
            public void onPostExecute(final Void result) {
                hideProgressBar();
            }
        });


    }

    protected abstract void added(Friendship friendship);

    protected abstract ListView getFriendUsingZenfriendListView();

    protected abstract ListView getAddFriendsListView();

    protected abstract TextView getFriendsCountTextView();

    protected abstract FriendsListAdapter getContactsZenAdapter();

    protected abstract BaseListAdapter<User> getNotZenFriendAdapter();

    private void declineFriend(final User user) {
        friendshipController.executeTaskRemove(user);
    }

    protected void sendMessage(final User user) {
        // The contact's email goes to setSender, and email_share_text is formatted with the
        // signed-in user's full name.
        final ShareAction.EmailSettings emailSettings = new ShareAction.EmailSettings().setSender(user.getEmail())
                .setMessage(String.format(getString(R.string.email_share_text), SessionManager.getInstance().getUser().getFullName()));
        ShareAction.sendEmail(this, emailSettings);
    }

    protected List<User> getUserList() {
        return userList;
    }

    /**
     * Joins emails and Facebook ids into comma-separated lists, e.g. emails a@x and b@y give
     * "a@x,b@y". Users without a value are skipped, and an empty list is sent as null, not "".
     */
    protected void executeCheckController() {
        final StringBuilder emails = new StringBuilder();
        final StringBuilder ids = new StringBuilder();

        for (final User user : userList) {
            if (user.getEmail() != null) {
                emails.append(user.getEmail());
                emails.append(",");
            }
            if (user.getFacebookId() != null) {
                ids.append(user.getFacebookId());
                ids.append(",");
            }
        }
        String emailsString = null;
        String idsString = null;

        if (emails.length() != 0) {
            // Drops the trailing comma the loop leaves after the last entry.
            emails.deleteCharAt(emails.length() - 1);
            emailsString = emails.toString();
        }
        if (ids.length() != 0) {
            ids.deleteCharAt(ids.length() - 1);
            idsString = ids.toString();
        }

        friendshipController.executeTaskCheckUser(idsString, emailsString);
    }

    protected void addFriend(final User user) {
        // The add handler is set again on each call, just before the add task starts.
        friendshipController.setTaskAddHandler(new SimpleControllerHandler<Friendship, Void>(this) {
            @Override
            public void onPostExecute(final Friendship friendship) {
                // Subclasses receive the created friendship in added, before the progress bar and
                // dialog are hidden.
                added(friendship);
                hideProgressBar();
                AddFriendBaseActivity.this.dismissProgressDialog();
            }
        });

        friendshipController.executeTaskAdd(user);
    }
}
