/*
 * Stand-in for Scrollable's OnScrollChangedListener (ru.noties.scrollable), which no registry
 * serves: told the new and old scroll of a ScrollableLayout and its maximum.
 */
package ru.noties.scrollable;

public interface OnScrollChangedListener {
    void onScrollChanged(int y, int oldY, int maxY);
}
