/*
 * Holds one timed setup: an id, a title, a duration in milliseconds, a beginning bell, an ending
 * bell and a list of interval bells. It is Serializable so it can be stored or passed as a whole.
 * Two shared presets, DEFAULT and WIZARD, are built when the class first loads. equals and
 * hashCode look only at id and title, so presets that differ in bells or duration can still
 * compare equal.
 */
package com.melvevex.core.core.model;

import com.melvevex.core.core.model.bell.BeginningBell;
import com.melvevex.core.core.model.bell.Bell;
import com.melvevex.core.core.model.bell.IntervalBell;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.BaseContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Preset implements Serializable{

    /**
     * Built during class loading, and its title is read through BaseContext, so that context must
     * be ready before Preset is first used.
     */
    public static final Preset DEFAULT = createDefaultPreset();
    public static final Preset WIZARD = createWizardPreset();

    private static final String TAG = Preset.class.getName();

    private int id;
    private String title;
    private long duration;
    private BeginningBell beginningBell;
    private Bell endingBell;

    private List<IntervalBell> intervalBellArrayList = new ArrayList<>();

    public Preset() {}

    /**
     * The copy's id is the source id plus one, so a source id of 4 gives 5. The bells and the
     * interval-bell list are shared by reference, so adding a bell to the copy's list also shows
     * up in the source.
     */
    public Preset(Preset preset) {
        this.id = preset.id + 1;
        this.title = preset.title;
        this.duration = preset.duration;
        this.beginningBell = preset.beginningBell;
        this.endingBell = preset.endingBell;
        this.intervalBellArrayList = preset.intervalBellArrayList;
    }

    private static Preset createDefaultPreset() {
        final Preset preset = new Preset();
        // 20 × 60 × 1000 = 1,200,000 ms, which is twenty minutes. The L suffixes keep the product
        // in long arithmetic.
        preset.setDuration(20L * 60L * 1000L);
        preset.setTitle(BaseContext.getContext().getString(R.string.default_preset_name));
        preset.setBeginningBell(BeginningBell.DEFAULT);
        preset.setEndingBell(Bell.DEFAULT);
        return preset;
    }

    private static Preset createWizardPreset() {
        final Preset preset = new Preset();
        preset.setTitle("Wizard");
        // 7 × 1000 = 7,000 ms, which is seven seconds.
        preset.setDuration(7L * 1000L);
        preset.setBeginningBell(BeginningBell.WIZARD);
        preset.setEndingBell(Bell.DEFAULT);
        return preset;
    }

    public int getId() {
        return id;
    }


    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public BeginningBell getBeginningBell() {
        return beginningBell;
    }

    public void setBeginningBell(BeginningBell beginningBell) {
        this.beginningBell = beginningBell;
    }

    public Bell getEndingBell() {
        return endingBell;
    }

    public void setEndingBell(Bell endingBell) {
        this.endingBell = endingBell;
    }

    public List<IntervalBell> getIntervalBellsList() {
        return intervalBellArrayList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Preset preset = (Preset) o;

        if (!title.equals(preset.title)) {
            return false;
        }

        if (id != preset.id) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31 × id + the title hash from the same two fields equals compares, with a null
        // title adding 0. For example, id 2 with a null title hashes to 62.
        int result = id;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    /**
     * Changes the same list that getIntervalBellsList returns to callers.
     */
    public void addIntervalBell(IntervalBell intervalBell) {
        intervalBellArrayList.add(intervalBell);
    }

    public void removeIntervalBell(IntervalBell intervalBell) {
        intervalBellArrayList.remove(intervalBell);
    }
}
