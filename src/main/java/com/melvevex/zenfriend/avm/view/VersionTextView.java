/*
 * A TextView that sets its own text to the app's version name, which it reads from the package
 * manager. Each of the three constructors calls init after the superclass has applied any XML
 * attributes.
 */
package com.melvevex.zenfriend.avm.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.widget.TextView;

public class VersionTextView extends TextView {
    public VersionTextView(Context context) {
        super(context);
        init(context);
    }

    public VersionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VersionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A versionName of 1.4.2 shows as Version 1.4.2, and a null versionName shows as
            // Version null.
            setText(String.format("Version %s", pinfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
