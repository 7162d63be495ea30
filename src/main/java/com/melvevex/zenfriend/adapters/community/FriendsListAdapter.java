/*
 * Shows users with a network-loaded avatar, name, city, friendship controls and a supporter or
 * basic badge. Which friendship controls appear depends on a per-user status map that callers fill
 * with setStatus and clear with clearStatus; each call rebinds the list. Click listeners come from
 * the caller, and each add or remove view carries its row's User as tag, so a single shared
 * listener can tell which user was clicked. Rows are inflated once with child views cached in a
 * ViewHolder stored as the row's tag.
 */
package com.melvevex.zenfriend.adapters.community;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.ImageLoaderFactory;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.melvevex.core.core.manager.friendship.FriendshipStatus;
import com.melvevex.core.core.model.User;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.BaseContext;
import com.melvevex.zenfriend.avm.base.adapter.BaseListAdapter;

import java.util.HashMap;
import java.util.Map;

public class FriendsListAdapter extends BaseListAdapter<User> {
    /**
     * Caller-supplied click handlers; each is attached to every row, so they read the user from
     * the clicked view's tag.
     */
    private View.OnClickListener onDeclineClickListener;
    private View.OnClickListener onAddClickListener;
    private View.OnClickListener onSupportClickListener;

    private ImageLoader imageLoader;
    /**
     * Lookups use User's equals and hashCode, so a status applies to any User instance that
     * compares equal; users with no entry get the default add-only controls.
     */
    private Map<User, FriendshipStatus> userFriendshipTypeMap;

    public FriendsListAdapter() {
        // Each adapter gets its own ImageLoader from the shared factory, used for every avatar
        // request.
        imageLoader = ImageLoaderFactory.getInstance().createNewImageLoader(10);
        userFriendshipTypeMap = new HashMap<>();
    }

    public void setOnDeclineClickListener(View.OnClickListener onDeclineClickListener) {
        this.onDeclineClickListener = onDeclineClickListener;
    }

