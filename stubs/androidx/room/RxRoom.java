/*
 * Stand-in for Room's RxJava 2 support (room-rxjava2), which is served only in versions that do
 * not fit the app's Room 2.4: the generated DAOs hand their queries to it as Singles.
 */
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class RxRoom {

    /**
     * Runs the query when subscribed; a query without a row fails with EmptyResultSetException.
     */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
