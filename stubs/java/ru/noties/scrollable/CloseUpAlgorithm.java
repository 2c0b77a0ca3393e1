/*
 * Stand-in for Scrollable's CloseUpAlgorithm (ru.noties.scrollable), which no registry serves: picks
 * where a ScrollableLayout settles after a fling (flingToTop: the content was flung upwards, towards
 * the maximum scroll; flingY: where the fling alone would stop) or after the finger lifts without one.
 */
package ru.noties.scrollable;

public interface CloseUpAlgorithm {
    int getFlingFinalY(ScrollableLayout layout, boolean flingToTop, int flingY, int minimumY, int maximumY);

    int getIdleFinalY(ScrollableLayout layout, int currentY, int minimumY);
}
