/*
 * Renders each Session as a list row showing the time since it was performed, its duration, its
 * note and a delete icon that appears only in edit mode. replaceData and setEditable both redraw
 * every row. Each row stores its Session in a view tag, and taps pass that session to the
 * presenter, for editing from the row body or for deletion from the icon.
 */
package com.melvevex.zenfriend.app.view.mystats.sessions;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvevex.core.utils.TimeFormatUtils;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.avm.base.BaseContext;
import com.melvevex.zenfriend.avm.utils.DateUtils;

import java.util.List;

class SessionsAdapter extends RecyclerView.Adapter<SessionsAdapter.ViewHolder> {

    /**
     * Null until replaceData is first called; getItemCount reports 0 meanwhile. Holds the caller's
     * list reference as passed.
     */
    private List<Session> dataSet;
    private SessionsContract.Presenter presenter;
    /**
     * Edit mode starts off, so delete icons are hidden until setEditable(true).
     */
    private boolean editable = false;

    SessionsAdapter(SessionsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewGroup layout = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_session, parent, false);

        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // performedAt is parsed with the db_date_format pattern into an elapsed time, formatted as
        // days, hours and minutes, then inserted into the time-ago template.
        String timeSince = TimeFormatUtils.dayHourMinFromLong(DateUtils.getTimeAgo(dataSet.get(position).getPerformedAt(),
                BaseContext.getString(R.string.db_date_format)));
        String formattedTime = String.format(BaseContext.getString(R.string.community_screen_time_ago_text), timeSince);
        holder.dateAndTimeTextView.setText(formattedTime);

        // Duration is in seconds and is converted to milliseconds, e.g. 600 s becomes 600000 ms.
        // SECOND_MILLIS is a long, so the multiplication stays in long.
        holder.sessionDurationTextView.setText(TimeFormatUtils.convertFromLong(dataSet.get(position).getDuration() * TimeFormatUtils.SECOND_MILLIS));

        holder.sessionNoteTextView.setText(dataSet.get(position).getNote());

        // Visibility is set in both branches because holders are recycled. A row bound in edit
        // mode would otherwise keep its icon after edit mode ends.
        if (isEditable()) {
            holder.deleteImageView.setVisibility(View.VISIBLE);
        } else {
            holder.deleteImageView.setVisibility(View.GONE);
        }

        // The tag is refreshed on every bind, so a recycled holder's listeners act on the session
        // it currently shows.
        holder.deleteImageView.setTag(dataSet.get(position));
        holder.deleteImageView.setOnClickListener(view -> presenter.deleteSession((Session) view.getTag()));

        holder.contentLinearLayout.setTag(dataSet.get(position));
        holder.contentLinearLayout.setOnClickListener(view -> {
            presenter.navigateToEditSessionScreen((Session) view.getTag());
        });
    }

    @Override
    public int getItemCount() {
        if (dataSet != null) {
            return dataSet.size();
        }
        return 0;
    }

    void replaceData(List<Session> dataset) {
        dataSet = dataset;
        // Redraws every row; no item-level change events are sent.
        notifyDataSetChanged();
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Rebinding every row makes the delete icons appear or vanish at once.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View listItemSession;
        LinearLayout contentLinearLayout;
        FontTextView dateAndTimeTextView;
        FontTextView sessionDurationTextView;
        FontTextView sessionNoteTextView;
        ImageView deleteImageView;

        /**
         * Looks up the row's views once when the holder is created, so binding needs no further
         * lookups.
         */
        ViewHolder(View listItemSession) {
            super(listItemSession);

            this.listItemSession = listItemSession;
            contentLinearLayout = (LinearLayout) listItemSession.findViewById(R.id.list_item_session_content_linear_layout);
            dateAndTimeTextView = (FontTextView) listItemSession.findViewById(R.id.list_item_session_date_and_time_text_view);
            sessionDurationTextView = (FontTextView) listItemSession.findViewById(R.id.list_item_session_duration_text_view);
            sessionNoteTextView = (FontTextView) listItemSession.findViewById(R.id.list_item_session_note_text_view);
            deleteImageView = (ImageView) listItemSession.findViewById(R.id.list_item_session_delete_image_view);

        }
    }
}
