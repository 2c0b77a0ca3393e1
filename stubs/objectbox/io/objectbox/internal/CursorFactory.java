// Stand-in for ObjectBox 3.5.1 (io.objectbox:objectbox-java): no Arm build of ObjectBox's native library
// is served, so on aarch64 (profile "objectbox-standin", README) the app's store lives in memory.
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface CursorFactory<T> {
    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities);
}
