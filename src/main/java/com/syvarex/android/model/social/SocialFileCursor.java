/*
 * Writes SocialFile objects into ObjectBox by splitting each put into two native collect calls,
 * with slots keyed by property ids read from SocialFile_. The first call carries the four string
 * fields and the second carries the converted thumbnail and the temp flag. The id returned by the
 * second call is written back to the entity.
 */
package com.syvarex.android.model.social;

import com.syvarex.android.social.converters.SocialThumbnailConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Properly provides getId() implementation to obtain key IDs of the object.
 */
public final class SocialFileCursor extends Cursor<SocialFile> {
    /**
     * One converter per cursor turns the SocialThumbnail into the String column that the schema
     * declares for thumb.
     */
    private final SocialThumbnailConverter thumbConverter = new SocialThumbnailConverter();

    private static final SocialFile_.SocialFileIdGetter ID_GETTER = SocialFile_.__ID_GETTER;

    private final static int __ID_id = SocialFile_._id.id;
    private final static int __ID_name = SocialFile_.name.id;
    private final static int __ID_type = SocialFile_.type.id;
    private final static int __ID_temp = SocialFile_.temp.id;
    private final static int __ID_mimetype = SocialFile_.mimetype.id;
    private final static int __ID_thumb = SocialFile_.thumb.id;

    public SocialFileCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SocialFile_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SocialFile entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(SocialFile entity) {
        String id = entity.get_id();
        // A property id of 0 makes the collect call skip that slot, so a null string is left
        // unwritten instead of being stored.
        int __id = id != null ? __ID_id : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String type = entity.getType();
        int __id3 = type != null ? __ID_type : 0;
        String mimetype = entity.getMimetype();
        int __id5 = mimetype != null ? __ID_mimetype : 0;

        // Flag 1 opens a multi-call put, and key 0 is passed because the object's id goes only
        // with the closing call.
        collect400000(cursor, 0, 1,
                __id, id, __id2, name, __id3, type, __id5, mimetype);

        SocialThumbnail thumb = entity.getThumb();
        int __id6 = thumb != null ? __ID_thumb : 0;

        Boolean temp = entity.getTemp();
        int __id4 = temp != null ? __ID_temp : 0;

        // Flag 2 completes the put begun above and returns the stored id. temp is unboxed only
        // when it is non-null because && short-circuits, so a null Boolean writes nothing instead
        // of throwing.
        long id_ = collect313311(cursor, entity.getObjectBoxId(), 2,
                __id6, __id6 != 0 ? thumbConverter.convertToDatabaseValue(thumb) : null, 0, null, 0, null, 0, null,
                __id4, __id4 != 0 && temp ? 1L : 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setObjectBoxId(id_);
        return id_;
    }

    @Internal
    static final class SocialFileCursorFactory implements CursorFactory<SocialFile> {
        @Override
        public Cursor<SocialFile> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SocialFileCursor(tx, cursor, boxStore);
        }
    }
}
