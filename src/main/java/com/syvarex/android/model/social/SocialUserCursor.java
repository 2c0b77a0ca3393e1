/*
 * Writes SocialUser entities into the store by splitting each put into four native collect calls.
 * The first three carry four String slots each, and the last carries the converted counters string
 * plus originId, updatedAt and followed as longs, together with the entity's dbId. The first call
 * is flagged as the start and the last as complete, so they must run in this order within one put.
 * A null value is sent with property id 0 so the store skips it. The picture and counters objects
 * become strings through this cursor's own converter instances.
 */
package com.syvarex.android.model.social;

import com.syvarex.android.social.converters.SocialFileConverter;
import com.syvarex.android.social.converters.SocialUserCounterConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class SocialUserCursor extends Cursor<SocialUser> {
    private final static SocialUser_.UserIdGetter ID_GETTER = SocialUser_.__ID_GETTER;

    /**
     * Property ids are copied from SocialUser_ when the class loads; locals in put with the same
     * names shadow them, which is why the ternaries qualify them with the class name.
     */
    private final static int __ID_originId = SocialUser_.originId.id;
    private final static int __ID__id = SocialUser_._id.id;
    private final static int __ID_username = SocialUser_.username.id;
    private final static int __ID_firstname = SocialUser_.firstname.id;
    private final static int __ID_lastname = SocialUser_.lastname.id;
    private final static int __ID_nickname = SocialUser_.nickname.id;
    private final static int __ID_email = SocialUser_.email.id;
    private final static int __ID_cellphone = SocialUser_.cellphone.id;
    private final static int __ID_gender = SocialUser_.gender.id;
    private final static int __ID_city = SocialUser_.city.id;
    private final static int __ID_description = SocialUser_.description.id;
    private final static int __ID_picture = SocialUser_.picture.id;
    private final static int __ID_created_at = SocialUser_.created_at.id;
    private final static int __ID_updatedAt = SocialUser_.updatedAt.id;
    private final static int __ID_counters = SocialUser_.counters.id;
    private final static int __ID_followed = SocialUser_.followed.id;

    /**
     * Each cursor gets one converter of each kind, reused for every put on that cursor.
     */
    private final SocialFileConverter pictureConverter = new SocialFileConverter();
    private final SocialUserCounterConverter countersConverter = new SocialUserCounterConverter();

    public SocialUserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SocialUser_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SocialUser entity) {
        return ID_GETTER.userDbId(entity);
    }

    /**
     * @return The new entity ID.
     */
    @Override
    public final long put(SocialUser entity) {
        String _id = entity.get_id();
        int __ID__id = _id != null ? SocialUserCursor.__ID__id : 0;

        String username = entity.getUsername();
        int __ID_username = username != null ? SocialUserCursor.__ID_username : 0;
        String firstname = entity.getFirstname();
        int __ID_firstname = firstname != null ? SocialUserCursor.__ID_firstname : 0;
        String lastname = entity.getLastname();
        int __ID_lastname = lastname != null ? SocialUserCursor.__ID_lastname : 0;

        // Key 0 and flag 1 open the put; the record id is passed only with the final call.
        collect400000(cursor, 0, 1,

                __ID__id, _id,

                __ID_username, username,
                __ID_firstname, firstname,
                __ID_lastname, lastname);


        String nickname = entity.getNickname();
        int __ID_nickname = nickname != null ? SocialUserCursor.__ID_nickname : 0;
        String email = entity.getEmail();
        int __ID_email = email != null ? SocialUserCursor.__ID_email : 0;
        String cellphone = entity.getCellphone();
        int __ID_cellphone = cellphone != null ? SocialUserCursor.__ID_cellphone : 0;
        String gender = entity.getGender();
        int __ID_gender = gender != null ? SocialUserCursor.__ID_gender : 0;


        collect400000(cursor, 0, 0,

                __ID_nickname, nickname,
                __ID_email, email,
                __ID_cellphone, cellphone,
                __ID_gender, gender);


        String city = entity.getCity();
        int __ID_city = city != null ? SocialUserCursor.__ID_city : 0;
        String description = entity.getDescription();
        int __ID_description = description != null ? SocialUserCursor.__ID_description : 0;
        SocialFile picture = entity.getPicture();
        int __ID_picture = picture != null ? SocialUserCursor.__ID_picture : 0;
        String created_at = entity.getCreated_at();
        int __ID_created_at = created_at != null ? SocialUserCursor.__ID_created_at : 0;


        // The picture converter runs only for a non-null picture; a null one goes as id 0 with a
        // null string.
        collect400000(cursor, 0, 0,

                __ID_city, city,
                __ID_description, description,
                __ID_picture, __ID_picture != 0 ? pictureConverter.convertToDatabaseValue(picture) : null,
                __ID_created_at, created_at);

        SocialUserCounter counters = entity.getCounters();
        int __ID_counters = counters != null ? SocialUserCursor.__ID_counters : 0;
        // The boxed values are unboxed in the final call only after their id check, so a null
        // originId, updatedAt or followed is sent as id 0 with value 0 instead of throwing; a
        // followed of true goes as 1.
        Long originId = entity.getOriginId();
        int __ID_originId = originId != null ? SocialUserCursor.__ID_originId : 0;
        Long updatedAt = entity.getUpdatedAt();
        int __ID_updatedAt = updatedAt != null ? SocialUserCursor.__ID_updatedAt : 0;
        Boolean followed = entity.isFollowed();
        int __ID_followed = followed != null ? SocialUserCursor.__ID_followed : 0;


        // Flag 2 completes the put begun above. For a dbId of 0 the store assigns a new id;
        // setDbId writes it back so a later put updates this record.
        long id = collect313311(cursor, entity.getDbId(),
                2,

                __ID_counters, __ID_counters != 0 ? countersConverter.convertToDatabaseValue(counters) : null,
                0, null,
                0, null,
                0, null,
                __ID_originId, __ID_originId != 0 ? originId : 0,
                __ID_updatedAt, __ID_updatedAt != 0 ? updatedAt : 0,
                __ID_followed, __ID_followed != 0 ? followed ? 1 : 0 : 0,

                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        entity.setDbId(id);
        return id;
    }

@Internal
    static final class UserCursorFactory implements CursorFactory<SocialUser> {
        @Override
        public Cursor<SocialUser> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SocialUserCursor(tx, cursor, boxStore);
        }
    }
}
