/*
 * Stand-in for Scrollable's CanScrollVerticallyDelegate (ru.noties.scrollable), which no registry
 * serves: tells ScrollableLayout whether its inner content can still scroll in a direction
 * (negative: towards the top, positive: towards the bottom).
 */
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
