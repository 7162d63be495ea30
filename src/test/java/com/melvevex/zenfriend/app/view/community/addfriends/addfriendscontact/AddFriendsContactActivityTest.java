/*
 * A @Before step runs TestApp.setUp and registers Start.AddressBook as the contacts provider with
 * four contacts, so AddFriendsContactActivity reads them when it starts. The single test creates
 * three members with different ties to Ann, starts the screen, waits for the backend check to fill
 * the count, and checks the add and remove icons row by row. The row helper lays the ListView out
 * by hand so its child views exist. The follows helper queries friend/from-me to confirm each
 * change on the backend after a click.
 */
package com.melvevex.zenfriend.app.view.community.addfriends.addfriendscontact;

import static com.melvevex.zenfriend.app.view.community.Community.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.Start;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.community.Community;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Friends from the phone's contacts: their e-mail addresses checked on the backend over the
 * legacy friendship service, then added, accepted or declined; the others invited by e-mail.
 */
@RunWith(RobolectricTestRunner.class)
public class AddFriendsContactActivityTest {

    private static final int ADD = R.id.list_item_add_friend_add_image_view;
    private static final int REMOVE = R.id.list_item_add_friend_remove_image_view;

    @Before
    public void setUp() {
        TestApp.setUp();
        // The phone's contacts, in the device's address book that the README start uses.
        Start.AddressBook.contacts = "Bob Phone:bob@example.com,Carl Phone:carl@example.com,Dora Phone:dora@example.com,Eve Phone:eve@example.com";
        // The provider is created under ContactsContract.AUTHORITY so contact queries from the
        // activity reach Start.AddressBook. The contacts string is set first, so it is in place
        // before the provider is created.
        Robolectric.buildContentProvider(Start.AddressBook.class).create(android.provider.ContactsContract.AUTHORITY);
    }

    /**
     * Measures the list at exactly 480 pixels wide and at most 2000 high, then lays it out so it
     * has child views to return. position is a child index, which matches the adapter position
     * only while every row fits in that height.
     */
    private static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.getChildAt(position);
    }

    /**
     * Walks the friends array that friend/from-me returns for the from member and reports whether
     * any entry's friendFromMe id equals to.id. An empty array gives false.
     */
    private static boolean follows(Community.Member from, Community.Member to) {
        for (JsonElement friendship : Community.call("friend/from-me", from, "").getAsJsonArray("friends")) {
            if (friendship.getAsJsonObject().getAsJsonObject("friendFromMe").get("id").getAsInt() == to.id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lays the list out again on each call, so the row read reflects the adapter's current state
     * after a click.
     */
    private static int visibility(ListView list, int position, int id) {
        return row(list, position).findViewById(id).getVisibility();
    }

    /** Bob is on ZenFriend, Carl asks Ann to be friends, Dora is her friend, Eve is not on it. */
    @Test
    public void contactsAreAddedAcceptedDeclinedOrInvited() {
        Community.Member bob = Community.member("Bob");
        Community.Member carl = Community.member("Carl");
        Community.Member dora = Community.member("Dora");
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        Community.follow(carl, Community.me());
        Community.follow(dora, Community.me());
        Community.follow(Community.me(), dora);
        Activity screen = TestApp.start(new Intent(TestApp.app(), AddFriendsContactActivity.class));
        // The count text starts empty and is set once the contacts' addresses have been checked,
        // so the test waits on that answer rather than on a fixed delay.
        TestApp.waitFor("checked", () -> !TestApp.text(screen, R.id.friends_count_text_view).isEmpty());
        // "3 friends" counts Bob, Carl and Dora, the contacts who have accounts. Eve has none.
        assertEquals("3 friends", TestApp.text(screen, R.id.friends_count_text_view));
        ListView zen = screen.findViewById(R.id.friends_using_zenfriend_list_view);
        assertEquals("Bob Test", text(row(zen, 0), R.id.list_item_add_friend_name_text_view));
        // Row 0 (Bob, no tie) hides remove. Row 1 (Carl, who follows Ann) shows add and remove, to
        // accept or decline. Row 2 (Dora, mutual) shows only remove.
        assertEquals(View.GONE, visibility(zen, 0, REMOVE));
        assertEquals(View.VISIBLE, visibility(zen, 1, ADD));
        assertEquals(View.VISIBLE, visibility(zen, 1, REMOVE));
        assertEquals(View.GONE, visibility(zen, 2, ADD));
        assertEquals(View.VISIBLE, visibility(zen, 2, REMOVE));

        // Adding Bob sends a request, shown by the pending label, and Ann now follows Bob on the
        // backend.
        row(zen, 0).findViewById(ADD).performClick();
        TestApp.waitFor("pending", () -> visibility(zen, 0, R.id.list_item_add_friend_pending_text_view) == View.VISIBLE);
        assertTrue(follows(Community.me(), bob));
        // Accepting Carl hides the add icon in his row and makes Ann follow Carl.
        row(zen, 1).findViewById(ADD).performClick();
        TestApp.waitFor("accepted", () -> visibility(zen, 1, ADD) == View.GONE);
        assertTrue(follows(Community.me(), carl));
        // Declining Dora ends both directions: the wait is on Dora's follow of Ann, then Ann's
        // follow of Dora is checked as well.
        row(zen, 2).findViewById(REMOVE).performClick();
        TestApp.waitFor("declined", () -> !follows(dora, Community.me()));
        assertFalse(follows(Community.me(), dora));

        ListView others = screen.findViewById(R.id.add_friends_list_view);
        // Only Eve, whose address matched no account, is left in the invite list.
        assertEquals(1, others.getAdapter().getCount());
        // performItemClick on row 0 fires the item listener. The mail inside EXTRA_INTENT has
        // Eve's address as its first recipient and Ann's name in the body.
        others.performItemClick(row(others, 0), 0, 0);
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("eve@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Ann Test invites you to meditate together on ZenFriend.", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
