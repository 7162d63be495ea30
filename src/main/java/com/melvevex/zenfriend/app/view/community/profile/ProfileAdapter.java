/*
 * Shows one user's meditation sessions in a RecyclerView list, framed by header and footer views
 * supplied from outside. Positions run headers first, then sessions, then footers, and
 * getItemViewType and onBindViewHolder both use that order to map a position to its list. The
 * screen fills the list with setInitialData and then setNextItems, while rows call back into the
 * presenter for paging, likes, comments, the likes list and the upgrade screen. Every session row
 * is written from the single user given to setUser, so setUser must be called before any session
 * row binds, because the user's fields are read without a null check.
 */
package com.melvevex.zenfriend.app.view.community.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.ImageLoaderFactory;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.melvevex.core.utils.TimeFormatUtils;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.Application;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.mysessions.SessionsResponse;
import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.avm.base.BaseContext;
import com.melvevex.zenfriend.avm.utils.DateUtils;
import com.melvevex.zenfriend.avm.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes. Only TYPE_ITEM is told apart in onCreateViewHolder, so headers and footers
     * share the same FrameLayout holder type.
     */
    private static final int TYPE_HEADER = 11;
    private static final int TYPE_ITEM = 33;
    private static final int TYPE_FOOTER = 22;

    /**
     * Sessions in display order. setInitialData replaces them and setNextItems appends to them.
     */
    private List<Session> dataSet = new ArrayList<>();
    /**
     * Headers and footers are kept as ready-made views rather than layouts. Each bind moves the
     * view into whichever holder is bound to its position.
     */
    private List<View> headers = new ArrayList<>();
    private List<View> footers = new ArrayList<>();
    private ProfileContract.Presenter presenter;
    private User user;
    /**
     * Session total reported by the server. The header shows it, and it is compared with the
     * number loaded so far to decide whether the load-more button appears.
     */
    private int totalSessions;
    /**
     * One image loader shared by every row for avatar downloads.
     */
    private final ImageLoader imageLoader = ImageLoaderFactory.getInstance().createNewImageLoader(10);

    ProfileAdapter(ProfileContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Session rows inflate the list item layout. Any other type gets an empty full-width
        // FrameLayout, which prepareHeaderFooter fills at bind time.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_friend, parent, false);
            return new ViewHolder(view);
        } else {
            FrameLayout layout = new FrameLayout(parent.getContext());
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderFooterViewHolder(layout);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int elementPosition = position;
        // Header positions are 0 to headers.size()-1. Each header view must contain the
        // sessions-count text view, and its text is rebuilt on every bind as the total, a space,
        // then the label.
        if (elementPosition < headers.size()) {
            View headerView = headers.get(elementPosition);
            FontTextView totalSessionsTextView = headerView.findViewById(R.id.profile_activity_header_list_sessions);
            totalSessionsTextView.setText(totalSessions + " " + BaseContext.getString(R.string.profile_activity_header_list_sessions));
            prepareHeaderFooter((HeaderFooterViewHolder) holder, headerView);
            return;
        }

        // The position becomes an index into dataSet. For example, with 1 header and 5 sessions,
        // position 6 becomes 5, which is past the data, so it selects footer 0.
        elementPosition -= headers.size();
        if (elementPosition >= dataSet.size()) {
            View footerView = footers.get(elementPosition - dataSet.size());
            Button loadMoreButton = footerView.findViewById(R.id.profile_load_sessions_button);
            // The button stays visible while fewer sessions are loaded than the total. For
            // example, with a total of 25 and 10 loaded it shows, and a tap asks the presenter for
            // the next page. When the counts are equal it is removed from the layout.
            if (totalSessions != dataSet.size()) {
                loadMoreButton.setVisibility(View.VISIBLE);
                loadMoreButton.setOnClickListener(view -> presenter.startLoadNext());
            }else {
                loadMoreButton.setVisibility(View.GONE);
            }
            prepareHeaderFooter((HeaderFooterViewHolder) holder, footerView);
            return;
        }
        Session session = dataSet.get(elementPosition);
        final int sessionId = session.getId();
        ViewHolder itemholder = (ViewHolder) holder;

        String userFirstName = Utils.validString(user.getFirstName());
        String userCity = Utils.validString(user.getCity());
        // Duration is in seconds. SECOND_MILLIS is a long, so the product stays in long arithmetic,
        // e.g. 90 s becomes 90000 ms.
        String time = TimeFormatUtils.convertFromLong(session.getDuration() * TimeFormatUtils.SECOND_MILLIS);

        final ForegroundColorSpan colorForegroundSpan = new ForegroundColorSpan(Color.BLACK);
        final ForegroundColorSpan colorForegroundSpanCity = new ForegroundColorSpan(Color.BLACK);
        final ForegroundColorSpan colorForegroundSpanDuration = new ForegroundColorSpan(Color.BLACK);

        Spannable spannable;
        String sourceString;

        // A non-empty city selects the template that includes the city. Otherwise the template
        // with only name and duration is used.
        if (user.getCity() != null && !user.getCity().isEmpty()) {
            sourceString = BaseContext.getString(R.string.completed_in_of_meditation,
                    userFirstName,
                    userCity,
                    time);
            spannable = new SpannableString(sourceString);
            // Each span colours the first match that indexOf finds for its value, with an
            // exclusive end. For example, a name "Ann" at index 0 is coloured over 0 to 3.
            spannable.setSpan(colorForegroundSpan, sourceString.indexOf(userFirstName),
                    sourceString.indexOf(userFirstName) + userFirstName.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(colorForegroundSpanCity, sourceString.indexOf(userCity),
                    sourceString.indexOf(userCity) + userCity.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(colorForegroundSpanDuration, sourceString.indexOf(time),
                    sourceString.indexOf(time) + time.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            itemholder.infoTextView.setText(spannable);
        } else {
            sourceString = BaseContext.getString(R.string.completed_of_meditation,
                    userFirstName,
                    time);
            spannable = new SpannableString(sourceString);
            spannable.setSpan(colorForegroundSpan, sourceString.indexOf(userFirstName),
                    sourceString.indexOf(userFirstName) + userFirstName.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(colorForegroundSpanDuration, sourceString.indexOf(time),
                    sourceString.indexOf(time) + time.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            itemholder.infoTextView.setText(spannable);
        }

        // INVISIBLE, not GONE, so the row keeps the badge's space when the user is not a
        // supporter.
        if (user.getIsSupporter()) {
            itemholder.supporterButton.setText(BaseContext.getString(R.string.supporter));
            itemholder.supporterButton.setBackgroundResource(R.drawable.btn_supporter);
            itemholder.supporterButton.setVisibility(View.VISIBLE);
            itemholder.supporterButton.setOnClickListener(v -> presenter.navigateToUpgradeScreen());
        } else {
            itemholder.supporterButton.setVisibility(View.INVISIBLE);
        }

        // A note shows only when it is public and has text. A recycled row hides the note
        // otherwise, so a previous row's note cannot stay visible.
        if (session.getIsNotePublic()
                && session.getNote() != null
                && !session.getNote().isEmpty()){
            itemholder.noteTextView.setVisibility(View.VISIBLE);
            itemholder.noteTextView.setText(session.getNote());
        }else{
            itemholder.noteTextView.setVisibility(View.GONE);
        }

        if(session.getLikedByMe()){
            itemholder.likeImageView.setSelected(true);
        }else{
            itemholder.likeImageView.setSelected(false);
        }

        // getQuantityString uses the count to pick the plural form and passes it again as a long
        // format argument. For example, 1 picks the singular form and 3 the plural.
        Context context = Application.getContext();
        Resources res = context.getResources();
        String commentQuantityPluralString =
                res.getQuantityString(R.plurals.numberOfComments, session.getComments(), (long)session.getComments());
        itemholder.commentTextView.setText(commentQuantityPluralString);

        String likeQuantityPluralString =
                res.getQuantityString(R.plurals.numberOfLikes, session.getLikes(), (long)session.getLikes());
        itemholder.likeTextView.setText(likeQuantityPluralString);

        // The update is optimistic. The tap sends the request and flips the local flag and count
        // at once without waiting for the server, then notifyDataSetChanged rebinds the rows so
        // the icon and count refresh. For example, 4 likes not liked becomes 5 liked.
        itemholder.likeImageView.setOnClickListener(view -> {
            int likesCount = session.getLikes();
            if(session.getLikedByMe()){
                presenter.performUnlike(sessionId);
                session.setLikedByMe(false);
                session.setLikes(likesCount - 1);
            }else{
                presenter.performLike(sessionId);
                session.setLikedByMe(true);
                session.setLikes(likesCount + 1);
            }
            notifyDataSetChanged();
        });

        // The presenter ignores this tap when the session has 0 likes.
        itemholder.likeTextView.setOnClickListener(view -> presenter.navigateToLikesActivity(session));

        if(session.getCommentedByMe()){
            itemholder.commentImageView.setSelected(true);
        }else{
            itemholder.commentImageView.setSelected(false);
        }

        // Hide comment and like block if comments are disabled
        if (session.getAreCommentsEnabled() != null && !session.getAreCommentsEnabled()){
            itemholder.commentBlock.setVisibility(View.GONE);
            itemholder.likeBlock.setVisibility(View.GONE);
        }else{
            itemholder.commentBlock.setVisibility(View.VISIBLE);
            itemholder.likeBlock.setVisibility(View.VISIBLE);
        }

        itemholder.commentBlock.setOnClickListener(v -> presenter.navigateToCommentsScreen(sessionId));

        // The time since performedAt is worked out using the database date-format pattern,
        // formatted as days, hours and minutes, and then put into the time-ago template.
        String timeAgoValue = TimeFormatUtils.dayHourMinFromLong(DateUtils.getTimeAgo(session.getPerformedAt(), BaseContext.getString(R.string.db_date_format)));
        String timeAgo = String.format(BaseContext.getString(R.string.community_screen_time_ago_text), timeAgoValue);
        itemholder.sessionTimeAgo.setText(timeAgo);
        itemholder.avatarImageView.setDefaultImageResId(R.drawable.img_empty_avatar);
        // The default image is shown until the view has loaded the user's avatar from its address,
        // which it keeps through later layouts. No address or an empty one keeps the default.
        itemholder.avatarImageView.setImageUrl(user.getImage(), imageLoader);
    }

    @Override
    public int getItemCount() {
        if (dataSet != null) {
            return headers.size() + dataSet.size() + footers.size();
        }

        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Same headers-sessions-footers order that onBindViewHolder uses.
        if (position < headers.size()) {
            return TYPE_HEADER;
        } else if (position >= headers.size() + dataSet.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Android lets a view have only one parent, and addView throws if the child already has one.
     * So the view is detached from its previous holder first, and removeAllViews clears whatever
     * this recycled holder showed before.
     */
    private void prepareHeaderFooter(HeaderFooterViewHolder holder, View view) {
        holder.layout.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        holder.layout.addView(view);
    }

    /**
     * Used for the first page. It replaces both the total and the whole session list.
     */
    void setInitialData(SessionsResponse response) {
        this.totalSessions = response.getTotalSessions();
        dataSet.clear();
        dataSet.addAll(response.getSessions());
        notifyDataSetChanged();
    }

    /**
     * Appends one further page. The total stays as set by setInitialData.
     */
    void setNextItems(List<Session> dataSet) {
        this.dataSet.addAll(dataSet);
        notifyDataSetChanged();
    }

    void addHeader(View v) {
        // A view already present is ignored. A new header goes last among the headers, so the
        // insertion is reported at headers.size()-1.
        if (!headers.contains(v)) {
            headers.add(v);
            notifyItemInserted(headers.size()-1);
        }
    }

    void addFooter(View v) {
        if (!footers.contains(v)) {
            footers.add(v);
            // A new footer becomes the last row, so the index reported is the item count minus
            // one.
            notifyItemInserted(headers.size() + dataSet.size() + footers.size() - 1);
        }
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Looks up the session row's child views once, so binds only set their contents.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        View rootView;
        NetworkImageView avatarImageView;
        FontTextView infoTextView;
        FontTextView sessionTimeAgo;
        FontTextView noteTextView;
        Button supporterButton;
        LinearLayout likeBlock;
        LinearLayout commentBlock;
        FontTextView likeTextView;
        FontTextView commentTextView;
        ImageView likeImageView;
        ImageView commentImageView;

        ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            avatarImageView = rootView.findViewById(R.id.list_item_friend_photo_image_view);
            infoTextView = rootView.findViewById(R.id.list_item_friend_info_text_view);
            supporterButton = rootView.findViewById(R.id.list_item_friend_supporter_button);
            sessionTimeAgo = rootView.findViewById(R.id.list_item_friend_duration_text_view);
            noteTextView = rootView.findViewById(R.id.list_item_friend_note_text_view);
            likeBlock = rootView.findViewById(R.id.like_block);
            commentBlock = rootView.findViewById(R.id.comment_block);
            likeImageView = rootView.findViewById(R.id.like_image_view);
            commentImageView = rootView.findViewById(R.id.comment_image_view);
            likeTextView = rootView.findViewById(R.id.like_text_view);
            commentTextView = rootView.findViewById(R.id.comment_text_view);
        }
    }

    /**
     * Wraps the empty FrameLayout that a header or footer view is placed into.
     */
    private class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
        FrameLayout layout;

        HeaderFooterViewHolder(View itemView) {
            super(itemView);

            this.layout = (FrameLayout) itemView;
        }
    }
}
