/*
 * Describes the SocialUser entity to ObjectBox: its name, entity id 10, the cursor factory, the id
 * getter and seventeen properties with ordinals 0 to 16 and ids 1 to 17. SocialUserCursor reads
 * the property ids and the id getter from these static fields when it writes. SocialReview_ points
 * its user relation at __INSTANCE, so renumbering or removing a property here affects both. The
 * EntityInfo methods return the fields unchanged.
 */
package com.syvarex.android.model.social;

import com.syvarex.android.social.converters.SocialFileConverter;
import com.syvarex.android.social.converters.SocialUserCounterConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SocialUser".
 */
public final class SocialUser_ implements EntityInfo<SocialUser> {

    // Constants for class and entity IDs
    public static final String __DB_NAME = "SocialUser";
    public static final int __ENTITY_ID = 10;
    public static final String __ENTITY_NAME = "SocialUser";
    public static final Class<SocialUser> __ENTITY_CLASS = SocialUser.class;
    public static final CursorFactory<SocialUser> __CURSOR_FACTORY = new SocialUserCursor.UserCursorFactory();

    @Internal
    final static UserIdGetter __ID_GETTER = new UserIdGetter();

    /**
     * Must precede the property declarations, which pass it as their entity while the static
     * fields initialize top to bottom.
     */
    public final static SocialUser_ __INSTANCE = new SocialUser_();

    /**
     * The true flag marks dbId as the id property, which is also exposed as __ID_PROPERTY;
     * UserIdGetter reads its value through getDbId.
     */
    public final static Property<SocialUser> dbId = new Property<SocialUser>(__INSTANCE, 0, 1, long.class, "dbId", true, "dbId");
    /**
     * A boxed Long that may be null; the cursor then sends it with id 0, so it is skipped rather
     * than stored.
     */
    public final static Property<SocialUser> originId = new Property<SocialUser>(__INSTANCE, 1, 2, Long.class, "originId");
    public final static Property<SocialUser> _id = new Property<SocialUser>(__INSTANCE, 2, 3, String.class, "_id");
    public final static Property<SocialUser> username = new Property<SocialUser>(__INSTANCE, 3, 4, String.class, "username");
    public final static Property<SocialUser> firstname = new Property<SocialUser>(__INSTANCE, 4, 5, String.class, "firstname");
    public final static Property<SocialUser> lastname = new Property<SocialUser>(__INSTANCE, 5, 6, String.class, "lastname");
    public final static Property<SocialUser> nickname = new Property<SocialUser>(__INSTANCE, 6, 7, String.class, "nickname");
    public final static Property<SocialUser> email = new Property<SocialUser>(__INSTANCE, 7, 8, String.class, "email");
    public final static Property<SocialUser> cellphone = new Property<SocialUser>(__INSTANCE, 8, 9, String.class, "cellphone");
    public final static Property<SocialUser> gender = new Property<SocialUser>(__INSTANCE, 9, 10, String.class, "gender");
    public final static Property<SocialUser> city = new Property<SocialUser>(__INSTANCE, 10, 11, String.class, "city");
    public final static Property<SocialUser> description = new Property<SocialUser>(__INSTANCE, 11, 12, String.class, "description");
    /**
     * Stored as a String column; SocialFileConverter maps it to and from a SocialFile, and
     * counters below works the same way with SocialUserCounterConverter and SocialUserCounter.
     */
    public final static Property<SocialUser> picture = new Property<SocialUser>(__INSTANCE, 12, 13, String.class, "picture", false, "picture", SocialFileConverter.class, SocialFile.class);
    public final static Property<SocialUser> created_at = new Property<SocialUser>(__INSTANCE, 13, 14, String.class, "created_at");
    public final static Property<SocialUser> updatedAt = new Property<SocialUser>(__INSTANCE, 14, 15, Long.class, "updatedAt");
    public final static Property<SocialUser> counters = new Property<SocialUser>(__INSTANCE, 15, 16, String.class, "counters", false, "counters", SocialUserCounterConverter.class, SocialUserCounter.class);
    /**
     * A boxed Boolean; the cursor writes it as a long, 1 for true and 0 for false, and skips it
     * when null.
     */
    public final static Property<SocialUser> followed = new Property<SocialUser>(__INSTANCE, 16, 17, Boolean.class, "followed");


    /**
     * Order follows the ordinals; every property must be declared above this array, or the array
     * would hold null in its place.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SocialUser>[] __ALL_PROPERTIES = new Property[]{
            dbId,
            originId,
            _id,
            username,
            firstname,
            lastname,
            nickname,
            email,
            cellphone,
            gender,
            city,
            description,
            picture,
            created_at,
            updatedAt,
            counters,
            followed
    };
    public final static Property<SocialUser> __ID_PROPERTY = dbId;


    @Override
    public Class<SocialUser> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<SocialUser> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    @Override
    public Property<SocialUser>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }



    @Override
    public Property<SocialUser> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public IdGetter<SocialUser> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    final static class UserIdGetter implements IdGetter<SocialUser> {
        @Override
        public long getId(SocialUser object) {
            return userDbId(object);
        }

        public long userDbId(SocialUser user) {
            // Reads getDbId; SocialUserCursor calls this method for its getId.
            return user.getDbId();
        }
    }

}
