/*
 * Lists the social apps the share code can target; each constant returns the package name that
 * socialShare checks for and sends to.
 */
package com.melvevex.zenfriend.avm.share;

public enum ShareType {
    FACEBOOK {
        @Override
        public String getPackageName() {
            return "com.facebook.katana";
        }
    },
    TWITTER {
        @Override
        public String getPackageName() {
            return "com.twitter.android";
        }
    };

    public abstract String getPackageName();

}
