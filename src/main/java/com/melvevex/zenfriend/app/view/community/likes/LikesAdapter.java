/*
 * Shows one row per like: the liking user's avatar, name and place, plus an add or remove friend
 * icon on every row except the signed-in user's own. Avatar taps open a profile through the
 * LikesContract.View. The follow icon either asks to confirm a removal or adds the friend and
 * marks the local user as a friend at once. setItems replaces the items and setNextItems appends a
 * page; updatePositionRemovedFriend flips one row after a confirmed removal.
 */
package com.melvevex.zenfriend.app.view.community.likes;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.community.likes.Like;
import com.melvevex.zenfriend.avm.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LikesAdapter extends RecyclerView.Adapter<LikesAdapter.ViewHolder> {

    private List<Like> dataSet = new ArrayList<>();

    private LikesContract.View view;
    private View.OnClickListener onSupportClickListener;
    /**
     * Read once when the adapter is built; requireNonNull throws if the session has no user, so a
     * signed-in user is needed here.
     */
    private int myUserId = Objects.requireNonNull(ComponentProvider.getInstance().getAppComponent().getMySessionManager().getUser()).getId();


    LikesAdapter(LikesContract.View view) {
        this.view = view;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_like, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Like like = dataSet.get(position);
        User user = like.getUser();

        // Listeners are set again on each bind, replacing those of the recycled holder, and each
        // captures the position from bind time.
        holder.followImageView.setOnClickListener(v -> {
            if (user.getIsFriend()) {
                view.showRemoveFriendDialog(user, position);
            } else {
                view.addFriend(user.getId());
                // The local flag is set and the whole list redrawn, so the icon switches to remove
                // without waiting for the server.
                user.setIsFriend(true);
                notifyDataSetChanged();
            }
        });

        holder.avatarImageView.setOnClickListener(v -> {
            view.navigateToProfileActivity(user);
        });

        // The own row hides the follow icon; INVISIBLE keeps its space so rows stay aligned.
        if (myUserId != user.getId()) {
            if (user.getIsFriend()) {
                holder.followImageView.setImageResource(R.drawable.ic_remove_friend);
            } else {
                holder.followImageView.setImageResource(R.drawable.ic_add_friend);
            }
            holder.followImageView.setVisibility(View.VISIBLE);
        } else {
            holder.followImageView.setVisibility(View.INVISIBLE);
        }

        if (user.isSupporter()) {
            holder.supporterButton.setVisibility(View.VISIBLE);
            // Every supporter badge shares the one listener given through
            // setOnSupportClickListener, which is null until it is set.
            holder.supporterButton.setOnClickListener(onSupportClickListener);
        } else {
            holder.supporterButton.setVisibility(View.INVISIBLE);
        }

        String nameUser = Utils.validFirstAndLastName(user.getFirstName(), user.getLastName());
        holder.nameTextView.setText(nameUser);

        String placeUser = Utils.validCountryAndCity(user.getCountry(), user.getCity());
        holder.noteTextView.setText(placeUser);

        Picasso.get()
                .load(like.getUser().getImage())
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
     * Copies into the adapter's own list, so later changes to the caller's list don't show up.
     */
    public void setItems(List<Like> data) {
        dataSet.clear();
        dataSet.addAll(data);
        notifyDataSetChanged();
    }

    public void setNextItems(List<Like> data) {
        dataSet.addAll(data);
        notifyDataSetChanged();
    }

    public void updatePositionRemovedFriend(int userPosition) {
        // The position must be inside dataSet, or get() throws IndexOutOfBoundsException.
        dataSet.get(userPosition).getUser().setIsFriend(false);
        notifyItemChanged(userPosition);
    }

    public void setOnSupportClickListener(View.OnClickListener onSupportClickListener) {
        this.onSupportClickListener = onSupportClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView avatarImageView;
        ImageView followImageView;
        FontTextView nameTextView;
        FontTextView noteTextView;
        Button supporterButton;

        ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            avatarImageView = rootView.findViewById(R.id.list_item_like_avatar_image_view);
            followImageView = rootView.findViewById(R.id.list_item_like_follow_image_view);
            nameTextView = rootView.findViewById(R.id.list_item_like_name_text_view);
            noteTextView = rootView.findViewById(R.id.list_item_like_note_text_view);
            supporterButton = rootView.findViewById(R.id.list_item_like_supporter_button);
        }
    }
}
