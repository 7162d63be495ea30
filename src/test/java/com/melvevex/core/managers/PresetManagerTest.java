/*
 * Exercises the shared PresetManager singleton. One test covers what getCurrent gives when nothing
 * was chosen, depending on the wizard flag and on whether the session holds a Tier. The other
 * covers how the list refuses to lose its only preset. Each test starts from TestApp.setUp and an
 * emptied preset list.
 */
package com.melvevex.core.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.melvevex.core.core.model.Preset;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.model.pojo.Tier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How the presets are kept: which preset is current when none was chosen, and the list that never
 * loses its last preset.
 */
@RunWith(RobolectricTestRunner.class)
public class PresetManagerTest {

    private final PresetManager presets = PresetManager.getInstance();

    @Before
    public void setUp() {
        TestApp.setUp();
        // The singleton keeps its list between tests, so emptying it here keeps each test
        // independent.
        presets.clearPresetList();
    }

    @Test
    public void withNothingChosenTheWizardFlagGivesTheWizardPresetOnlyWithoutFullAccess() {
        assertSame(Preset.DEFAULT, presets.getCurrent());
        presets.clearPresetList();
        presets.setIsWizardPreset(true);
        assertSame(Preset.WIZARD, presets.getCurrent());

        // Once a Tier is saved to the session, the same clear-and-flag steps give DEFAULT instead
        // of WIZARD.
        TestApp.session().saveTier(new Tier());
        presets.clearPresetList();
        presets.setIsWizardPreset(true);
        assertSame(Preset.DEFAULT, presets.getCurrent());
    }

    @Test
    public void theLastPresetIsNeverRemovedAndBecomesCurrent() {
        presets.saveNewDefault(Preset.DEFAULT, "Morning");
        presets.removeIfContainsSame(Preset.DEFAULT);
        presets.setDefault(Preset.DEFAULT);

        // With a single preset left, removing it returns false and the list keeps its one entry.
        assertFalse(presets.removeIfContainsSame(presets.getPresetList().get(0)));
        assertEquals(1, presets.getPresetList().size());
        // The one preset left, titled Morning by saveNewDefault, is what getCurrent returns.
        assertEquals("Morning", presets.getCurrent().getTitle());
    }
}
