/*
 * Binds User items to rows showing city and full name, and toggles one image by whether the user
 * has a Facebook id. Rows are inflated once with their child views cached in a ViewHolder stored
 * as the row's tag, so recycled rows reuse the lookups. The holder also finds support, add and
 * pending views, which this adapter does not change.
 */
package com.melvevex.zenfriend.adapters.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvevex.core.core.model.User;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.adapter.BaseListAdapter;

public class FacebookFriendsListAdapter extends BaseListAdapter<User> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A new row is inflated only when the list has none to recycle.
        if (convertView == null) {

            LinearLayout linearLayout;
            convertView = linearLayout = (LinearLayout) mInflater.inflate(R.layout.list_item_add_friend_facebook, parent, false);
            viewHolder = ViewHolder.create(linearLayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        User user = getItem(position);

        viewHolder.cityTextView.setText(user.getCity());
        viewHolder.nameTextView.setText(user.getFullName());

        // Both branches set visibility since a recycled row keeps the previous user's state;
        // INVISIBLE hides the image but keeps its space in the layout.
        if (user.getFacebookId() != null) {
            viewHolder.sizeImageView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.sizeImageView.setVisibility(View.VISIBLE);
        }

        return viewHolder.rootView;
    }

    /**
     * Caches the row's child views so getView avoids findViewById on every bind.
     */
    private static class ViewHolder {
        public final LinearLayout rootView;
        public final ImageView sizeImageView;
        public final FontTextView nameTextView;
        public final FontTextView cityTextView;
        public final FontTextView userSupportTextView;
        public final ImageView addImageView;
        public final FontTextView pendingTextView;

        private ViewHolder(LinearLayout rootView, ImageView sizeImageView, FontTextView nameTextView,
                           FontTextView cityTextView, FontTextView userSupportTextView, ImageView addImageView, FontTextView pendingTextView) {
            this.rootView = rootView;
            this.sizeImageView = sizeImageView;
            this.nameTextView = nameTextView;
            this.cityTextView = cityTextView;
            this.userSupportTextView = userSupportTextView;
            this.addImageView = addImageView;
            this.pendingTextView = pendingTextView;
        }

        /**
         * Finds all seven child views once per inflated row, even those getView leaves untouched.
         */
        public static ViewHolder create(LinearLayout rootView) {
            ImageView sizeImageView = (ImageView) rootView.findViewById(R.id.list_item_add_friend_size_image_view);
            FontTextView nameTextView = (FontTextView) rootView.findViewById(R.id.list_item_add_friend_name_text_view);
            FontTextView cityTextView = (FontTextView) rootView.findViewById(R.id.list_item_add_friend_city_text_view);
            FontTextView userSupportTextView = (FontTextView) rootView.findViewById(R.id.list_item_add_friend_user_support_text_view);
            ImageView addImageView = (ImageView) rootView.findViewById(R.id.list_item_add_friend_add_image_view);
            FontTextView pendingTextView = (FontTextView) rootView.findViewById(R.id.list_item_add_friend_pending_text_view);

            return new ViewHolder(
                    rootView,
                    sizeImageView,
                    nameTextView,
                    cityTextView,
                    userSupportTextView,
                    addImageView,
                    pendingTextView);
        }
    }
}
