// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), not served:
// only the members the project's adapters call.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A list item with child items that the adapter shows below it while it is expanded.
 */
public abstract class AbstractExpandableItem<T> {
    protected boolean mExpandable = false;
    /**
     * Starts as an empty list here; the library's list starts null.
     */
    protected List<T> mSubItems = new ArrayList<>();

    public boolean isExpanded() {
        return mExpandable;
    }

    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    public List<T> getSubItems() {
        return mSubItems;
    }

    /**
     * Depth in the tree, 0 for a top-level item.
     */
    public abstract int getLevel();
}
