/*
 * Lists the purchasable products, each giving a store id, a rank, a short name, a product type and
 * a length in days. Static helpers turn a string into a product and decide whether a switch
 * between two products is allowed. Lookups accept either the store id or the short name.
 */
package com.melvevex.zenfriend.models;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;

public enum SkuId {
    MONTHLY {
        @Override
        public String getId() {
            return "com.small_n_tall.zenfriend.monthrenewal";
        }

        @Override
        public int level() {
            return 1;
        }

        @Override
        public String getName() {
            return "monthly";
        }

        @Override
        public String type() {
            return "subs";
        }

        @Override
        public long getDays() {
            return 30;
        }
    },
    YEARLY {
        @Override
        public String getId() {
            return "com.small_n_tall.zenfriend.yearthrenewal";
        }

        @Override
        public int level() {
            return 2;
        }

        @Override
        public String getName() {
            return "yearly";
        }

        @Override
        public String type() {
            return "subs";
        }

        @Override
        public long getDays() {
            return 365;
        }
    },
    FOREVER {
        @Override
        public String getId() {
            return "com.small_n_tall.zenfriend.foreveruser";
        }

        @Override
        public int level() {
            return 100;
        }

        @Override
        public String getName() {
            return "forever";
        }

        @Override
        public String type() {
            return "inapp";
        }

        @Override
        public long getDays() {
            return 36500;
        }
    };

    public abstract String getId();

    public abstract int level();

    public abstract String getName();

    public abstract String type();

    public abstract long getDays();

    @Nullable
    public static SkuId getSkuId(String skuID) {
        // Matches the id or the name, ignoring case, and returns the first match in declaration
        // order. An unknown or null string matches nothing, because equalsIgnoreCase(null) is
        // false, so the result is null.
        for (SkuId skuId : SkuId.values()) {
            if (skuId.getId().equalsIgnoreCase(skuID) || skuId.getName().equalsIgnoreCase(skuID)) {
                return skuId;
            }
        }

        return null;
    }

    /**
     * The checks run in this order, so a missing current plan allows any switch, even to a null
     * target. After that, a null target, the same plan or a FOREVER source each refuse. For
     * example, MONTHLY to YEARLY gives true and FOREVER to MONTHLY gives false. The level values
     * are not used here.
     */
    public static boolean canUpgradeOrDowngrade(@Nullable SkuId skuIdFrom, @Nullable SkuId skuIdTo) {
        if (skuIdFrom == null) return true;
        if (skuIdTo == null) return false;
        if (skuIdFrom == skuIdTo) return false;
        return skuIdFrom != FOREVER;
    }

    public static boolean canUpgradeOrDowngrade(@Nullable String skuIdFromName, @Nullable SkuId skuIdTo) {
        return canUpgradeOrDowngrade(getSkuId(skuIdFromName), skuIdTo);
    }

    @Nullable
    public static ArrayList<String> getMySkus(String skuIdName) {
        SkuId fromSkuId = SkuId.getSkuId(skuIdName);

        if (fromSkuId == null) {
            return null;
        }

        // Returns a new one-element list that can be changed. "yearly" and the full yearly id give
        // the same list.
        return new ArrayList<>(Collections.singletonList(fromSkuId.getId()));
    }
}
