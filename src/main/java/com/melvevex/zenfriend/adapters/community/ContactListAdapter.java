/*
 * Binds User items to contact rows showing city, full name and an avatar. Rows are inflated once
 * and their child views cached in a ViewHolder stored as the row's tag, so recycled rows skip the
 * lookups. The avatar comes from the user's image filename parsed as a URI, or a placeholder when
 * there is none.
 */
package com.melvevex.zenfriend.adapters.community;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvevex.core.core.model.User;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.adapter.BaseListAdapter;

public class ContactListAdapter extends BaseListAdapter<User> {
    private View.OnClickListener onAddClickListener;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Only new rows are inflated; a recycled row already carries its ViewHolder in its tag.
        if (convertView == null) {
            LinearLayout linearLayout;
            convertView = linearLayout = (LinearLayout) mInflater.inflate(R.layout.list_item_contact_friends, parent, false);
            viewHolder = ViewHolder.create(linearLayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final User user = getItem(position);

        viewHolder.cityTextView.setText(user.getCity());
        viewHolder.nameTextView.setText(user.getFullName());

        // Both branches set an image because a recycled row still shows the previous user's
        // avatar.
        if (user.getImageFilename() != null) {
            Uri uri = Uri.parse(user.getImageFilename());
            viewHolder.imageView.setImageURI(uri);
        } else {
            viewHolder.imageView.setImageResource(R.drawable.img_empty_avatar);
        }

        // rootView is the same view as convertView, so the recycled row is returned.
        return viewHolder.rootView;
    }

    private static class ViewHolder {
        public final LinearLayout rootView;
        public final ImageView imageView;
        public final FontTextView nameTextView;
        public final FontTextView cityTextView;

        private ViewHolder(LinearLayout rootView, ImageView imageView, FontTextView nameTextView, FontTextView cityTextView) {
            this.rootView = rootView;
            this.imageView = imageView;
            this.nameTextView = nameTextView;
            this.cityTextView = cityTextView;
        }

        /**
         * Looks up the child views once per inflated row.
         */
        public static ViewHolder create(LinearLayout rootView) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.list_item_contact_friends_image_view);
            FontTextView nameTextView = (FontTextView) rootView.findViewById(R.id.list_item_contact_friends_name_text_view);
            FontTextView cityTextView = (FontTextView) rootView.findViewById(R.id.list_item_contact_friends_city_text_view);
            return new ViewHolder(rootView, imageView, nameTextView, cityTextView);
        }
    }
}
