// Stand-in for ObjectBox 3.5.1 (io.objectbox:objectbox-java): no Arm build of ObjectBox's native library
// is served, so on aarch64 (profile "objectbox-standin", README) the app's store lives in memory.
package io.objectbox;

import io.objectbox.converter.PropertyConverter;

import java.lang.reflect.Field;

/** A property of an entity; queries read its value from the entity's field of the same name. */
public class Property<T> {
    public final int id;
    public final String name;
    private Field field;

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name) {
        this.id = id;
        this.name = name;
    }

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name, boolean isVirtual) {
        this(entity, ordinal, id, type, name);
    }

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this(entity, ordinal, id, type, name);
    }

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName,
            Class<? extends PropertyConverter> converterClass, Class<?> customType) {
        this(entity, ordinal, id, type, name);
    }

    /** Stand-in internal: this property's value in the given entity. */
    public Object valueOf(Object entity) {
        try {
            if (field == null) {
                Class<?> c = entity.getClass();
                while (field == null) {
                    try {
                        field = c.getDeclaredField(name);
                    } catch (NoSuchFieldException e) {
                        if ((c = c.getSuperclass()) == null) throw e;
                    }
                }
                field.setAccessible(true);
            }
            return field.get(entity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
