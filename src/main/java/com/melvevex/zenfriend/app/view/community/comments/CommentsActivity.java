/*
 * Shows the comments of one session and lets the user post a comment, like or unlike a comment,
 * and open a commenter's profile or a comment's likes. The activity binds its views, gets its
 * presenter injected and hands itself over as the view. It then calls presenter.start with the
 * session id on every resume and presenter.stop on destroy. The presenter pushes the first page
 * through setComments and later pages through setNextComments, which scrolling toward the end
 * requests via startLoadNext. The inner adapter owns the displayed list and changes like state
 * locally without waiting for the presenter.
 */
package com.melvevex.zenfriend.app.view.community.comments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.utils.TimeFormatUtils;
import com.melvevex.core.view.FontEditText;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.Application;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.community.comments.Comment;
import com.melvevex.zenfriend.app.model.pojo.community.likes.StartLikesFromComments;
import com.melvevex.zenfriend.app.model.pojo.community.profile.StartProfileActivity;
import com.melvevex.zenfriend.app.view.community.likes.LikesActivity;
import com.melvevex.zenfriend.app.view.community.profile.ProfileActivity;
import com.melvevex.zenfriend.avm.utils.Utils;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

public class CommentsActivity extends AppCompatActivity implements CommentsContract.View {

    /**
     * Key for the session id extra, which is also read back when opening the likes screen.
     */
    public static final String COMMENTS_SESSION_ID = "commentsSessionId";
    /**
     * Key for the back button's label extra, put by start and read by showToolbar.
     */
    private static final String COMMENTS_HOME_BUTTON_HEADING = "likesHomeButtonHeading";

