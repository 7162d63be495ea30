/*
 * Supplies the privacy_body string to the shared text screen and titles its toolbar "Privacy
 * Policy".
 */
package com.melvevex.zenfriend.activities.settings.account.terms;

import android.os.Bundle;

import com.melvevex.zenfriend.R;

public class PrivacyActivity extends TextPrivacyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which binds the toolbar fields.
        showToolbar("Privacy Policy");
    }

    @Override
    protected String getBody() {
        return getString(R.string.privacy_body);
    }
}
