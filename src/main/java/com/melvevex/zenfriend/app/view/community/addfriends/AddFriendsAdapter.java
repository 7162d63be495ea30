/*
 * Feeds a RecyclerView with Friendship rows, each showing the other user's avatar, full name, city
 * and an add or remove icon. The owning screen hands in pages through setItems, which replaces,
 * and setNextItems, which appends. It also supplies the remove and upgrade click listeners that
 * every bound row reuses. The remove icon carries the row's user id in its tag, so one shared
 * listener knows which friend was tapped.
 */
package com.melvevex.zenfriend.app.view.community.addfriends;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.friends.Friendship;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AddFriendsAdapter extends RecyclerView.Adapter<AddFriendsAdapter.ViewHolder> {
    /**
     * Incoming lists are copied in with addAll, so later changes to a caller's list are not seen
     * until it is handed in again.
     */
    private List<Friendship> dataSet = new ArrayList<>();
    private View.OnClickListener onRemoveButtonClickListener;
    private View.OnClickListener onUpgradeButtonClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_add_friend, parent, false);
        return new ViewHolder(linearLayout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (dataSet.isEmpty()) {
            return;
        }
        // Each row shows the user from getFriendFromMe of its Friendship.
        User friendFromMe = dataSet.get(position).getFriendFromMe();

        holder.cityTextView.setText(friendFromMe.getCity());
        Log.i("DEBUGZ", "AddFriendsAdapter onBindViewHolder"+friendFromMe.getCity());

        // The name is first and last joined by a single space; a null part prints as "null"
        // through string concatenation.
        holder.nameTextView.setText(friendFromMe.getFirstName() + " " + friendFromMe.getLastName());
        // A null isFriend is treated as not a friend, so every binding sets the add/remove
        // visibility.
        if (friendFromMe.getIsFriend() != null && friendFromMe.getIsFriend()) {
            holder.addImageView.setVisibility(View.INVISIBLE);
            holder.removeImageView.setVisibility(View.VISIBLE);
        } else {
            holder.addImageView.setVisibility(View.VISIBLE);
            holder.removeImageView.setVisibility(View.INVISIBLE);
        }

        // The tag and listeners are set on every bind because a recycled holder may have shown
        // another position. The activity reads this tag as the id to remove.
        holder.removeImageView.setTag(friendFromMe.getId());
        holder.removeImageView.setOnClickListener(onRemoveButtonClickListener);
        holder.userSupportButton.setOnClickListener(onUpgradeButtonClickListener);

        // Picasso shows the empty-avatar placeholder while loading, fits the image to the view's
        // size and centre-crops it. Rebinding the same ImageView replaces its earlier request.
        Picasso.get()
                .load(friendFromMe.getImage())
                .fit()
                .centerCrop()
                .placeholder(R.drawable.img_empty_avatar)
                .into(holder.sizeImageView);
    }

    @Override
    public int getItemCount() {
        return dataSet != null ? dataSet.size() : 0;
    }

    public void setItems(List<Friendship> users) {
        dataSet.clear();
        dataSet.addAll(users);
        // notifyDataSetChanged rebinds every row rather than animating individual changes.
        notifyDataSetChanged();
    }

    public void setNextItems(List<Friendship> users) {
        dataSet.addAll(users);
        notifyDataSetChanged();
    }

    void setOnRemoveClickListener(View.OnClickListener onClickListener) {
        this.onRemoveButtonClickListener = onClickListener;
    }

    void setOnUpgradeButtonClickListener(View.OnClickListener onUpgradeButtonClickListener) {
        this.onUpgradeButtonClickListener = onUpgradeButtonClickListener;
    }

    /**
     * Looks up the row's child views once per inflation, so binding avoids repeated findViewById
     * calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView;
        ImageView sizeImageView;
        FontTextView nameTextView;
        FontTextView cityTextView;
        Button userSupportButton;
        ImageView addImageView;
        ImageView removeImageView;
        FontTextView pendingTextView;

        ViewHolder(LinearLayout v) {
            super(v);
            rootView = v;
            sizeImageView = (ImageView) v.findViewById(R.id.list_item_add_friend_size_image_view);
            nameTextView = (FontTextView) v.findViewById(R.id.list_item_add_friend_name_text_view);
            cityTextView = (FontTextView) v.findViewById(R.id.list_item_add_friend_city_text_view);
            userSupportButton = (Button) v.findViewById(R.id.list_item_add_friend_user_support_button);
            addImageView = (ImageView) v.findViewById(R.id.list_item_add_friend_add_image_view);
            removeImageView = (ImageView) v.findViewById(R.id.list_item_add_friend_remove_image_view);
            pendingTextView = (FontTextView) v.findViewById(R.id.list_item_add_friend_pending_text_view);
        }
    }
}
