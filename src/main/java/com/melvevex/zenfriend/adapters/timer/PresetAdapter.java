/*
 * Shows presets as list rows with an editable name and a formatted duration. In editable mode,
 * getView shows the delete icon, gives the name field an edit-box background, makes it focusable,
 * and writes the typed text back into the Preset's title when the field loses focus. Outside
 * editable mode the field is transparent and cannot take focus. Delete clicks reach the registered
 * listener with the preset in the icon's tag.
 */
package com.melvevex.zenfriend.adapters.timer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvevex.core.core.model.Preset;
import com.melvevex.core.utils.TimeFormatUtils;
import com.melvevex.core.view.FontEditText;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.adapter.BaseListAdapter;

public class PresetAdapter extends BaseListAdapter<Preset> {

    private static final String TAG = PresetAdapter.class.getCanonicalName();
    private View.OnClickListener onDeleteClickListener;

    public void setOnDeleteClickListener(View.OnClickListener listener) {
        onDeleteClickListener = listener;
    }

    /**
     * If the PresetAdapter is editable, then edit and delete preset controls are shown
     **/
    public boolean isEditable() {
        return editable;
    }

    /**
     * notifyDataSetChanged rebinds visible rows, which is where focusability, background and the
     * focus listener are applied.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    private boolean editable;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LinearLayout view;
        ViewHolder holder;

        if (convertView == null) {

            view = (LinearLayout) mInflater.inflate(R.layout.list_item_preset, parent, false);

            holder = ViewHolder.create(view);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Preset preset = getItem(position);

        holder.durationTextView.setText(TimeFormatUtils.convertFromLong(preset.getDuration()));
        holder.nameEditText.setText(preset.getTitle());
        // The name field's id is replaced with the row position, so each row's field has its own
        // id. The holder keeps the field reference, so later binds do not need the layout id.
        holder.nameEditText.setId(position);

        if (onDeleteClickListener != null) {
            holder.deleteImageView.setTag(preset);
            holder.deleteImageView.setOnClickListener(onDeleteClickListener);
        }

        if (isEditable()) {
            holder.deleteImageView.setVisibility(View.VISIBLE);

            holder.nameEditText.setBackgroundResource(android.R.drawable.editbox_background_normal);

            // The lambda captures this bind's preset, so when a recycled row is rebound, the new
            // listener replaces it and edits go to the current item. The title changes only on the
            // Preset object in memory.
            holder.nameEditText.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    preset.setTitle(holder.nameEditText.getText().toString());
                }
            });
        } else {
            holder.deleteImageView.setVisibility(View.GONE);
            holder.nameEditText.setBackgroundResource(android.R.color.transparent);
        }

        // Focus follows the editable flag, so the name cannot be typed into while the list is not
        // editable.
        holder.nameEditText.setFocusable(isEditable());
        holder.nameEditText.setFocusableInTouchMode(isEditable());

        return holder.rootView;
    }

    /**
     * Holds the row's children, found once when the row is inflated.
     */
    private static class ViewHolder {

        public final LinearLayout rootView;
        public final ImageView deleteImageView;
        public final FontEditText nameEditText;
        public final FontTextView durationTextView;

        private ViewHolder(LinearLayout rootView, ImageView deleteImageView, FontEditText nameEditText, FontTextView durationTextView) {
            this.rootView = rootView;
            this.deleteImageView = deleteImageView;
            this.nameEditText = nameEditText;
            this.durationTextView = durationTextView;
        }

        public static ViewHolder create(LinearLayout rootView) {

            ImageView deleteImageView = (ImageView) rootView.findViewById(R.id.list_item_preset_delete_image_view);

            FontEditText nameEditText = (FontEditText) rootView.findViewById(R.id.list_item_preset_name_edit_text);
            FontTextView durationTextView = (FontTextView) rootView.findViewById(R.id.list_item_preset_duration_text_view);

            return new ViewHolder(rootView, deleteImageView, nameEditText, durationTextView);
        }
    }
}
