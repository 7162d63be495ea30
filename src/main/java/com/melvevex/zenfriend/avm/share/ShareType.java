package com.melvevex.zenfriend.avm.share;

public enum ShareType {
    FACEBOOK {
        @Override
        public String getApplicationKey() {
            return "com.facebook.katana";
        }
    },
    TWITTER {
        @Override
        public String getApplicationKey() {
            return "com.twitter.android";
        }
    };

    public abstract String getApplicationKey();

}
