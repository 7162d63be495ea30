/*
 * Supplies terms_body as the body of the shared text screen, titled "Terms".
 */
package com.melvevex.zenfriend.activities.settings.account.terms;

import android.os.Bundle;

import com.melvevex.zenfriend.R;

public class TermsActivity extends TextPrivacyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showToolbar("Terms");
    }

    /**
     * Called during the base onCreate, before the title is set.
     */
    @Override
    protected String getBody() {
        return getString(R.string.terms_body);
    }
}
