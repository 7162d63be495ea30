/*
 * Feeds a RecyclerView with a list of Feed session entries, framed by optional caller-supplied
 * header and footer views. Adapter positions run through the headers first, then dataSet, then the
 * footers, and getItemViewType, onBindViewHolder and the add/remove methods all use that same
 * arithmetic. Header and footer views are put into a generic FrameLayout holder at bind time. Feed
 * rows show the user's photo, a highlighted summary, a supporter button, the note, like and
 * comment counts and how long ago the session was. Row clicks go to the BaseLikeCommentPresenter,
 * and like results come back through showLikeItem and showUnlikeItem, which take dataSet indices
 * rather than adapter positions.
 */
package com.melvevex.zenfriend.app.view.community;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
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
import com.melvevex.zenfriend.app.model.pojo.community.world.Feed;
import com.melvevex.zenfriend.app.view.base.BaseLikeCommentPresenter;
import com.melvevex.zenfriend.avm.base.BaseContext;
import com.melvevex.zenfriend.avm.utils.DateUtils;
import com.melvevex.zenfriend.avm.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CommunitySessionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Distinct view-type values; only TYPE_ITEM gets its own layout, and both other types share
     * the FrameLayout holder.
     */
    public static final int TYPE_HEADER = 111;
    public static final int TYPE_FOOTER = 222;
    public static final int TYPE_ITEM = 333;
    /**
     * Views supplied by the caller; addHeader and addFooter keep each view in its list at most
     * once.
     */
    protected List<View> headers = new ArrayList<>();
    protected List<View> footers = new ArrayList<>();
    protected List<Feed> dataSet = new ArrayList<>();
    View.OnClickListener onSupportClickListener;
    View.OnClickListener onAddFriendsClickListener;
    private BaseLikeCommentPresenter presenter;
    /**
     * One image loader from the factory, shared by every row photo this adapter binds.
     */
    private final ImageLoader imageLoader = ImageLoaderFactory.getInstance().createNewImageLoader(10);

    public void setPresenter(BaseLikeCommentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Clears the holder's FrameLayout container and adds the given
     * header or footer view to it.
     *
     * @param container {@link HeaderFooterViewHolder}
     * @param view      view to put into the container
     */
    private void prepareHeaderFooter(HeaderFooterViewHolder container, View view) {
        container.base.removeAllViews();
        // A view can have only one parent, so it is detached from whatever holder showed it
        // before; adding it while still attached would throw IllegalStateException.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.base.addView(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Headers and footers share one empty FrameLayout holder type, whose content is chosen in
        // onBindViewHolder, so such holders can be recycled between header and footer positions.
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_friend, parent, false);
            return new GenericViewHolder(v);
        }
        FrameLayout frameLayout = new FrameLayout(parent.getContext());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new HeaderFooterViewHolder(frameLayout);
    }

    public void setOnSupportClickListener(View.OnClickListener onSupportClickListener) {
        this.onSupportClickListener = onSupportClickListener;
    }

    public void setOnAddFriendsClickListener(View.OnClickListener onAddFriendsClickListener) {
        this.onAddFriendsClickListener = onAddFriendsClickListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example with 1 header, 5 feeds and 1 footer: position 0 is the header, positions 1–5 map
        // to dataSet 0–4, and position 6 is footer 6−5−1 = 0.
        if (position < headers.size()) {
            View headerView = headers.get(position);
            // Each header view must contain add_friends_linear_layout, and each footer view
            // add_friends_button, and both get the same add-friends listener.
            headerView.findViewById(R.id.add_friends_linear_layout).setOnClickListener(onAddFriendsClickListener);
            prepareHeaderFooter((HeaderFooterViewHolder) holder, headerView);
            return;
        }
        if (position >= headers.size() + dataSet.size()) {

            View footerView = footers.get(position - dataSet.size() - headers.size());
            footerView.findViewById(R.id.add_friends_button).setOnClickListener(onAddFriendsClickListener);
            prepareHeaderFooter((HeaderFooterViewHolder) holder, footerView);
            return;
        }
        Feed data = dataSet.get(position - headers.size());
        User user = data.getUser();
        GenericViewHolder h = ((GenericViewHolder) holder);
        // The placeholder shows until the view has loaded the photo from its address, which it
        // keeps through later layouts.
        h.photoImageView.setDefaultImageResId(R.drawable.img_empty_avatar);
        h.photoImageView.setImageUrl(user.getImage(), imageLoader);
        String userName = Utils.validString(user.getFirstName());
        String city = Utils.validString(user.getCity());
        // getDuration() is scaled by TimeFormatUtils.SECOND_MILLIS before being formatted as text.
        String duration = TimeFormatUtils.convertFromLong(data.getDuration() * TimeFormatUtils.SECOND_MILLIS);
        // Each value needs its own span object, because setting the same span instance again on a
        // Spannable moves it instead of adding a second one.
        ForegroundColorSpan fcsBlack = new ForegroundColorSpan(Color.BLACK);
        ForegroundColorSpan fcsBlack1 = new ForegroundColorSpan(Color.BLACK);
        ForegroundColorSpan fcsBlack2 = new ForegroundColorSpan(Color.BLACK);


        // The city template is used only for a non-empty city; spans cover the first occurrence of
        // each inserted value found by indexOf in the final text.
        if (user.getCity() != null && !user.getCity().isEmpty()) {
            String infoText = BaseContext.getString(R.string.completed_in_of_meditation, userName, city, duration);
            Spannable str = new SpannableString(infoText);
            str.setSpan(fcsBlack, infoText.indexOf(userName), infoText.indexOf(userName) + userName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(fcsBlack1, infoText.indexOf(city), infoText.indexOf(city) + city.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(fcsBlack2, infoText.indexOf(duration), infoText.indexOf(duration) + duration.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            h.infoTextView.setText(str);
        } else {
            String infoText = BaseContext.getString(R.string.completed_of_meditation, userName, duration);
            Spannable str = new SpannableString(infoText);
            str.setSpan(fcsBlack, infoText.indexOf(userName), infoText.indexOf(userName) + userName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(fcsBlack2, infoText.indexOf(duration), infoText.indexOf(duration) + duration.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            h.infoTextView.setText(str);
        }


        // Both branches set visibility because holders are recycled; INVISIBLE keeps the button's
        // space in the row, so non-supporter rows line up with supporter rows.
        if (user.getIsSupporter()) {
            h.supporterButton.setText(BaseContext.getString(R.string.supporter));
            h.supporterButton.setBackgroundResource(R.drawable.btn_supporter);
            h.supporterButton.setVisibility(View.VISIBLE);
            h.supporterButton.setOnClickListener(onSupportClickListener);
        } else {
            h.supporterButton.setVisibility(View.INVISIBLE);
        }

        // The note is shown only when public and non-empty; GONE removes its space entirely.
        if (data.getIsNotePublic() && data.getNote() != null && !data.getNote().isEmpty()) {
            h.noteTextView.setVisibility(View.VISIBLE);
            h.noteTextView.setText(data.getNote());
        } else {
            h.noteTextView.setVisibility(View.GONE);
        }

        // The selected state is set on every bind so a recycled holder does not keep the previous
        // row's like state.
        if (data.getLikedByMe()) {
            h.likeImageView.setSelected(true);
        } else {
            h.likeImageView.setSelected(false);
        }

        Resources res = Application.getContext().getResources();
        long commentsCount = data.getComments();
        // The count is cast to int to pick the plural form and passed as a long format argument.
        String comments = res.getQuantityString(R.plurals.numberOfComments, (int) commentsCount, commentsCount);
        h.commentTextView.setText(comments);

        long likesCount = data.getLikes();
        String likes = res.getQuantityString(R.plurals.numberOfLikes, (int) likesCount, likesCount);
        h.likeTextView.setText(likes);

        // The lambdas capture this row's Feed and its dataSet index; later list changes rebind
        // through notifyDataSetChanged, which refreshes them. The presenter is read only at click
        // time, so setPresenter just has to run before the first click.
        int datasetIndex = position - headers.size();
        h.likeImageView.setOnClickListener(v -> presenter.changeCurrentStateLikes(data, datasetIndex));

        h.likeTextView.setOnClickListener(v -> presenter.navigateToLikesActivity(data));

        h.photoImageView.setOnClickListener(v -> presenter.navigateToProfileActivity(user));

        if (data.getCommentedByMe()) {
            h.commentImageView.setSelected(true);
        } else {
            h.commentImageView.setSelected(false);
        }

        // A null comments flag counts as enabled; when disabled, both the comment and the like
        // blocks are hidden.
        if (data.getAreCommentsEnabled() == null || data.getAreCommentsEnabled()) {
            h.commentBlock.setVisibility(View.VISIBLE);
            h.likeBlock.setVisibility(View.VISIBLE);
        } else {
            h.commentBlock.setVisibility(View.GONE);
            h.likeBlock.setVisibility(View.GONE);
        }
        h.commentBlock.setOnClickListener(v -> presenter.navigateToCommentsScreen(data));

        // performedAt is parsed with the db_date_format pattern, turned into an elapsed time,
        // formatted and then put into the time-ago template.
        String timeAgo = TimeFormatUtils.dayHourMinFromLong(
                DateUtils.getTimeAgo(data.getPerformedAt(), BaseContext.getString(R.string.db_date_format)));
        String dateText = String.format(BaseContext.getString(R.string.community_screen_time_ago_text), timeAgo);
        h.sessionTimeAgo.setText(dateText);
    }

    @Override
    public int getItemCount() {
        int size = 0;
        if (dataSet != null) {
            // The total is headers plus feeds plus footers, the same layout the position mapping
            // uses.
            size = headers.size() + dataSet.size() + footers.size();
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER;
        }
        if (position >= headers.size() + dataSet.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * Replaces the list contents, copying the feed references into the adapter's own list, and
     * refreshes everything.
     */
    public void setItems(List<Feed> feeds) {
        dataSet.clear();
        dataSet.addAll(feeds);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page of feeds after the existing ones and redraws everything.
     */
    public void setNextItems(List<Feed> feeds) {
        dataSet.addAll(feeds);
        notifyDataSetChanged();
    }

    public void addHeader(View headerView) {
        if (!headers.contains(headerView)) {
            headers.add(headerView);
            // The new header goes at the end of the header section, at index headers.size() − 1,
            // and every item after it moves down one position.
            notifyItemInserted(headers.size() - 1);
        }
    }

    public void removeHeader(View headerView) {
        if (headers.contains(headerView)) {
            // The removed position is read with indexOf before the header leaves the list, since
            // that index no longer exists afterward.
            notifyItemRemoved(headers.indexOf(headerView));
            headers.remove(headerView);
            if (headerView.getParent() != null) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
        }
    }

    public void addFooter(View footerView) {
        if (!footers.contains(footerView)) {
            footers.add(footerView);
            // The new footer is the last position: with 1 header, 5 feeds and no footers yet, it
            // is inserted at 1 + 5 + 1 − 1 = 6.
            notifyItemInserted(headers.size() + dataSet.size() + footers.size() - 1);
        }
    }

    public void removeFooter(View footerView) {
        if (footers.contains(footerView)) {
            // Footer positions are offset by all headers and feeds, so footer index 0 with 1
            // header and 5 feeds is position 6.
            notifyItemRemoved(headers.size() + dataSet.size() + footers.indexOf(footerView));
            footers.remove(footerView);
            if (footerView.getParent() != null) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
        }
    }

    /**
     * The argument is a dataSet index, the same datasetIndex passed to the presenter, and the
     * count changes by one locally without reloading the feed.
     */
    public void showLikeItem(int position) {
        Feed data = dataSet.get(position);
        data.setLikedByMe(true);
        data.setLikes(data.getLikes() + 1L);
        notifyDataSetChanged();
    }

    public void showUnlikeItem(int position) {
        Feed data = dataSet.get(position);
        data.setLikedByMe(false);
        data.setLikes(data.getLikes() - 1L);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's subviews once per inflated list_item_friend layout so binding does not
     * repeat findViewById.
     */
    class GenericViewHolder extends RecyclerView.ViewHolder {
        NetworkImageView photoImageView;
        FontTextView infoTextView;
        Button supporterButton;
        FontTextView sessionTimeAgo;
        FontTextView noteTextView;
        ImageView likeImageView;
        ImageView commentImageView;
        FontTextView likeTextView;
        FontTextView commentTextView;
        ImageView sizeImageView;
        LinearLayout likeBlock;
        LinearLayout commentBlock;
        View rootView;

        GenericViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            likeBlock = (LinearLayout) itemView.findViewById(R.id.like_block);
            commentBlock = (LinearLayout) itemView.findViewById(R.id.comment_block);
            photoImageView = (NetworkImageView) itemView.findViewById(R.id.list_item_friend_photo_image_view);
            sizeImageView = (ImageView) itemView.findViewById(R.id.list_item_add_friend_size_image_view);
            infoTextView = (FontTextView) itemView.findViewById(R.id.list_item_friend_info_text_view);
            supporterButton = (Button) itemView.findViewById(R.id.list_item_friend_supporter_button);
            sessionTimeAgo = (FontTextView) itemView.findViewById(R.id.list_item_friend_duration_text_view);
            noteTextView = (FontTextView) itemView.findViewById(R.id.list_item_friend_note_text_view);
            likeImageView = (ImageView) itemView.findViewById(R.id.like_image_view);
            commentImageView = (ImageView) itemView.findViewById(R.id.comment_image_view);
            likeTextView = (FontTextView) itemView.findViewById(R.id.like_text_view);
            commentTextView = (FontTextView) itemView.findViewById(R.id.comment_text_view);
        }
    }

    /**
     * Wraps the FrameLayout that onCreateViewHolder creates; base is that same view, into which
     * prepareHeaderFooter puts a header or footer.
     */
    private class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
        FrameLayout base;

        HeaderFooterViewHolder(View itemView) {
            super(itemView);
            base = (FrameLayout) itemView;
        }
    }
}
