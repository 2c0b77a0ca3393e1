// Stand-in for ObjectBox 3.5.1 (io.objectbox:objectbox-java): no Arm build of ObjectBox's native library
// is served, so on aarch64 (profile "objectbox-standin", README) the app's store lives in memory.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Conditions (all must hold) and filters over a box's objects. */
public class QueryBuilder<T> {
    private final Box<T> box;
    private final List<QueryFilter<T>> conditions = new ArrayList<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public enum StringOrder { CASE_INSENSITIVE, CASE_SENSITIVE }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        return filter(entity -> equal(property.valueOf(entity), value, order));
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return filter(entity -> property.valueOf(entity) instanceof Number n && n.longValue() == value);
    }

    public QueryBuilder<T> greater(Property<T> property, long value) {
        return filter(entity -> property.valueOf(entity) instanceof Number n && n.longValue() > value);
    }

    public QueryBuilder<T> in(Property<T> property, String[] values, StringOrder order) {
        return filter(entity -> Arrays.stream(values).anyMatch(value -> equal(property.valueOf(entity), value, order)));
    }

    private static boolean equal(Object stored, String value, StringOrder order) {
        return stored instanceof String s && (order == StringOrder.CASE_SENSITIVE ? s.equals(value) : s.equalsIgnoreCase(value));
    }

    public QueryBuilder<T> and() {
        return this;
    }

    /**
     * Conditions and filters share this one list, and all must pass, so any number of filters may
     * be added; ObjectBox throws on a second filter().
     */
    public QueryBuilder<T> filter(QueryFilter<T> filter) {
        conditions.add(filter);
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, new ArrayList<>(conditions));
    }
}
