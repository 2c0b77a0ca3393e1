/*
 * Describes the SocialMyFollowing entity to ObjectBox: its names, entity id, four properties,
 * which of them is the id, how that id is read and which factory creates cursors.
 * SocialMyFollowingCursor takes its slot ids from the Property constants, which also serve as
 * handles for queries.
 */
package com.syvarex.android.model.social;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Containing query definitions for type-safe query building
 */
public final class SocialMyFollowing_ implements EntityInfo<SocialMyFollowing> {
    public static final String __ENTITY_NAME = "SocialMyFollowing";
    public static final String __DB_NAME = "SocialMyFollowing";
    public static final int __ENTITY_ID = 4;
    public static final Class<SocialMyFollowing> __ENTITY_CLASS = SocialMyFollowing.class;
    public static final CursorFactory<SocialMyFollowing> __CURSOR_FACTORY = new SocialMyFollowingCursor.SocialMyFollowingCursorFactory();
    @Internal
    static final SocialMyFollowingIdGetter __ID_GETTER = new SocialMyFollowingIdGetter();
    /**
     * This is declared before the Property fields because static initialisers run top to bottom
     * and every Property is built with this instance, which would otherwise still be null.
     */
    public final static SocialMyFollowing_ __INSTANCE = new SocialMyFollowing_();

    public final static Property<SocialMyFollowing> username = new Property<>(__INSTANCE, 0, 1, String.class, "username");
    public final static Property<SocialMyFollowing> followStatus = new Property<>(__INSTANCE, 1, 2, Boolean.class, "followStatus");
    public final static Property<SocialMyFollowing> updatedAt = new Property<>(__INSTANCE, 2, 3, long.class, "updatedAt");
    /**
     * The id property comes last here, with ordinal 3 and property id 4, and the true flag is what
     * marks it as the id.
     */
    public final static Property<SocialMyFollowing> id = new Property<>(__INSTANCE, 3, 4, long.class, "id", true, "id");

    /**
     * Entries follow ordinal order, so index 2 holds updatedAt, whose ordinal is 2.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SocialMyFollowing>[] __ALL_PROPERTIES = new Property[]{
            username,
            followStatus,
            updatedAt,
            id
    };

    public final static Property<SocialMyFollowing> __ID_PROPERTY = id;

    @Override
    public Class<SocialMyFollowing> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<SocialMyFollowing>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SocialMyFollowing> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SocialMyFollowing> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SocialMyFollowing> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class SocialMyFollowingIdGetter implements IdGetter<SocialMyFollowing> {
        @Override
        public long getId(SocialMyFollowing object) {
            return object.getId();
        }
    }
}
