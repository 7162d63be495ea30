package com.melvevex.core.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in the Play Store.
 */
public class GooglePlayUtils {

    private static final String MARKET_URI = "market://details?id=";
    private static final String MARKET_WEB_URL = "https://play.google.com/store/apps/details?id=";

    private GooglePlayUtils() {
    }

    /**
     * Opens the store app on this package's page; without a store app the page opens in a browser.
     */
    public static void openMarketPlace(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URI + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_WEB_URL + packageName)));
        }
    }
}
