/*
 * Makes itself the process-wide context on creation, then listens for connectivity broadcasts and
 * calls onConnect whenever one arrives while the device is online. isOnline and getDeviceID query
 * system services on each call; nothing is cached.
 */
package com.melvevex.zenfriend.avm.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * Base Application: makes the context reachable through BaseContext, answers whether the device
 * is online, and calls onConnect when the network comes back.
 */
public class AVMApplication extends android.app.Application {

    private static AVMApplication instance;

    public static AVMApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else can call getInstance; it stays null until Android creates the
        // Application.
        instance = this;
        BaseContext.setContext(this);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast also comes on disconnects and network switches, so onConnect runs
                // only if a network is up or coming up.
                if (isOnline()) {
                    onConnect();
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Called each time the device gets a network connection.
     */
    protected void onConnect() {
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Connecting counts as online too.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @SuppressLint("HardwareIds")
    public String getDeviceID() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
