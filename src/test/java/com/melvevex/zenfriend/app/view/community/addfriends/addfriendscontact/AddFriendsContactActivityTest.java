package com.melvevex.zenfriend.app.view.community.addfriends.addfriendscontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.community.Community;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Friends from the phone's contacts: their e-mail addresses checked on the backend over the
 * legacy friendship service, then added or declined.
 */
@RunWith(RobolectricTestRunner.class)
public class AddFriendsContactActivityTest {

    /** The phone's contacts, as the contacts provider answers the two queries the screen makes. */
    public static class Contacts extends ContentProvider {
        static final String[][] PEOPLE = {{"1", "Bob Phone", "bob@example.com"}, {"2", "Carl Phone", "carl@example.com"},
                {"3", "Dora Phone", "dora@example.com"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.PHOTO_THUMBNAIL_URI, ContactsContract.Contacts.DISPLAY_NAME_PRIMARY});
                for (String[] person : PEOPLE) {
                    contacts.addRow(new Object[]{person[0], null, person[1]});
                }
                return contacts;
            }
            MatrixCursor emails = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Email.DATA, ContactsContract.CommonDataKinds.Email.PHOTO_THUMBNAIL_URI});
            for (String[] person : PEOPLE) {
                if (person[0].equals(args[0])) {
                    emails.addRow(new Object[]{person[1], person[2], null});
                }
            }
            return emails;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        TestApp.setUp();
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
    }

    private Activity open() {
        Activity screen = TestApp.start(new Intent(TestApp.app(), AddFriendsContactActivity.class));
        TestApp.waitFor("checked", () -> !TestApp.text(screen, R.id.friends_count_text_view).isEmpty());
        return screen;
    }

    private static boolean follows(Community.Member from, Community.Member to) {
        for (JsonElement friendship : Community.call("friend/from-me", "{\"accessToken\":\"" + from.token + "\"}").getAsJsonArray("friends")) {
            if (friendship.getAsJsonObject().getAsJsonObject("friendFromMe").get("id").getAsInt() == to.id) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void contactsOnZenFriendAreFoundAndAddedTheOthersInvited() {
        Community.Member bob = Community.member("Bob");
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        Activity screen = open();
        assertEquals("1 friend", TestApp.text(screen, R.id.friends_count_text_view));
        View row = row(screen.findViewById(R.id.friends_using_zenfriend_list_view), 0);
        assertEquals("Bob Test", Community.text(row, R.id.list_item_add_friend_name_text_view));
        assertEquals(View.GONE, row.findViewById(R.id.list_item_add_friend_remove_image_view).getVisibility());
        row.findViewById(R.id.list_item_add_friend_add_image_view).performClick();
        TestApp.waitFor("pending", () -> row(screen.findViewById(R.id.friends_using_zenfriend_list_view), 0)
                .findViewById(R.id.list_item_add_friend_pending_text_view).getVisibility() == View.VISIBLE);
        assertTrue(follows(Community.me(), bob));

        ListView others = screen.findViewById(R.id.add_friends_list_view);
        assertEquals("Carl Phone", Community.text(row(others, 0), R.id.list_item_contact_friends_name_text_view));
        assertEquals("Dora Phone", Community.text(row(others, 1), R.id.list_item_contact_friends_name_text_view));
        others.performItemClick(row(others, 1), 1, 1);
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("dora@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Ann Test invites you to meditate together on ZenFriend.", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void friendshipStatesOfARequestAndAnAcceptedOneThenDecline() {
        Community.Member bob = Community.member("Bob");
        Community.Member carl = Community.member("Carl");
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        Community.follow(bob, Community.me());
        Community.follow(carl, Community.me());
        Community.follow(Community.me(), carl);
        Activity screen = open();
        ListView zen = screen.findViewById(R.id.friends_using_zenfriend_list_view);
        TestApp.waitFor("two rows", () -> zen.getAdapter().getCount() == 2);
        View request = row(zen, 0);
        View accepted = row(zen, 1);
        assertEquals("Bob Test", Community.text(request, R.id.list_item_add_friend_name_text_view));
        assertEquals(View.VISIBLE, request.findViewById(R.id.list_item_add_friend_add_image_view).getVisibility());
        assertEquals(View.VISIBLE, request.findViewById(R.id.list_item_add_friend_remove_image_view).getVisibility());
        assertEquals(View.GONE, accepted.findViewById(R.id.list_item_add_friend_add_image_view).getVisibility());
        assertEquals(View.VISIBLE, accepted.findViewById(R.id.list_item_add_friend_remove_image_view).getVisibility());

        request.findViewById(R.id.list_item_add_friend_add_image_view).performClick();
        TestApp.waitFor("accepted", () -> row(zen, 0).findViewById(R.id.list_item_add_friend_add_image_view).getVisibility() == View.GONE);
        assertTrue(follows(Community.me(), bob));
        row(zen, 1).findViewById(R.id.list_item_add_friend_remove_image_view).performClick();
        TestApp.waitFor("declined", () -> !follows(carl, Community.me()));
        assertFalse(follows(Community.me(), carl));
    }

    private static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.getChildAt(position);
    }
}
