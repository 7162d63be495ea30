/*
 * Checks SkuId's static rules. getSkuId finds a product by store id or by plan name in any letter
 * case, and gives null for an unknown name or for null. canUpgradeOrDowngrade allows buying from
 * no plan or from another plan. It refuses the same plan, any change from forever and a null
 * product.
 */
package com.melvevex.zenfriend.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The product rules the upgrade screen rests on: which product a store id or plan name is, and
 * which plan changes may be bought.
 */
public class SkuIdTest {

    @Test
    public void aProductIsFoundByStoreIdOrPlanNameInAnyCase() {
        assertEquals(SkuId.YEARLY, SkuId.getSkuId("com.small_n_tall.zenfriend.yearthrenewal"));
        assertEquals(SkuId.FOREVER, SkuId.getSkuId("Forever"));
        assertEquals(SkuId.MONTHLY, SkuId.getSkuId("MONTHLY"));
        assertNull(SkuId.getSkuId("weekly"));
        assertNull(SkuId.getSkuId(null));
    }

    @Test
    public void aPlanChangeIsAllowedFromNoneOrToAnotherPlanButNeverFromForever() {
        assertTrue(SkuId.canUpgradeOrDowngrade((String) null, SkuId.MONTHLY));
        assertTrue(SkuId.canUpgradeOrDowngrade("monthly", SkuId.YEARLY));
        assertTrue(SkuId.canUpgradeOrDowngrade("yearly", SkuId.MONTHLY));
        assertTrue(SkuId.canUpgradeOrDowngrade("monthly", SkuId.FOREVER));
        assertFalse(SkuId.canUpgradeOrDowngrade("monthly", SkuId.MONTHLY));
        assertFalse(SkuId.canUpgradeOrDowngrade("forever", SkuId.YEARLY));
        assertFalse(SkuId.canUpgradeOrDowngrade("yearly", null));
    }
}
