/*
 * Stand-in for SAnalytics (ir.telvotec.keplertracker), the maker's tracker SDK, which no registry
 * serves: events are accepted and nothing is sent.
 */
package ir.telvotec.keplertracker;

public final class SAnalytics {
    private SAnalytics() {
    }

    public static void sendAnalyticsEvents(int eventId, int value) {
    }
}
