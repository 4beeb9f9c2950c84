// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), not served:
// only the members the project's adapters call.
package com.chad.library.adapter.base.entity;

/**
 * A list item that says which of a multi-type adapter's layouts it uses.
 */
public interface MultiItemEntity {
    int getItemType();
}
