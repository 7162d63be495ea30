/*
 * Shows interval bells as list rows inflated from list_item_interval_bell. For each bell, getView
 * builds a time line that depends on the bell's type and a details line with sound, bell count and
 * volume. Delete and choose listeners are attached with the bell as the view's tag. The editable
 * flag controls whether delete icons appear, and setEditable refreshes the list to apply it.
 */
package com.melvevex.zenfriend.adapters.timer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvevex.core.core.model.bell.IntervalBell;
import com.melvevex.core.utils.TimeFormatUtils;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.adapter.BaseListAdapter;

public class IntervalBellsListAdapter extends BaseListAdapter<IntervalBell> {

    /**
     * If the IntervalBellsListAdapter is editable, then delete interval bell buttons are shown
     **/
    private boolean editable = false;
    private View.OnClickListener onDeleteClickListener;
    private View.OnClickListener onChooseClickListener;

    public boolean isEditable() {
        return editable;
    }

    /**
     * notifyDataSetChanged makes visible rows bind again, so their delete icons pick up the new
     * visibility.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    public View.OnClickListener getOnDeleteClickListener() {
        return onDeleteClickListener;
    }

    public void setOnDeleteClickListener(View.OnClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public View.OnClickListener getOnChooseClickListener() {
        return onChooseClickListener;
    }

    public void setOnChooseClickListener(View.OnClickListener onChooseClickListener) {
        this.onChooseClickListener = onChooseClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LinearLayout view;
        IntervalBellsListAdapter.ViewHolder holder;

        if (convertView == null) {

            view = (LinearLayout) mInflater.inflate(R.layout.list_item_interval_bell, parent, false);

            holder = ViewHolder.create(view);

            view.setTag(holder);
        } else {
            holder = (IntervalBellsListAdapter.ViewHolder) convertView.getTag();
        }

        IntervalBell intervalBell = getItem(position);

        // The bell in the tag lets one shared listener know which row's item was deleted or
        // chosen.
        if (onDeleteClickListener != null) {
            holder.deleteImageView.setOnClickListener(onDeleteClickListener);
            holder.deleteImageView.setTag(intervalBell);
        }

        if (onChooseClickListener != null) {
            holder.contentLinearLayout.setOnClickListener(onChooseClickListener);
            holder.contentLinearLayout.setTag(intervalBell);
        }

        if (isEditable()) {
            holder.deleteImageView.setVisibility(View.VISIBLE);
        } else {
            holder.deleteImageView.setVisibility(View.GONE);
        }

        // For REPEAT_EVERY the text is "every" plus the formatted time, such as "every" followed
        // by the formatted value. FROM_START and BEFORE_END put the time first and then the
        // lowercased label.
        switch (intervalBell.getIntervalBellType()) {
            case REPEAT_EVERY:
                holder.timeTextView.setText(getString(R.string.every) + " " + TimeFormatUtils.convertFromLongDynamic(intervalBell.getTime()));
                break;
            case FROM_START:
                holder.timeTextView.setText(TimeFormatUtils.convertFromLongDynamic(intervalBell.getTime()) + " " + getString(R.string.from_start).toLowerCase());
                break;
            case BEFORE_END:
                holder.timeTextView.setText(TimeFormatUtils.convertFromLongDynamic(intervalBell.getTime()) + " " + getString(R.string.before_end).toLowerCase());
                break;
        }

        // Volume is treated as a fraction: it is multiplied by 100 and truncated to an int, so 0.5
        // shows as 50 and 0.257 as 25, followed by "%" and the volume label.
        holder.detailsTextView.setText(intervalBell.getSelectedSound().getName() + ", " + intervalBell.getBellCount() + " " + getString(R.string.sound) + ", " + Integer.toString((int) (intervalBell.getVolume() * 100.0F)) + "% " + getString(R.string.volume));

        return holder.rootView;
    }

    /**
     * Caches the row's children so findViewById runs once per inflated row.
     */
    private static class ViewHolder {

        /**
         * Root view of the ListItemIntervalBell
         **/
        public final LinearLayout rootView;
        public final ImageView deleteImageView;
        public final LinearLayout contentLinearLayout;
        public final FontTextView typeTextView;
        public final FontTextView timeTextView;
        public final FontTextView detailsTextView;

        private ViewHolder(LinearLayout rootView, ImageView deleteImageView, LinearLayout contentLinearLayout, FontTextView typeTextView, FontTextView timeTextView, FontTextView detailsTextView) {
            this.rootView = rootView;
            this.deleteImageView = deleteImageView;
            this.contentLinearLayout = contentLinearLayout;
            this.typeTextView = typeTextView;
            this.timeTextView = timeTextView;
            this.detailsTextView = detailsTextView;
        }

        public static IntervalBellsListAdapter.ViewHolder create(LinearLayout rootView) {

            ImageView deleteImageView = (ImageView) rootView.findViewById(R.id.list_item_interval_bell_delete_image_view);

            LinearLayout contentLinearLayout = (LinearLayout) rootView.findViewById(R.id.list_item_interval_bell_content_linear_layout);

            FontTextView typeTextView = (FontTextView) rootView.findViewById(R.id.list_item_interval_bell_type_text_view);
            FontTextView timeTextView = (FontTextView) rootView.findViewById(R.id.list_item_interval_bell_time_text_view);
            FontTextView detailsTextView = (FontTextView) rootView.findViewById(R.id.list_item_interval_bell_details_text_view);

            return new IntervalBellsListAdapter.ViewHolder(rootView, deleteImageView, contentLinearLayout, typeTextView, timeTextView, detailsTextView);
        }
    }
}
