/*
 * Binds users to list_item_add_friend rows that show name, city, photo and either an add or a
 * remove icon. setItems replaces the backing list and redraws every row. onBindViewHolder fills a
 * row by position, tags both icons with the user's id and attaches the shared click listeners the
 * activity set, so a click tells the listener which user was tapped. The user's friend flag
 * decides which icon is visible.
 */
package com.melvevex.zenfriend.app.view.community.addfriends.addfriendsfacebook;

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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AddFriendsFacebookAdapter extends RecyclerView.Adapter<AddFriendsFacebookAdapter.ViewHolder> {

    /**
     * setItems copies the caller's elements into this list rather than keeping the caller's list.
     */
    private List<User> dataSet = new ArrayList<>();

    /**
     * Read at every bind, so a listener set later only reaches rows bound after that.
     */
    private View.OnClickListener onAddButtonClickListener;
    private View.OnClickListener onRemoveButtonClickListener;

    /**
     * Looks up a row's child views once when it is inflated, so binding a recycled row needs no
     * further lookups.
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

        ViewHolder(LinearLayout rootView) {
            super(rootView);

            // Find the views of the item
            this.rootView = rootView;
            sizeImageView = (ImageView) rootView.findViewById(R.id.list_item_add_friend_size_image_view);
            nameTextView = (FontTextView) rootView.findViewById(R.id.list_item_add_friend_name_text_view);
            cityTextView = (FontTextView) rootView.findViewById(R.id.list_item_add_friend_city_text_view);
            userSupportButton = (Button) rootView.findViewById(R.id.list_item_add_friend_user_support_button);
            addImageView = (ImageView) rootView.findViewById(R.id.list_item_add_friend_add_image_view);
            removeImageView = (ImageView) rootView.findViewById(R.id.list_item_add_friend_remove_image_view);
            pendingTextView = (FontTextView) rootView.findViewById(R.id.list_item_add_friend_pending_text_view);

        }

    }

    /**
     * Inflates with attachToRoot false because the RecyclerView adds the row itself. The cast
     * assumes the layout's root is a LinearLayout.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Create a new view.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_add_friend, parent, false);

        // Set the viewHolder object of the view.
        return new ViewHolder(layout);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // An empty list returns before get(position) is called, so the row is left unchanged.
        if(dataSet.isEmpty()) {
            return;
        }

        // Get element from your dataSet at this position and replace the contents of the view.
        User user  = dataSet.get(position);

        holder.cityTextView.setText(user.getCity());
        Log.i("DEBUGZ","AddFriendsAdapter onBindViewHolder" + user.getCity());

        // First name Ann and last name Lee show as "Ann Lee". A null part is printed as "null".
        holder.nameTextView.setText(user.getFirstName() + " " + user.getLastName());

        // getIsFriend may be null. It is then treated as not a friend, so a recycled holder does
        // not keep the icon visibility of its previous user.
        if(user.getIsFriend() != null && user.getIsFriend()) {
            holder.addImageView.setVisibility(View.INVISIBLE);
            holder.removeImageView.setVisibility(View.VISIBLE);
        }

        // This check is the complement of the one above, so exactly one icon is visible on each
        // row.
        if(user.getIsFriend() == null || user.getIsFriend() == false) {
            holder.addImageView.setVisibility(View.VISIBLE);
            holder.removeImageView.setVisibility(View.INVISIBLE);
        }

        // Resetting the tags and listeners on every bind makes a recycled row point at its current
        // user instead of a previous one.
        holder.removeImageView.setTag(user.getId());
        holder.addImageView.setTag(user.getId());

        holder.removeImageView.setOnClickListener(onRemoveButtonClickListener);
        holder.addImageView.setOnClickListener(onAddButtonClickListener);

        //Set profile picture.
        Picasso.get().load(user.getImage())
                .fit()
                .centerCrop()
                .placeholder(R.drawable.img_empty_avatar)
                .into(holder.sizeImageView);

    }

    @Override
    public int getItemCount() {

        // Returns 0 when the list is null, otherwise its size.
        if(dataSet != null) {
            return dataSet.size();
        } else {
            return 0;
        }

    }

    /**
     * addAll throws on a null list. notifyDataSetChanged redraws every row without per-item change
     * animations.
     */
    public void setItems(List<User> items) {

        // Clear the items.
        dataSet.clear();

        // Add all the items.
        dataSet.addAll(items);

        // Notify that the whole data set has changed.
        notifyDataSetChanged();

    }

    void setOnAddClickListener(View.OnClickListener onAddButtonClickListener) {

        this.onAddButtonClickListener = onAddButtonClickListener;
    }

    void setOnRemoveClickListener(View.OnClickListener onRemoveButtonClickListener) {

        this.onRemoveButtonClickListener = onRemoveButtonClickListener;
    }
}
