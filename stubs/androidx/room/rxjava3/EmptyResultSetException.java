/*
 * Stand-in for androidx.room:room-rxjava3 (no registry serves it at any version), written from its
 * callers, the SDK's Room DAO implementations.
 */
package androidx.room.rxjava3;

/**
 * Raised by a query that must return one row and found none.
 */
public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