    @Bind(R.id.title_text_view) TextView titleTextView;
    @Bind(R.id.home_button_text_view) TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button) LinearLayout toolbarHomeButton;

    @Bind(R.id.comment_edit_text) FontEditText commentEditText;
    @Bind(R.id.comment_send_button) ImageButton commentSendButton;
    @Bind(R.id.comments_recycler_view) RecyclerView commentsRecyclerView;

    /**
     * Filled by the presenter component in initPresenter, and null before that call.
     */
    @Inject CommentsContract.Presenter presenter;

    private CommentsAdapter commentsAdapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        // Binding comes before showToolbar, initRecyclerView and the send listener, which all
        // touch bound views.
        ButterKnife.bind(this);
        initPresenter();
        showToolbar(getString(R.string.comments_activity_heading_string));
        initRecyclerView();

        commentSendButton.setOnClickListener(v -> presenter.sendComment(
            commentEditText.getText().toString()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the likes or profile screen starts the presenter
        // again. A missing extra yields session id 0.
        presenter.start(getIntent().getLongExtra(COMMENTS_SESSION_ID, 0));
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(
            Context.INPUT_METHOD_SERVICE);
        // Skips quietly when no view has focus, since there is then no window token to hide the
        // keyboard from.
        if(inputManager != null && getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void clearInput() {
        commentEditText.getText().clear();
    }

    private void showToolbar(String titleText) {
        titleTextView.setText(titleText);

        // This is null when the extra is absent, which leaves the label empty.
        String homeButtonHeading = getIntent().getStringExtra(COMMENTS_HOME_BUTTON_HEADING);
        homeButtonTextView.setText(homeButtonHeading);

        toolbarHomeButton.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    private void initPresenter() {
        ComponentProvider.getInstance().getPresenterComponent().inject(CommentsActivity.this);
        presenter.onCreate(CommentsActivity.this);
    }

    private void initRecyclerView() {
        commentsAdapter = new CommentsAdapter(CommentsActivity.this);
        layoutManager = new LinearLayoutManager(CommentsActivity.this);
        commentsRecyclerView.setLayoutManager(layoutManager);
        commentsRecyclerView.setAdapter(commentsAdapter);
        // Every scroll event checks for the end of the list, so startLoadNext can be called on
        // several consecutive events while the end stays in view.
        commentsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                paginate();
            }
        });

        DividerItemDecoration itemDecoration = new DividerItemDecoration(
            commentsRecyclerView.getContext(),
            DividerItemDecoration.VERTICAL);
        // The custom separator is used only from Lollipop on; older versions keep the decoration's
        // default divider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            itemDecoration.setDrawable(getResources().getDrawable(R.drawable.img_separator));
        }
        commentsRecyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void setComments(List<Comment> comments) {
        commentsAdapter.setItems(comments);
    }

    @Override
    public void setNextComments(List<Comment> comments) {
        commentsAdapter.setNextItems(comments);
    }

    private void paginate() {
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

        // Loads more once the last item is visible. For example, with 10 items, the first visible
        // at position 4 and 6 rows on screen, 6 + 4 = 10 >= 10 triggers startLoadNext.
        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
            presenter.startLoadNext();
        }
    }

    @Override
    public void showLikesScreen(Long commentId) {
        StartLikesFromComments startLikesFromComments = new StartLikesFromComments();
        // The session id comes from this activity's own intent and defaults to 0, as in onResume.
        startLikesFromComments.setSessionId(getIntent().getLongExtra(COMMENTS_SESSION_ID, 0));
        startLikesFromComments.setCommentId(commentId);
        startLikesFromComments.setHomeButtonHeading(
            getString(R.string.community_screen_back_comments_button));
        LikesActivity.start(CommentsActivity.this, startLikesFromComments);
    }

    @Override
    public void showProfileActivity(User user) {
        // Builds the profile payload from the tapped user, with the back button labelled for the
        // community screen.
        String firstAndLastName = Utils.validFirstAndLastName(user.getFirstName(),
            user.getLastName());
        StartProfileActivity payload = new StartProfileActivity();
        payload.setProfileUserId(user.getId());
        payload.setFirstAndLastName(firstAndLastName);
        payload.setHomeButtonHeading(
            getString(R.string.community_screen_back_community_button));
        ProfileActivity.start(this, payload);
    }

    /**
     * Entry point for other screens. The session id and back label travel as intent extras, which
     * onResume and showToolbar read.
     */
    public static void start(Context context, Long sessionId, String homeButtonHeading) {
        Intent starter = new Intent(context, CommentsActivity.class);
        starter.putExtra(COMMENTS_SESSION_ID, sessionId);
        starter.putExtra(COMMENTS_HOME_BUTTON_HEADING, homeButtonHeading);
        context.startActivity(starter);
    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(CommentsActivity.this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with presenter.onCreate in initPresenter; stop is the presenter's last call from
        // this activity.
        presenter.stop();
    }

    /**
     * Holds the comments shown on screen. setItems replaces them and setNextItems appends, and
     * both redraw the whole list.
     */
    class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {

        Context context;
        List<Comment> dataSet = new ArrayList<>();

        CommentsAdapter(Context context) {
            this.context = context;
        }

        @Override
        public CommentsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(
                R.layout.list_item_comment, parent, false);
            return new ViewHolder((ViewGroup) view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(CommentsAdapter.ViewHolder holder, int position) {

            Comment comment = dataSet.get(position);
            User user = comment.getUser();

            // The first row is painted light grey and all others white. Both branches are needed
            // because row views are recycled between positions.
            if (position == 0) {
                holder.rootView.setBackgroundColor(getResources().getColor(R.color.app_light_grey));
            } else {
                holder.rootView.setBackgroundColor(getResources().getColor(R.color.white));
            }

            // The selected state marks the like icon, and it is reset explicitly for the same
            // recycling reason.
            if (comment.getLikedByMe()) {
                holder.likeImageView.setSelected(true);
            } else {
                holder.likeImageView.setSelected(false);
            }

            // The plural form is picked from the count cast to int, while the full count fills the
            // format argument.
            String likeText = Application.getContext().getResources()
                .getQuantityString(R.plurals.numberOfLikes, (int) comment.getLikes(),
                    comment.getLikes());
            holder.likeTextView.setText(likeText);

            // The branch and the presenter call use the comment captured at bind time, while the
            // local change targets the holder's current position. The like count moves by one and
            // the list is redrawn without waiting for the presenter's result.
            holder.likeImageView.setOnClickListener(v -> {
                if (comment.getLikedByMe()) {
                    presenter.performUnlike(comment);
                    dataSet.get(holder.getAdapterPosition()).setLikedByMe(false);
                    dataSet.get(holder.getAdapterPosition()).setLikes(
                        dataSet.get(holder.getAdapterPosition()).getLikes() - 1);
                }
                else {
                    presenter.performLike(comment);
                    dataSet.get(holder.getAdapterPosition()).setLikedByMe(true);
                    dataSet.get(holder.getAdapterPosition()).setLikes(
                        dataSet.get(holder.getAdapterPosition()).getLikes() + 1);
                }
                notifyDataSetChanged();
            });

            holder.likeTextView.setOnClickListener(v -> presenter.navigateToLikesActivity(comment));
            holder.avatarImageView.setOnClickListener(v -> presenter.navigateToProfileActivity(user));

            holder.commentTextView.setText(comment.getText());

            String firstAndLastName = Utils.validFirstAndLastName(user.getFirstName(),
                user.getLastName());
            holder.nameTextView.setText(firstAndLastName);


            // The elapsed milliseconds since creation are formatted by
            // TimeFormatUtils.dayHourMinFromLong and inserted into the
            // community_screen_time_ago_text format.
            String timeAgoValue = TimeFormatUtils.dayHourMinFromLong(getTimeAgoFrom(comment.getCreatedAt()));
            String timeAgo = String.format(getString(R.string.community_screen_time_ago_text), timeAgoValue);
            holder.timeAgoTextView.setText(timeAgo);

            // Picasso loads the avatar scaled to fill the view and centre-cropped, showing the
            // empty avatar image until it arrives.
            Picasso.get()
                .load(user.getImage())
                .fit()
                .centerCrop()
                .placeholder(R.drawable.img_empty_avatar)
                .into(holder.avatarImageView);
        }

        @Override
        public int getItemCount() {
            return dataSet != null ? dataSet.size() : 0;
        }

        /**
         * Needs at least one item, since items.get(0) is read after reversing. The passed list is
         * changed in place and ends without its last element. For A, B, C: the list is reversed to
         * C, B, A, and C is taken first; B, A is reversed back to A, B, giving C, A, B.
         */
        public void setItems(List<Comment> items) {
            // The last item is shown first, followed by the rest in their original order
            Collections.reverse(items);

            List<Comment> tempList = new ArrayList<>();
            tempList.add(items.get(0));
            items.remove(0);
            Collections.reverse(items);
            tempList.addAll(items);

            // Clearing and then refilling keeps the same list object that the adapter reads from.
            dataSet.clear();
            dataSet.addAll(tempList);
            notifyDataSetChanged();
        }

        public void setNextItems(List<Comment> items) {
            dataSet.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * Returns milliseconds from the parsed instant to now, reduced by the default zone's
         * offset at that instant. If parsing fails, timeFromUnix stays 0 and the result is
         * measured from the epoch.
         */
        private long getTimeAgoFrom(String instant) {
            // Built on each call from the db_date_format string resource, parsing with the default
            // locale and time zone.
            SimpleDateFormat dateFormat
                = new SimpleDateFormat(getString(R.string.db_date_format));
            long timeFromUnix = 0;
            try {
                timeFromUnix = dateFormat.parse(instant).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // In a zone at UTC+2 the offset is 7,200,000 ms, so two hours are taken off the
            // elapsed time.
            int defaultTimeZoneOffset = TimeZone.getDefault().getOffset(timeFromUnix);

            return System.currentTimeMillis() - defaultTimeZoneOffset - timeFromUnix;
        }

        /**
         * Looks up each row view once by id, so binding does not search the layout again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            ViewGroup rootView;
            LinearLayout likeBlock;
            ImageView avatarImageView;
            FontTextView nameTextView;
            FontTextView timeAgoTextView;
            FontTextView commentTextView;
            ImageView likeImageView;
            FontTextView likeTextView;

            ViewHolder(ViewGroup itemView) {
                super(itemView);
                rootView = itemView;
                likeBlock = (LinearLayout) itemView.findViewById(R.id.like_block);
                avatarImageView = (ImageView) itemView.findViewById(R.id.list_item_comment_avatar_image_view);
                nameTextView = (FontTextView) itemView.findViewById(R.id.list_item_comment_name_text_view);
                timeAgoTextView = (FontTextView) itemView.findViewById(R.id.list_item_comment_time_ago_text_view);
                commentTextView = (FontTextView) itemView.findViewById(R.id.list_item_comment_note_text_view);
                likeImageView = (ImageView) itemView.findViewById(R.id.list_item_comment_like_image_view);
                likeTextView = (FontTextView) itemView.findViewById(R.id.list_item_comment_like_text_view);
            }
        }
    }

}
