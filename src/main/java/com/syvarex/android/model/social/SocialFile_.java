/*
 * Describes the SocialFile entity to ObjectBox: its names, entity id, seven properties, which one
 * is the id, how that id is read and which factory builds cursors. SocialFileCursor takes its slot
 * ids from these Property constants, and queries also use them as handles. The singleton
 * __INSTANCE is passed to every one of them.
 */
package com.syvarex.android.model.social;

import com.syvarex.android.social.converters.SocialThumbnailConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Containing query definitions for type-safe query building
 */
public final class SocialFile_ implements EntityInfo<SocialFile> {
    public static final String __ENTITY_NAME = "SocialFile";
    public static final String __DB_NAME = "SocialFile";
    public static final int __ENTITY_ID = 8;
    public static final Class<SocialFile> __ENTITY_CLASS = SocialFile.class;
    public static final CursorFactory<SocialFile> __CURSOR_FACTORY = new SocialFileCursor.SocialFileCursorFactory();
    @Internal
    static final SocialFileIdGetter __ID_GETTER = new SocialFileIdGetter();
    /**
     * This must stay above the Property fields because static fields initialise in textual order,
     * and each Property is built with __INSTANCE, which would otherwise still be null.
     */
    public final static SocialFile_ __INSTANCE = new SocialFile_();

    /**
     * The arguments are the entity info, ordinal, property id, Java type and name, and true marks
     * objectBoxId as the id property. Ordinals 0 to 6 match the array positions below.
     */
    public final static Property<SocialFile> objectBoxId = new Property<>(__INSTANCE, 0, 1, long.class, "objectBoxId",
            true, "objectBoxId");
    public final static Property<SocialFile> _id = new Property<>(__INSTANCE, 1, 2, String.class, "_id");
    public final static Property<SocialFile> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");
    public final static Property<SocialFile> type = new Property<>(__INSTANCE, 3, 4, String.class, "type");
    public final static Property<SocialFile> temp = new Property<>(__INSTANCE, 4, 5, Boolean.class, "temp");
    public final static Property<SocialFile> mimetype = new Property<>(__INSTANCE, 5, 6, String.class, "mimetype");
    /**
     * thumb is stored as a String column while the entity field is a SocialThumbnail.
     * SocialThumbnailConverter maps between the two, as SocialFileCursor does on put.
     */
    public final static Property<SocialFile> thumb = new Property<>(__INSTANCE, 6, 7, String.class, "thumb", false, "thumb",
            SocialThumbnailConverter.class, SocialThumbnail.class);

    /**
     * The order matches each property's ordinal: for example, temp has ordinal 4 and sits at index
     * 4.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SocialFile>[] __ALL_PROPERTIES = new Property[]{
            objectBoxId,
            _id,
            name,
            type,
            temp,
            mimetype,
            thumb
    };

    public final static Property<SocialFile> __ID_PROPERTY = objectBoxId;

    @Override
    public Class<SocialFile> getEntityClass() {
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
    public Property<SocialFile>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SocialFile> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SocialFile> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SocialFile> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class SocialFileIdGetter implements IdGetter<SocialFile> {
        @Override
        public long getId(SocialFile object) {
            return object.getObjectBoxId();
        }
    }
}
