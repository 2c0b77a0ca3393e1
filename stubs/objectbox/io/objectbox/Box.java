// Stand-in for ObjectBox 3.5.1 (io.objectbox:objectbox-java): no Arm build of ObjectBox's native library
// is served, so on aarch64 (profile "objectbox-standin", README) the app's store lives in memory.
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The objects of one entity class by id. A put goes through the entity's generated cursor, which
 * takes the id from the entity's id property (0 = new: the next id is assigned and written back);
 * the object itself is kept, so reads return the stored instances.
 */
public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;
    private final TreeMap<Long, T> objects = new TreeMap<>();
    private long lastId;
    /** Run after each change (stand-in internal: the query subscriptions). */
    public final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    public long put(T entity) {
        long id = store(entity);
        changed();
        return id;
    }

    public void put(Collection<T> entities) {
        for (T entity : entities) store(entity);
        changed();
    }

    private synchronized long store(T entity) {
        long id = cursor().put(entity);
        for (Property<T> property : info.getAllProperties()) {
            Object value = store.replacesOnConflict(info, property) ? property.valueOf(entity) : null;
            if (value != null) objects.values().removeIf(o -> o != entity && value.equals(property.valueOf(o)));
        }
        objects.put(id, entity);
        return id;
    }

    /** Called by the cursor's put: the entity's own id, or the next one for id 0. */
    synchronized long assignId(long id) {
        if (id == 0) return ++lastId;
        lastId = Math.max(lastId, id);
        return id;
    }

    Cursor<T> cursor() {
        return info.getCursorFactory().createCursor(null, 0, store);
    }

    public synchronized T get(long id) {
        return objects.get(id);
    }

    public synchronized List<T> getAll() {
        return new ArrayList<>(objects.values());
    }

    public boolean remove(T entity) {
        boolean removed;
        synchronized (this) {
            removed = objects.remove(info.getIdGetter().getId(entity)) != null;
        }
        changed();
        return removed;
    }

    public void removeAll() {
        synchronized (this) {
            objects.clear();
        }
        changed();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    private void changed() {
        for (Runnable listener : changeListeners) listener.run();
    }
}
