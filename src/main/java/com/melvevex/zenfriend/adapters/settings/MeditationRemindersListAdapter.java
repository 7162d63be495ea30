/*
 * Shows reminders as list rows inflated from list_item_meditation_reminder, and reuses each row's
 * child views through a ViewHolder kept in the row's tag. Callers register delete and choose click
 * listeners. Every bound view carries its reminder in its own tag, so one shared listener can read
 * which reminder was tapped from the clicked view. One editable flag shows or hides the remove
 * icon on all rows at once.
 */
package com.melvevex.zenfriend.adapters.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.adapter.BaseListAdapter;
import com.melvevex.zenfriend.models.Reminder;

public class MeditationRemindersListAdapter extends BaseListAdapter<Reminder> {

    private View.OnClickListener onDeleteClickListener;
    private View.OnClickListener onChooseClickListener;

    public boolean isEditable() {
        return isEditable;
    }

    private boolean isEditable;

    /**
     * Calling notifyDataSetChanged makes the list run getView again for visible rows, which is
     * where the remove icon's visibility is applied.
     */
    public void setEditable(boolean editable) {
        isEditable = editable;
        notifyDataSetChanged();
    }

    /**
     * Listeners are only attached inside getView, so a listener set here reaches a row the next
     * time that row is bound.
     */
    public void setOnDeleteClickListener(View.OnClickListener listener){
        onDeleteClickListener = listener;
    }

    public void setOnChooseClickListener(View.OnClickListener listener){
        onChooseClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LinearLayout view;
        MeditationRemindersListAdapter.ViewHolder holder;

        // Only a fresh row is inflated and given a holder; a recycled convertView already has its
        // holder in its tag from an earlier bind.
        if (convertView == null) {

            view = (LinearLayout) mInflater.inflate(R.layout.list_item_meditation_reminder, parent, false);

            holder = ViewHolder.create(view);

            view.setTag(holder);
        } else {
            holder = (MeditationRemindersListAdapter.ViewHolder) convertView.getTag();
        }

        Reminder reminder = getItem(position);

        holder.contentTextView.setText(reminder.getViewString());

        // The reminder goes into the icon's tag, so the shared delete listener can get it with
        // getTag on the clicked view.
        if (onDeleteClickListener != null) {
            holder.removeImageView.setOnClickListener(onDeleteClickListener);
            holder.removeImageView.setTag(reminder);
        }

        if (onChooseClickListener != null) {
            holder.contentTextView.setOnClickListener(onChooseClickListener);
            holder.contentTextView.setTag(reminder);
        }

        // Visibility is set on every bind because recycled rows keep the state from whatever item
        // they showed before.
        if (isEditable()) {
            holder.removeImageView.setVisibility(View.VISIBLE);
        } else {
            holder.removeImageView.setVisibility(View.GONE);
        }

        return holder.rootView;
    }

    /**
     * Looks up the row's children once per inflated row, so scrolling does not repeat
     * findViewById.
     */
    private static class ViewHolder {
        public final LinearLayout rootView;
        public final FontTextView contentTextView;
        public final ImageView removeImageView;

        private ViewHolder(LinearLayout rootView, FontTextView contentTextView, ImageView removeImageView) {
            this.rootView = rootView;
            this.contentTextView = contentTextView;
            this.removeImageView = removeImageView;
        }

        public static MeditationRemindersListAdapter.ViewHolder create(LinearLayout rootView) {
            FontTextView contentTextView = (FontTextView) rootView.findViewById(R.id.list_item_meditation_reminder_content_text_view);
            ImageView removeImageView = (ImageView) rootView.findViewById(R.id.list_item_meditation_reminder_remove_image_view);
            return new MeditationRemindersListAdapter.ViewHolder(rootView, contentTextView, removeImageView);
        }
    }
}
