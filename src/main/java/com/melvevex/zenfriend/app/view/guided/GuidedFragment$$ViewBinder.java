/*
 * Points GuidedFragment's categoriesRecyclerView field at the view with id
 * categories_recycler_view when ButterKnife binds, and clears the field again on unbind.
 * findRequiredView fails with the given field description if the layout lacks that id, and
 * castView checks that the view is a RecyclerView.
 */
package com.melvevex.zenfriend.app.view.guided;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class GuidedFragment$$ViewBinder<T extends com.melvevex.zenfriend.app.view.guided.GuidedFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.categories_recycler_view, "field 'categoriesRecyclerView'");
        target.categoriesRecyclerView = (RecyclerView) finder.castView(view, R.id.categories_recycler_view, "field 'categoriesRecyclerView'");
    }

    @Override public void unbind(T target) {
        // Dropping the reference lets the old view hierarchy be garbage-collected.
        target.categoriesRecyclerView = null;
    }
}
