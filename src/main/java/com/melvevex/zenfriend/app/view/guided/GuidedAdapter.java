/*
 * Fills a RecyclerView with header views, then one row per Category, then footer views, using the
 * headers and footers lists kept by CommunitySessionsAdapter. getItemViewType and onBindViewHolder
 * split positions the same way: a position below headers.size() is a header, one at or past
 * dataSet.size() + headers.size() is a footer, and the rest map to dataSet at position minus
 * headers.size(). setCategories replaces the data and the supporter flag together and then redraws
 * everything. Click listeners are read only when a click happens, so they may be set before or
 * after binding.
 */
package com.melvevex.zenfriend.app.view.guided;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.adapters.OnItemClickListener;
import com.melvevex.zenfriend.app.model.pojo.guided.Category;
import com.melvevex.zenfriend.app.view.community.CommunitySessionsAdapter;

import java.util.ArrayList;
import java.util.List;

class GuidedAdapter extends CommunitySessionsAdapter {

    /**
     * Starts empty, so until setCategories runs the list shows only headers and footers.
     */
    private List<Category> dataSet = new ArrayList<>();
    private OnItemClickListener<Category> onCategoryClickListener;
    private View.OnClickListener onShareClickListener;
    /**
     * When true, no row shows its lock icon; it only changes together with the data in
     * setCategories.
     */
    private boolean isSupporter;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_ITEM is a category item, anything else is a header or footer
        if (viewType == TYPE_ITEM) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_category, parent, false);
            return new GenericViewHolder(view);
        } else {
            // An empty full-width frame; the actual header or footer view is put into it at bind
            // time.
            FrameLayout frameLayout = new FrameLayout(parent.getContext());
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderFooterViewHolder(frameLayout);
        }
    }

    /**
     * The same header or footer View object can still sit in another frame from an earlier bind,
     * and Android throws if a view that has a parent is added again, so it is detached first;
     * removeAllViews clears whatever this frame held before.
     */
    private void prepareHeaderFooter(HeaderFooterViewHolder holder, View view) {
        holder.base.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        holder.base.addView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (position < headers.size()) {
            View header = headers.get(position);
            prepareHeaderFooter((HeaderFooterViewHolder) viewHolder, header);
        } else if (position >= dataSet.size() + headers.size()) {
            // Footer index skips the headers and categories before it: with 1 header and 3
            // categories, position 4 gives footer 0.
            View footer = footers.get(position - dataSet.size() - headers.size());
            // Each footer must contain a view with id guided_suggest_new_video, or findViewById
            // returns null here; the click is passed on only if a share listener is set at that
            // moment.
            footer.findViewById(R.id.guided_suggest_new_video).setOnClickListener(view -> {
                if (onShareClickListener != null) {
                    onShareClickListener.onClick(view);
                }
            });
            prepareHeaderFooter((HeaderFooterViewHolder) viewHolder, footer);
        } else {
            // Row index skips the headers: with 2 headers, position 2 reads dataSet index 0.
            Category category = dataSet.get(position - headers.size());
            GenericViewHolder holder = (GenericViewHolder) viewHolder;
            if (category != null) {
                holder.titleTextView.setText(category.getTitle());
            }
            // The check uses the adapter position, not the category index, so with headers present
            // the rows left unlocked are those at positions 0 and 1; with no headers these are the
            // first two categories.
            if (position == 0 || position == 1 || isSupporter) {
                holder.lockImageView.setVisibility(View.INVISIBLE);
            } else {
                holder.lockImageView.setVisibility(View.VISIBLE);
            }
            // The lambda captures this bind's position and category and is replaced on every
            // rebind.
            holder.rootView.setOnClickListener(view -> {
                if (onCategoryClickListener != null) {
                    onCategoryClickListener.onItemClick(position, category);
                }
            });
        }
    }

    /**
     * Copies the items into dataSet rather than keeping the caller's list; a null categoryList
     * makes addAll throw after dataSet has already been cleared.
     */
    void setCategories(List<Category> categoryList, boolean isSupporter) {
        this.isSupporter = isSupporter;
        dataSet.clear();
        dataSet.addAll(categoryList);
        // A full refresh, so every visible row rebinds and picks up the new supporter flag.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // These values must match onCreateViewHolder: only TYPE_ITEM gets a category row, while
        // TYPE_HEADER and TYPE_FOOTER both get a bare FrameLayout holder.
        if (position < headers.size()) {
            return TYPE_HEADER;
        } else if (position >= dataSet.size() + headers.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // Example: 0 headers, 5 categories and 1 footer give 6.
        return dataSet != null ? dataSet.size() + headers.size() + footers.size() : 0;
    }

    /**
     * Holds the category row's title and lock views, looked up once per inflated row.
     */
    class GenericViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        FontTextView titleTextView;
        ImageView lockImageView;

        GenericViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            titleTextView = (FontTextView) rootView.findViewById(R.id.list_item_category_title_text_view);
            lockImageView = (ImageView) rootView.findViewById(R.id.iv_lock);
        }
    }

    public void setOnCategoryClickListener(OnItemClickListener<Category> onCategoryClickListener) {
        this.onCategoryClickListener = onCategoryClickListener;
    }

    private class HeaderFooterViewHolder extends RecyclerView.ViewHolder {

        FrameLayout base;

        HeaderFooterViewHolder(View itemView) {
            super(itemView);
            base = (FrameLayout) itemView;
        }
    }

    public void setOnShareClickListener(View.OnClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }
}
