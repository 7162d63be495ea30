package com.melvevex.zenfriend.managers.reminder;

import com.melvevex.zenfriend.models.Reminder;

/**
 * Describes reminder list modifications
 */
public interface OnReminderListChangeListener {
    /**
     * Called when a <code>reminder</code> is added to reminders list
     *
     * @param reminder that has been added
     */
    void onAdd(Reminder reminder);

    /**
     * Called when a <code>reminder</code> is removed from reminders list
     *
     * @param reminder that has been deleted
     */
    void onRemove(Reminder reminder);

    /**
     * Called after a certain <code>reminder</code> is being changed
     *
     * @param reminder that has been changed
     */
    void onUpdate(Reminder reminder);
}
