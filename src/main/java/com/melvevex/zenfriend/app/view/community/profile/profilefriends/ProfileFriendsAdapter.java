/*
 * Shows a list of friendships as rows with an avatar, a name, a location, a supporter badge and an
 * add or remove toggle, and passes every tap to the presenter given at construction.
 * setInitialData replaces the rows and records the signed-in user's id, and setNextItems appends
 * later pages. Friend state lives on the User objects in the list. A row's icon changes when that
 * flag is flipped and the row is rebound, both right after an add and, through
 * updatePositionRemovedFriend, after a removal is confirmed.
 */
package com.melvevex.zenfriend.app.view.community.profile.profilefriends;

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
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.friends.Friendship;
import com.melvevex.zenfriend.avm.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ProfileFriendsAdapter extends RecyclerView.Adapter<ProfileFriendsAdapter.ViewHolder> {


    /**
     * Owned by the adapter: callers' lists are copied in with addAll, so later changes to those
     * lists don't show until they are passed in again.
     */
    private List<Friendship> dataSet = new ArrayList<>();

    private final BaseProfileFriendsPresenter presenter;
    /**
     * Compared with each row's user id so the signed-in user's own row gets no add or remove
     * toggle; it stays zero until setInitialData runs.
     */
    private long registeredUserId;

    public ProfileFriendsAdapter(BaseProfileFriendsPresenter presenter) {
        this.presenter = presenter;
    }


    public void setInitialData(List<Friendship> data, long registeredUserId) {
        this.registeredUserId = registeredUserId;
        dataSet.clear();
        dataSet.addAll(data);
        notifyDataSetChanged();
    }

    public void setNextItems(List<Friendship> data) {
        dataSet.addAll(data);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_friends, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final User friend = getFriend(dataSet.get(position));


        // An add flips the flag and redraws at once, before the request answers. A remove only
        // opens the confirmation dialog, carrying this row's position so the dialog's result can
        // later flip the same row.
        holder.followImageView.setOnClickListener((view) -> {
            if (friend.getIsFriend()) {
                presenter.navigateToRemoveFriendDialog(friend, position);
            } else {
                presenter.addFriend(friend.getId());
                friend.setIsFriend(true);
                notifyDataSetChanged();
            }
        });

        holder.avatarImageView.setOnClickListener((view) -> presenter.navigateToProfileActivity(friend));

        // Example: when signed in as user 7, the row for user 7 hides the toggle; INVISIBLE rather
        // than GONE keeps the toggle's space in the row layout.
        if (registeredUserId != friend.getId()) {
            if (friend.getIsFriend()) {
                holder.followImageView.setImageResource(R.drawable.ic_remove_friend);
            } else {
                holder.followImageView.setImageResource(R.drawable.ic_add_friend);
            }
            holder.followImageView.setVisibility(View.VISIBLE);
        } else {
            holder.followImageView.setVisibility(View.INVISIBLE);
        }

        if (friend.isSupporter()) {
            holder.supporterButton.setVisibility(View.VISIBLE);
            holder.supporterButton.setOnClickListener((view) -> presenter.navigateToUpgradeScreen());
        } else {
            holder.supporterButton.setVisibility(View.INVISIBLE);
        }

        String name = Utils.validFirstAndLastName(friend.getFirstName(), friend.getLastName());
        holder.nameTextView.setText(name);

        String note = Utils.validCountryAndCity(friend.getCountry(), friend.getCity());

        holder.noteTextView.setText(note);

        Picasso.get().load(friend.getImage())
                .fit()
                .centerCrop()
                .placeholder(R.drawable.img_empty_avatar)
                .into(holder.avatarImageView);
    }

    @Override
    public int getItemCount() {
        if (dataSet != null) {
            return dataSet.size();
        }
        return 0;
    }


    // The other user of the friendship, whichever side it was made from.
    private User getFriend(Friendship friendship) {
        // When both sides are set, friendFromMe is the one shown.
        return friendship.getFriendFromMe() != null ? friendship.getFriendFromMe() : friendship.getFriendToMe();
    }


    /**
     * Called once the removal dialog is confirmed; it clears the flag and rebinds only that row,
     * so its icon goes back to the add state.
     */
    public void updatePositionRemovedFriend(int position) {
        getFriend(dataSet.get(position)).setIsFriend(false);
        notifyItemChanged(position);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImageView;
        ImageView followImageView;
        FontTextView nameTextView;
        FontTextView noteTextView;
        Button supporterButton;

        ViewHolder(View view) {
            super(view);
            avatarImageView = view.findViewById(R.id.list_item_friends_avatar_image_view);
            followImageView = view.findViewById(R.id.list_item_friends_follow_image_view);
            nameTextView = view.findViewById(R.id.list_item_friends_name_text_view);
            noteTextView = view.findViewById(R.id.list_item_friends_note_text_view);
            supporterButton = view.findViewById(R.id.list_item_friends_supporter_button);
        }
    }


}
