// Stand-in for ObjectBox 3.5.1 (io.objectbox:objectbox-java): no Arm build of ObjectBox's native library
// is served, so on aarch64 (profile "objectbox-standin", README) the app's store lives in memory.
package io.objectbox;

import io.objectbox.model.PropertyFlags;

import java.nio.charset.StandardCharsets;

/**
 * Takes the generated model. The in-memory store needs no ids or types from it, only which unique
 * properties replace on conflict: build() returns their "Entity.property" lines for BoxStore.
 */
public class ModelBuilder {
    private final StringBuilder replaceOnConflict = new StringBuilder();

    public void lastEntityId(int id, long uid) {
    }

    public void lastIndexId(int id, long uid) {
    }

    public void lastRelationId(int id, long uid) {
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    public byte[] build() {
        return replaceOnConflict.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Builds an entity and, from property(...) on, its current property. */
    public class EntityBuilder {
        private final String entity;
        private String property;

        EntityBuilder(String entity) {
            this.entity = entity;
        }

        public EntityBuilder id(int id, long uid) {
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            if (property != null && (flags & PropertyFlags.UNIQUE_ON_CONFLICT_REPLACE) != 0) {
                replaceOnConflict.append(entity).append('.').append(property).append('\n');
            }
            return this;
        }

        public EntityBuilder property(String name, int type) {
            property = name;
            return this;
        }

        public EntityBuilder property(String name, String targetEntityName, String virtualTarget, int type) {
            return property(name, type);
        }

        public EntityBuilder indexId(int id, long uid) {
            return this;
        }

        public void relation(String name, int relationId, long relationUid, int targetEntityId, long targetEntityUid) {
        }

        public void entityDone() {
        }
    }
}
