// Stand-in for ObjectBox 3.5.1 (io.objectbox:objectbox-java): no Arm build of ObjectBox's native library
// is served, so on aarch64 (profile "objectbox-standin", README) the app's store lives in memory.
package io.objectbox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    final byte[] model;
    final List<EntityInfo<?>> entities = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
    }

    /** The store is kept in memory, so it needs no files directory. */
    public BoxStoreBuilder androidContext(Object context) {
        return this;
    }

    public BoxStoreBuilder directory(File directory) {
        return this;
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
