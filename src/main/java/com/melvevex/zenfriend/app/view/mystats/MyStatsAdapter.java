/*
 * Lists a user's sessions in a RecyclerView between added header and footer views. Positions run
 * in order: headers first, then the dataSet items, then the footers. getItemViewType,
 * onBindViewHolder and getItemCount all assume that order. Header and footer rows get an empty
 * FrameLayout, and the stored view is moved into it at bind time. Item rows show the single user
 * given to setUser together with each session's duration, note, like and comment counts and time
 * since it was performed, and they forward taps to the presenter. totalSessions from
 * setInitialData decides whether the footer's load-next button appears; setNextItems appends
 * further pages.
 */
package com.melvevex.zenfriend.app.view.mystats;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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

public class MyStatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values are only compared with each other; headers and footers share one holder class
     * and are told apart by position.
     */
    private static final int TYPE_HEADER = 11;
    private static final int TYPE_FOOTER = 22;
    private static final int TYPE_ITEM = 33;

    private List<Session> dataSet = new ArrayList<>();
    /**
     * These hold the views passed to addHeader and addFooter, in the order they were added.
     */
    private List<View> headers = new ArrayList<>();
    private List<View> footers = new ArrayList<>();
    private MyStatsContract.Presenter presenter;
    /**
     * The total from the latest SessionsResponse, compared with dataSet.size() to decide whether
     * more pages can be loaded.
     */
    private int totalSessions;
    /**
     * Must be set before any item row binds, because every item row reads this user's name, city,
     * supporter flag and image.
     */
    private User user;
    /**
     * A single loader is shared by the avatars of every row in this adapter.
     */
    private final ImageLoader imageLoader = ImageLoaderFactory.getInstance().createNewImageLoader(10);

    MyStatsAdapter(MyStatsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Item rows inflate list_item_friend. Both header and footer types get a fresh FrameLayout
        // that fills the parent's width and is filled during binding.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_friend, parent, false);
            return new MyStatsAdapter.ViewHolder(view);
        } else {
            FrameLayout layout = new FrameLayout(parent.getContext());
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderFooterViewHolder(layout);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // With 1 header, 3 sessions and 1 footer, position 0 is the header, positions 1 to 3 are
        // sessions 0 to 2, and position 4 is footer 4 - 3 - 1 = 0.
        if (position < headers.size()) {

            View headerItem = headers.get(position);
            // Each header view must contain this text view; it shows the total session count, not
            // the number loaded so far.
            FontTextView headerTextView = (FontTextView) headerItem.findViewById(R.id.profile_activity_header_list_sessions);
            headerTextView.setText(totalSessions + " " + BaseContext.getString(R.string.profile_activity_header_list_sessions));

            prepareHeaderFooter((HeaderFooterViewHolder) holder, headerItem);

        } else if (position >= headers.size() + dataSet.size()) {

            View footerItem = footers.get(position - dataSet.size() - headers.size());
            Button loadNextButton = (Button) footerItem.findViewById(R.id.profile_load_sessions_button);

            // With a total of 25 and 20 loaded, the button shows and asks the presenter for the
            // next page; once all 25 are loaded it is removed from the layout.
            if (totalSessions != dataSet.size()) {
                loadNextButton.setVisibility(View.VISIBLE);
                loadNextButton.setOnClickListener((v) -> presenter.startLoadNext());
            } else {
                loadNextButton.setVisibility(View.GONE);
            }

            prepareHeaderFooter((HeaderFooterViewHolder) holder, footerItem);

        } else {

            Session session = dataSet.get(position - headers.size());
            final int id = session.getId();

            ViewHolder viewHolder = (ViewHolder) holder;

            String userFirstName = Utils.validString(user.getFirstName());
            String userCity = Utils.validString(user.getCity());
            // Session durations are treated here as seconds and scaled to milliseconds before
            // formatting.
            String userTime = TimeFormatUtils.convertFromLong(session.getDuration() * TimeFormatUtils.SECOND_MILLIS);

            ForegroundColorSpan colorSpanUserFirstName = new ForegroundColorSpan(Color.BLACK);
            ForegroundColorSpan colorSpanUserCity = new ForegroundColorSpan(Color.BLACK);
            ForegroundColorSpan colorSpanUserTime = new ForegroundColorSpan(Color.BLACK);

            // A non-empty city selects the template that includes it. Each inserted value is
            // coloured black at the first place indexOf finds it in the final text.
            if (user.getCity() != null && !user.getCity().isEmpty()) {
                String text = BaseContext.getString(R.string.completed_in_of_meditation, userFirstName, userCity, userTime);
                Spannable wordToSpan = new SpannableString(text);
                wordToSpan.setSpan(colorSpanUserFirstName, text.indexOf(userFirstName), text.indexOf(userFirstName) + userFirstName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordToSpan.setSpan(colorSpanUserCity, text.indexOf(userCity), text.indexOf(userCity) + userCity.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordToSpan.setSpan(colorSpanUserTime, text.indexOf(userTime), text.indexOf(userTime) + userTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.infoTextView.setText(wordToSpan);
            } else {
                String text = BaseContext.getString(R.string.completed_of_meditation, userFirstName, userTime);
                Spannable wordToSpan = new SpannableString(text);
                wordToSpan.setSpan(colorSpanUserFirstName, text.indexOf(userFirstName), text.indexOf(userFirstName) + userFirstName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordToSpan.setSpan(colorSpanUserTime, text.indexOf(userTime), text.indexOf(userTime) + userTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.infoTextView.setText(wordToSpan);
            }

            // INVISIBLE keeps the badge's space, so row layouts line up whether or not the user is
            // a supporter.
            if (user.getIsSupporter()) {
                viewHolder.supporterButton.setText(BaseContext.getString(R.string.supporter));
                viewHolder.supporterButton.setBackgroundResource(R.drawable.btn_supporter);
                viewHolder.supporterButton.setVisibility(View.VISIBLE);
                viewHolder.supporterButton.setOnClickListener((v) -> presenter.navigateToUpgradeScreen());
            } else {
                viewHolder.supporterButton.setVisibility(View.INVISIBLE);
            }

            // The note shows only when it is public and non-empty; GONE removes its space
            // entirely.
            if (session.getIsNotePublic() && session.getNote() != null && !session.getNote().isEmpty()) {
                viewHolder.noteTextView.setVisibility(View.VISIBLE);
                viewHolder.noteTextView.setText(session.getNote());
            } else {
                viewHolder.noteTextView.setVisibility(View.GONE);
            }

            // Both branches set the state because holders are recycled; otherwise a row could keep
            // the liked state of an earlier session.
            if (session.getLikedByMe()) {
                viewHolder.likeImageView.setSelected(true);
            } else {
                viewHolder.likeImageView.setSelected(false);
            }

            Resources res = Application.getContext().getResources();

            long commentsCount = session.getComments();
            // The count picks the plural form and is also the format argument; it is cast to int
            // only for choosing the form.
            String commentsText = res.getQuantityString(R.plurals.numberOfComments, (int) commentsCount, commentsCount);
            viewHolder.commentTextView.setText(commentsText);

            long likesCount = session.getLikes();
            String likeText = res.getQuantityString(R.plurals.numberOfLikes, (int) likesCount, likesCount);
            viewHolder.likeTextView.setText(likeText);

            // The local session is updated right after the presenter call, without waiting for a
            // reply. For example, 4 likes and not liked becomes performLike, likedByMe true and 5
            // likes. Rebinding then refreshes the counts.
            viewHolder.likeImageView.setOnClickListener((v) -> {

                int likeNumber = session.getLikes();

                if (session.getLikedByMe()) {
                    presenter.performUnlike(id);
                    session.setLikedByMe(false);
                    session.setLikes(--likeNumber);
                } else {
                    presenter.performLike(id);
                    session.setLikedByMe(true);
                    session.setLikes(++likeNumber);
                }

                // This rebinds every row, headers and footer included, not only the tapped one.
                notifyDataSetChanged();
            });

            viewHolder.likeTextView.setOnClickListener((v) -> presenter.navigateToLikesActivity(session));

            if (session.getCommentedByMe()) {
                viewHolder.commentImageView.setSelected(true);
            } else {
                viewHolder.commentImageView.setSelected(false);
            }

            // A null flag counts as enabled; disabled comments hide both the comment block and the
            // like block.
            if (session.getAreCommentsEnabled() == null || session.getAreCommentsEnabled()) {
                viewHolder.commentBlock.setVisibility(View.VISIBLE);
                viewHolder.likeBlock.setVisibility(View.VISIBLE);
            } else {
                viewHolder.commentBlock.setVisibility(View.GONE);
                viewHolder.likeBlock.setVisibility(View.GONE);
            }

            viewHolder.commentBlock.setOnClickListener((v) -> presenter.navigateToCommentsScreen(id));

            // getTimeAgo parses performedAt with db_date_format. The elapsed value is then
            // formatted into days, hours and minutes and inserted into the time-ago template.
            String text = String.format(BaseContext.getString(R.string.community_screen_time_ago_text), TimeFormatUtils.dayHourMinFromLong(DateUtils.getTimeAgo(session.getPerformedAt(), BaseContext.getString(R.string.db_date_format))));
            viewHolder.sessionTimeAgo.setText(text);

            // The placeholder shows until the view has loaded the avatar from its address, which it
            // keeps through later layouts.
            viewHolder.avatarImageView.setDefaultImageResId(R.drawable.img_empty_avatar);
            // Every item row shows the same user's avatar, since the list belongs to one user.
            viewHolder.avatarImageView.setImageUrl(user.getImage(), imageLoader);
        }
    }


    @Override
    public int getItemCount() {
        if (dataSet != null) {
            // The row count is headers plus loaded sessions plus footers, so an adapter with one
            // header and one footer has 2 rows before any data arrives.
            return headers.size() + dataSet.size() + footers.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {

        if (position < headers.size()) {
            // This is title header
            return TYPE_HEADER;
        }

        // Anything past the last loaded session is a footer; this must agree with the footer index
        // computed in onBindViewHolder.
        if (position >= headers.size() + dataSet.size()) {
            // This is footer
            return TYPE_FOOTER;
        }

        return TYPE_ITEM;
    }

    private void prepareHeaderFooter(HeaderFooterViewHolder holder, View view) {
        // A header or footer view can still be attached to the FrameLayout of a holder bound
        // earlier. A View may have only one parent, so it is detached from there before addView.
        holder.layout.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        holder.layout.addView(view);
    }

    private class HeaderFooterViewHolder extends RecyclerView.ViewHolder {

        FrameLayout layout;

        HeaderFooterViewHolder(View itemView) {
            super(itemView);
            layout = (FrameLayout) itemView;
        }
    }

    /**
     * The adapter is not notified here; rows pick up the new user the next time they bind.
     */
    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Replaces both the list and the total. Later pages go through setNextItems.
     */
    void setInitialData(SessionsResponse sessionsResponse) {
        this.totalSessions = sessionsResponse.getTotalSessions();
        dataSet.clear();
        dataSet.addAll(sessionsResponse.getSessions());
        notifyDataSetChanged();
    }

    /**
     * totalSessions is not changed, so the load-next button hides once the appended pages bring
     * dataSet.size() up to that total.
     */
    void setNextItems(List<Session> sessions) {
        dataSet.addAll(sessions);
        notifyDataSetChanged();
    }

    /**
     * A view that was already added is ignored. A new header goes after the existing headers, at
     * index headers.size() - 1.
     */
    void addHeader(View header) {
        if (!headers.contains(header)) {
            headers.add(header);
            notifyItemInserted(headers.size() - 1);
        }
    }

    void addFooter(View footer) {
        if (!footers.contains(footer)) {
            footers.add(footer);
            // The new footer's position comes after all headers, items and earlier footers; with 1
            // header, 3 items and no footers yet, it is inserted at 4.
            notifyItemInserted(headers.size() + dataSet.size() + footers.size() - 1);
        }
    }

    /**
     * Child views are looked up once per inflated row and reused on every later bind of that row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        NetworkImageView avatarImageView;
        FontTextView infoTextView;
        FontTextView sessionTimeAgo;
        FontTextView noteTextView;
        Button supporterButton;
        ImageView likeImageView;
        ImageView commentImageView;
        FontTextView likeTextView;
        FontTextView commentTextView;
        LinearLayout likeBlock;
        LinearLayout commentBlock;

        ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            avatarImageView = (NetworkImageView) rootView.findViewById(R.id.list_item_friend_photo_image_view);
            infoTextView = (FontTextView) rootView.findViewById(R.id.list_item_friend_info_text_view);
            supporterButton = (Button) rootView.findViewById(R.id.list_item_friend_supporter_button);
            sessionTimeAgo = (FontTextView) rootView.findViewById(R.id.list_item_friend_duration_text_view);
            noteTextView = (FontTextView) rootView.findViewById(R.id.list_item_friend_note_text_view);
            likeBlock = (LinearLayout) rootView.findViewById(R.id.like_block);
            commentBlock = (LinearLayout) rootView.findViewById(R.id.comment_block);
            likeImageView = (ImageView) rootView.findViewById(R.id.like_image_view);
            commentImageView = (ImageView) rootView.findViewById(R.id.comment_image_view);
            likeTextView = (FontTextView) rootView.findViewById(R.id.like_text_view);
            commentTextView = (FontTextView) rootView.findViewById(R.id.comment_text_view);
        }
    }
}
