/*
 * Shows meditation sessions newest first in list rows inflated from list_item_session.
 * setCollection stores the sessions through the base class and then sorts them by date,
 * descending. getView fills each row with the formatted duration, the date in the device's default
 * time zone and configured locale, and the note when there is one. Registered listeners are
 * attached with the session as the view's tag. The editable flag shows or hides the delete icon on
 * every row.
 */
package com.melvevex.zenfriend.adapters.stats;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvevex.core.core.model.Session;
import com.melvevex.core.utils.TimeFormatUtils;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.BaseContext;
import com.melvevex.zenfriend.avm.base.adapter.BaseListAdapter;
import com.melvevex.zenfriend.avm.utils.DateUtils;

import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.TimeZone;

public class SessionsListAdapter extends BaseListAdapter<Session> {

    private static final String TAG = SessionsListAdapter.class.getCanonicalName();

    /**
     * If the SessionsListAdapter is editable, then delete sessions buttons are shown
     **/
    private boolean editable = false;
    private View.OnClickListener onDeleteClickListener;
    private View.OnClickListener onChooseClickListener;
    private View.OnLongClickListener onLongClickListener;

    /**
     * Sorting happens after the base class stores the collection, so the order applies to the list
     * that getItem reads from.
     */
    @Override
    public void setCollection(Collection<Session> collection) {

        super.setCollection(collection);

        Collections.sort(getCollection(), new Comparator<Session>() {
            @Override
            public int compare(Session lhs, Session rhs) {
                // Comparing rhs to lhs reverses the natural order. With dates 5 and 9, compare(5,
                // 9) is positive, so 9 comes first.
                return rhs.getDate().compareTo(lhs.getDate());
            }
        });

        // Refreshes visible rows so they show the new order.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LinearLayout view;
        ViewHolder holder;

        if (convertView == null) {

            view = (LinearLayout) mInflater.inflate(R.layout.list_item_session, parent, false);

            holder = ViewHolder.create(view);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Session session = getItem(position);

        holder.durationTextView.setText(TimeFormatUtils.convertFromLong(session.getDuration()));

        // Formatting uses the device's current default zone and the locale from the app resources'
        // configuration, so the shown text follows the user's settings.
        TimeZone timeZone = TimeZone.getDefault();

        Locale locale = BaseContext.getContext().getResources().getConfiguration().locale;

        // The stored long is turned into a Calendar, and its zone is set before formatting with
        // the db_date_format pattern.
        Calendar cal = DateUtils.convertFromLong(session.getDate());
        cal.setTimeZone(timeZone);

        String date = DateUtils.dateToString(cal, getString(R.string.db_date_format), locale, timeZone);

        holder.dateAndTimeTextView.setText(date);

        if (onDeleteClickListener != null) {
            holder.deleteImageView.setOnClickListener(onDeleteClickListener);
            holder.deleteImageView.setTag(session);
        }

        if (onChooseClickListener != null) {
            holder.contentLinearLayout.setOnClickListener(onChooseClickListener);
            holder.contentLinearLayout.setTag(session);
        }

        // The choose and long-click listeners both read the same tag on contentLinearLayout, which
        // holds the session either way.
        if (onLongClickListener != null) {
            holder.contentLinearLayout.setOnLongClickListener(onLongClickListener);
            holder.contentLinearLayout.setTag(session);
        }

        // Only a null note hides the view. A non-null note, even an empty one, leaves the view
        // visible and sets its text, which also replaces any note left from a recycled row.
        if(session.getNote() != null) {
            holder.noteTextView.setVisibility(View.VISIBLE);
            holder.noteTextView.setText(session.getNote());
        } else {
            holder.noteTextView.setVisibility(View.GONE);
        }

        // Set on each bind, because a recycled row may come from a bind made in the other mode.
        if (isEditable()) {
            holder.deleteImageView.setVisibility(View.VISIBLE);
        } else {
            holder.deleteImageView.setVisibility(View.GONE);
        }

        return holder.rootView;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    public void setOnDeleteClickListener(View.OnClickListener listener){
        onDeleteClickListener = listener;
    }

    public void setOnChooseClickListener(View.OnClickListener listener) {
        onChooseClickListener = listener;
    }


    public void setOnLongClickListener(View.OnLongClickListener listener) {
        onLongClickListener = listener;
    }

    /**
     * Holds the row's children, found once per inflated row.
     */
    private static class ViewHolder {

        private boolean isEditable = false;
        /**
         * Root view of the ListItemSession
         * **/
        public final LinearLayout rootView;
        public final ImageView deleteImageView;
        public final LinearLayout contentLinearLayout;
        public final FontTextView dateAndTimeTextView;
        public final FontTextView durationTextView;
        public final FontTextView noteTextView;

        private ViewHolder(LinearLayout rootView, LinearLayout contentLinearLayout, ImageView deleteImageView, FontTextView dateAndTimeTextView, FontTextView durationTextView, FontTextView noteTextView) {
            this.rootView = rootView;
            this.deleteImageView = deleteImageView;
            this.contentLinearLayout = contentLinearLayout;
            this.dateAndTimeTextView = dateAndTimeTextView;
            this.durationTextView = durationTextView;
            this.noteTextView = noteTextView;
        }

        public static ViewHolder create(LinearLayout rootView) {

            ImageView deleteImageView = (ImageView) rootView.findViewById(R.id.list_item_session_delete_image_view);

            FontTextView dateAndTime = (FontTextView) rootView.findViewById(R.id.list_item_session_date_and_time_text_view);
            FontTextView duration = (FontTextView) rootView.findViewById(R.id.list_item_session_duration_text_view);
            FontTextView note = (FontTextView) rootView.findViewById(R.id.list_item_session_note_text_view);

            LinearLayout contentLinearLayout = (LinearLayout) rootView.findViewById(R.id.list_item_session_content_linear_layout);

            return new ViewHolder(rootView, contentLinearLayout, deleteImageView, dateAndTime, duration, note);
        }
    }
}
