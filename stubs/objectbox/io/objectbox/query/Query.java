// Stand-in for ObjectBox 3.5.1 (io.objectbox:objectbox-java): no Arm build of ObjectBox's native library
// is served, so on aarch64 (profile "objectbox-standin", README) the app's store lives in memory.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.reactive.SubscriptionBuilder;

import java.util.ArrayList;
import java.util.List;

/** Finds the box's objects (in id order) that pass every condition. */
public class Query<T> {
    private final Box<T> box;
    private final List<QueryFilter<T>> conditions;

    Query(Box<T> box, List<QueryFilter<T>> conditions) {
        this.box = box;
        this.conditions = conditions;
    }

    public List<T> find() {
        List<T> found = new ArrayList<>();
        for (T entity : box.getAll()) {
            if (conditions.stream().allMatch(c -> c.keep(entity))) found.add(entity);
        }
        return found;
    }

    public T findFirst() {
        List<T> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    /** Nothing native to release in memory. */
    public void close() {
    }

    /** Observers get the results now (unless onlyChanges) and after each change to the box. */
    public SubscriptionBuilder<List<T>> subscribe() {
        return new SubscriptionBuilder<>(box.changeListeners, this::find);
    }
}
