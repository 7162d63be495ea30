/*
 * Backs a ListView with the adapter's own copy of a list of items, and refreshes the view whenever
 * that list is replaced or an item is removed; subclasses supply only the row views.
 */
package com.melvevex.zenfriend.avm.base.adapter;

import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.melvevex.zenfriend.avm.base.BaseContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * ListView adapter over a list of items; subclasses only write getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected LayoutInflater mInflater = LayoutInflater.from(BaseContext.getContext());

    private List<T> collection = new ArrayList<>();

    public void setCollection(Collection<T> collection) {
        // Copies the given collection so that later changes to the caller's list can't alter rows
        // unannounced; null becomes an empty list.
        this.collection = collection == null ? new ArrayList<T>() : new ArrayList<>(collection);
        notifyDataSetChanged();
    }

    public List<T> getCollection() {
        return collection;
    }

    protected String getString(int resId) {
        return BaseContext.getString(resId);
    }

    public void removeItem(T item) {
        collection.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return collection.size();
    }

    @Override
    public T getItem(int position) {
        return collection.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id shifts when removeItem takes out an
        // earlier row.
        return position;
    }
}
