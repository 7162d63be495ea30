/*
 * Shows sound names as list rows inflated from list_item_sound. Items are enabled only at the
 * first two positions unless full access was granted in the constructor. getView greys out
 * disabled rows and shows each name after trimming it and mapping it to a display name through
 * SoundNames.
 */
package com.melvevex.zenfriend.adapters.timer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.BaseContext;
import com.melvevex.zenfriend.avm.base.adapter.BaseListAdapter;
import com.melvevex.zenfriend.util.SoundNames;

public class SoundsExpandedListAdapter extends BaseListAdapter<String> {

    /**
     * Set once in the constructor and not changed afterward, so the set of enabled rows stays the
     * same for this adapter's lifetime.
     */
    private boolean isFullAccess;

    public SoundsExpandedListAdapter(boolean isFullAccess) {
        this.isFullAccess = isFullAccess;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RelativeLayout view;
        SoundsExpandedListAdapter.ViewHolder holder;

        if (convertView == null) {

            view = (RelativeLayout) mInflater.inflate(R.layout.list_item_sound, parent, false);

            holder = SoundsExpandedListAdapter.ViewHolder.create(view);

            view.setTag(holder);
        } else {
            holder = (SoundsExpandedListAdapter.ViewHolder) convertView.getTag();
        }

        // Enabled state and text colour are set on every bind, because a recycled row may have
        // been showing a row in the other state.
        if (isEnabled(position)) {
            holder.nameTextView.setEnabled(true);
            holder.nameTextView.setTextColor(BaseContext.getContext().getResources().getColor(R.color.app_text_dark));
        } else {
            holder.nameTextView.setEnabled(false);
            holder.nameTextView.setTextColor(BaseContext.getContext().getResources().getColor(R.color.app_grey));
        }

        String soundName = getItem(position);
        // The item is trimmed before the lookup, so leading or trailing spaces in the stored
        // string do not affect the name mapping.
        soundName = soundName.trim();

        // This finds the same view by the same id that holder.nameTextView already holds.
        FontTextView nameTextView = (FontTextView) holder.rootView.findViewById(R.id.list_item_sound_name_text_view);
        nameTextView.setText(SoundNames.getNameFromResource(soundName, BaseContext.getContext()));

        return holder.rootView;
    }

    /**
     * Positions 0 and 1 are always enabled, and any other position is enabled only with full
     * access. For example, without full access, position 2 returns false.
     */
    @Override
    public boolean isEnabled(int position) {

        return position == 0 || position == 1 || isFullAccess;
    }

    /**
     * Holds the row's name view, found once per inflated row.
     */
    private static class ViewHolder {

        /**
         * Root view of the ListItemSound
         **/
        public final RelativeLayout rootView;
        public final FontTextView nameTextView;

        private ViewHolder(RelativeLayout rootView, FontTextView nameTextView) {
            this.rootView = rootView;
            this.nameTextView = nameTextView;
        }

        public static ViewHolder create(RelativeLayout rootView) {

            FontTextView nameTextView = (FontTextView) rootView.findViewById(R.id.list_item_sound_name_text_view);
            return new ViewHolder(rootView, nameTextView);
        }
    }
}