    public void setOnAddClickListener(View.OnClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    public void setOnSupportClickListener(View.OnClickListener onSupportClickListener) {
        this.onSupportClickListener = onSupportClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            LinearLayout linearLayout;
            convertView = linearLayout = (LinearLayout) mInflater.inflate(R.layout.list_item_add_friend, parent, false);
            viewHolder = ViewHolder.create(linearLayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final User user = getItem(position);

        viewHolder.cityTextView.setText(user.getCity());
        viewHolder.nameTextView.setText(user.getFullName());

        // The default image is set first so it shows while loading and whenever no URL is given.
        viewHolder.photoImageView.setDefaultImageResId(R.drawable.img_empty_avatar);
        if (user.getImageFilename() != null) {
            // The filename is appended to the base URL string with no separator, so the base
            // resource must end with any needed slash.
            String fullUrl = String.format("%s%s", getString(R.string.services_url_base), user.getImageFilename());
            viewHolder.photoImageView.setImageUrl(fullUrl, imageLoader);
        } else {
            // A null URL cancels any request left from the recycled row and shows the default
            // avatar.
            viewHolder.photoImageView.setImageUrl(null, imageLoader);
        }

        // TO_USER shows add and remove, PENDING hides the controls and shows the pending text,
        // ACCEPTED shows only remove, and no entry shows only add.
        if (userFriendshipTypeMap.containsKey(user)) {
            FriendshipStatus friendshipStatus = userFriendshipTypeMap.get(user);

            switch (friendshipStatus) {
                case TO_USER:
                    viewHolder.gettingFriendLinearLayout.setVisibility(View.VISIBLE);
                    viewHolder.addImageView.setVisibility(View.VISIBLE);
                    viewHolder.removeImageView.setVisibility(View.VISIBLE);
                    viewHolder.pendingTextView.setVisibility(View.GONE);
                    break;
                case PENDING:
                    // With the whole control group hidden, the add and remove visibilities are
                    // left as they were.
                    viewHolder.gettingFriendLinearLayout.setVisibility(View.GONE);
                    viewHolder.pendingTextView.setVisibility(View.VISIBLE);
                    break;
                case ACCEPTED:
                    viewHolder.gettingFriendLinearLayout.setVisibility(View.VISIBLE);
                    viewHolder.addImageView.setVisibility(View.GONE);
                    viewHolder.removeImageView.setVisibility(View.VISIBLE);
                    viewHolder.pendingTextView.setVisibility(View.GONE);
                    break;
            }
        } else {
            viewHolder.pendingTextView.setVisibility(View.GONE);
            viewHolder.gettingFriendLinearLayout.setVisibility(View.VISIBLE);
            viewHolder.removeImageView.setVisibility(View.GONE);
            viewHolder.addImageView.setVisibility(View.VISIBLE);
        }

        // The row's User goes into each view's tag so the shared listener can recover it with
        // getTag.
        setListener(viewHolder.removeImageView, user, onDeclineClickListener);
        setListener(viewHolder.addImageView, user, onAddClickListener);

        // Supporters get a clickable white-on-supporter badge; basic users get a grey badge whose
        // listener is cleared, so a recycled row does not stay clickable.
        if (user.isSupporter() == true) {
            viewHolder.userSupportButton.setText(getString(R.string.supporter));
            viewHolder.userSupportButton.setBackgroundResource(R.drawable.btn_supporter);
            viewHolder.userSupportButton.setTextColor(Color.WHITE);

            viewHolder.userSupportButton.setOnClickListener(onSupportClickListener);
        } else {
            viewHolder.userSupportButton.setText(getString(R.string.basic));
            viewHolder.userSupportButton.setBackgroundResource(R.drawable.btn_grey);
            viewHolder.userSupportButton.setTextColor(BaseContext.getContext().getResources().getColor(android.R.color.white));
            viewHolder.userSupportButton.setOnClickListener(null);
        }

        return viewHolder.rootView;
    }

    private static class ViewHolder {
        public final LinearLayout rootView;
        public final NetworkImageView photoImageView;
        public final ImageView sizeImageView;
        public final FontTextView nameTextView;
        public final FontTextView cityTextView;
        public final Button userSupportButton;
        public final FontTextView pendingTextView;
        public final LinearLayout gettingFriendLinearLayout;
        public final ImageView removeImageView;
        public final ImageView addImageView;

        private ViewHolder(LinearLayout rootView,
                           NetworkImageView photoImageView,
                           ImageView sizeImageView,
                           FontTextView nameTextView,
                           FontTextView cityTextView,
                           Button userSupportButton,
                           FontTextView pendingTextView,
                           LinearLayout gettingFriendLinearLayout,
                           ImageView removeImageView,
                           ImageView addImageView) {
            this.rootView = rootView;
            this.photoImageView = photoImageView;
            this.sizeImageView = sizeImageView;
            this.nameTextView = nameTextView;
            this.cityTextView = cityTextView;
            this.userSupportButton = userSupportButton;
            this.pendingTextView = pendingTextView;
            this.gettingFriendLinearLayout = gettingFriendLinearLayout;
            this.removeImageView = removeImageView;
            this.addImageView = addImageView;
        }

        public static ViewHolder create(LinearLayout rootView) {
            NetworkImageView photoImageView = (NetworkImageView) rootView.findViewById(R.id.list_item_add_friend_photo_image_view);
            ImageView sizeImageView = (ImageView) rootView.findViewById(R.id.list_item_add_friend_size_image_view);
            FontTextView nameTextView = (FontTextView) rootView.findViewById(R.id.list_item_add_friend_name_text_view);
            FontTextView cityTextView = (FontTextView) rootView.findViewById(R.id.list_item_add_friend_city_text_view);
            Button userSupportButton = (Button) rootView.findViewById(R.id.list_item_add_friend_user_support_button);
            FontTextView pendingTextView = (FontTextView) rootView.findViewById(R.id.list_item_add_friend_pending_text_view);
            LinearLayout gettingFriendLinearLayout = (LinearLayout) rootView.findViewById(R.id.list_item_add_friend_getting_friend_linear_layout);
            ImageView removeImageView = (ImageView) rootView.findViewById(R.id.list_item_add_friend_remove_image_view);
            ImageView addImageView = (ImageView) rootView.findViewById(R.id.list_item_add_friend_add_image_view);

            return new ViewHolder(
                    rootView,
                    photoImageView,
                    sizeImageView,
                    nameTextView,
                    cityTextView,
                    userSupportButton,
                    pendingTextView,
                    gettingFriendLinearLayout,
                    removeImageView,
                    addImageView);
        }
    }

    /**
     * Does nothing when no listener has been set, so the view's tag and click listener are left
     * unchanged.
     */
    private void setListener(View view, User user, View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            view.setTag(user);
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * Replaces any earlier status for an equal user and rebinds all visible rows.
     */
    public void setStatus(User user, FriendshipStatus friendshipStatus) {
        userFriendshipTypeMap.put(user, friendshipStatus);
        notifyDataSetChanged();
    }

    /**
     * Returns the user to the default add-only controls and rebinds the list.
     */
    public void clearStatus(User user) {
        userFriendshipTypeMap.remove(user);
        notifyDataSetChanged();
    }
}
