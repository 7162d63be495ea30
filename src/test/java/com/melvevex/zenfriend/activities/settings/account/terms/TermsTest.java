/*
 * Opens the register form and finds the clickable spans in its accept line. For each link it
 * checks the linked words, clicks the span, and checks the title and body of the text screen that
 * starts. The loop pairs links with pages by index, so the terms link must come before the privacy
 * link.
 */
package com.melvevex.zenfriend.activities.settings.account.terms;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.settings.account.registeremail.RegisterEmailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The terms and privacy texts, opened from the links in the register form's accept line.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsTest {

    @Test
    public void theAcceptLineLinksOpenTheTermsAndThePrivacyTexts() {
        // Only the app setup is needed, since the form is started directly instead of through
        // settings.
        TestApp.setUp();
        Activity form = Robolectric.setupActivity(RegisterEmailActivity.class);
        TextView accept = form.findViewById(R.id.accept_text_view);
        Spanned text = (Spanned) accept.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two links are expected, one for each text screen listed below.
        assertEquals(2, links.length);

        String[][] pages = {
                {"Terms", "These are the terms of use of this app."},
                {"Privacy Policy", "This is the privacy policy of this app."}};
        for (int i = 0; i < pages.length; i++) {
            // The linked words are the text between the span's start and end.
            assertEquals(pages[i][0], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            // Calling onClick with the accept view runs what a tap on the span would run, with no
            // touch coordinates needed.
            links[i].onClick(accept);
            // The shown screen is the activity the form started for this link.
            Activity shown = TestApp.next(form);
            assertEquals(pages[i][0], TestApp.text(shown, R.id.title_text_view));
            assertEquals(pages[i][1], TestApp.text(shown, R.id.activity_text_of_registration_text_text_view));
        }
    }
}
