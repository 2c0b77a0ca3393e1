// Stand-in for ObjectBox 3.5.1 (io.objectbox:objectbox-java): no Arm build of ObjectBox's native library
// is served, so on aarch64 (profile "objectbox-standin", README) the app's store lives in memory.
package io.objectbox;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The store: one in-memory {@link Box} per entity class registered with its builder. */
public class BoxStore {
    private final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    /** "Entity.property" of the unique properties whose conflicts replace the stored object. */
    private final List<String> replaceOnConflict;

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entities) entities.put(info.getEntityClass(), info);
        replaceOnConflict = Arrays.asList(new String(builder.model, StandardCharsets.UTF_8).split("\n"));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
            if (info == null) throw new IllegalArgumentException(entityClass + " is not a known entity");
            boxes.put(entityClass, box = new Box<>(this, info));
        }
        return box;
    }

    public void close() {
    }

    /** Deletes the directory a store was given and its files (the in-memory store writes none). */
    public static boolean deleteAllFiles(File directory) {
        File[] files = directory.listFiles();
        if (files != null) for (File file : files) file.delete();
        return !directory.exists() || directory.delete();
    }

    boolean replacesOnConflict(EntityInfo<?> info, Property<?> property) {
        return replaceOnConflict.contains(info.getEntityName() + "." + property.name);
    }
}
