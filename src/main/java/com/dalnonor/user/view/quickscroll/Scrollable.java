package com.dalnonor.user.view.quickscroll;

/**
 * Implemented by the adapter of a list that QuickScroll indexes. Positions count the adapter's
 * own rows, without list headers; a flat list ignores groupposition.
 */
public interface Scrollable {
    /**
     * @return the index text of the row, e.g. its first letter
     */
    String getIndicatorForPosition(int childposition, int groupposition);

    /**
     * @return the row to scroll to when the row's indicator is picked
     */
    int getScrollPosition(int childposition, int groupposition);
}
