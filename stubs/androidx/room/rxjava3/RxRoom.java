/*
 * Stand-in for androidx.room:room-rxjava3 (no registry serves it at any version), written from its
 * callers, the SDK's Room DAO implementations: only the member they call.
 */
package androidx.room.rxjava3;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.Callable;

public final class RxRoom {

    private RxRoom() {
    }

    /**
     * A Single that runs the query each time it is subscribed and emits its result; whatever the
     * query throws (such as EmptyResultSetException for no row) reaches the subscriber as an error.
     */
    public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
        return Single.fromCallable(callable);
    }
}
