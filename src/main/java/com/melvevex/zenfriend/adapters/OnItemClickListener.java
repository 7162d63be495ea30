/*
 * Callback receiving a clicked item's position together with its data.
 */
package com.melvevex.zenfriend.adapters;

public interface OnItemClickListener<Data> {
    void onItemClick(int position, Data data);
}
