/*
 * Writes SocialReview objects into ObjectBox. A put first stores any pending SocialUser target
 * through that entity's own cursor. It then sends the review's fields in two native collect calls
 * keyed by SocialReview_ property ids, writes the returned id into dbId and links the entity to
 * the store. Counters and attachments pass through per-cursor converters into String columns.
 */
package com.syvarex.android.model.social;

import com.syvarex.android.social.converters.SocialFilesConverter;
import com.syvarex.android.social.converters.SocialReviewCounterConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Properly provides getId() implementation to obtain key IDs of the object.
 */
public final class SocialReviewCursor extends Cursor<SocialReview> {
    /**
     * These converters are held per cursor and are used only when the matching field is non-null.
     */
    private final SocialReviewCounterConverter countersConverter = new SocialReviewCounterConverter();
    private final SocialFilesConverter attachmentsConverter = new SocialFilesConverter();

    private static final SocialReview_.ReviewIdGetter ID_GETTER = SocialReview_.__ID_GETTER;

    private final static int __ID__id = SocialReview_._id.id;
    private final static int __ID_vendor_slug = SocialReview_.vendor_slug.id;
    private final static int __ID_title = SocialReview_.title.id;
    private final static int __ID_body = SocialReview_.body.id;
    private final static int __ID_rate = SocialReview_.rate.id;
    private final static int __ID_created_by = SocialReview_.created_by.id;
    private final static int __ID_counters = SocialReview_.counters.id;
    private final static int __ID_timestamp = SocialReview_.timestamp.id;
    private final static int __ID_attachments = SocialReview_.attachments.id;
    private final static int __ID_updatedAt = SocialReview_.updatedAt.id;
    private final static int __ID_liked = SocialReview_.liked.id;
    private final static int __ID_userId = SocialReview_.userId.id;

    public SocialReviewCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SocialReview_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SocialReview entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(SocialReview entity) {
        ToOne<SocialUser> user = entity.getUser();
        // A new or changed user target has to be stored before the review, because the review's
        // column keeps only the target's id.
        if (user != null && user.internalRequiresPutTarget()) {
            Cursor<SocialUser> targetCursor = getRelationTargetCursor(SocialUser.class);
            try {
                user.internalPutTarget(targetCursor);
            } finally {
                // The relation cursor is closed in finally so that it is released even if putting
                // the target fails.
                targetCursor.close();
            }
        }
        String _id = entity.get_id();
        // Id 0 tells the collect call to skip the slot, so null strings stay unwritten.
        int __id = _id != null ? __ID__id : 0;
        String vendor_slug = entity.getVendor_slug();
        int __id3 = vendor_slug != null ? __ID_vendor_slug : 0;
        String title = entity.getTitle();
        int __id4 = title != null ? __ID_title : 0;
        String body = entity.body;
        int __id5 = body != null ? __ID_body : 0;
        // Flag 1 starts the put with the four strings, and key 0 is passed because the id goes
        // only with the closing call.
        collect400000(cursor, 0, 1,
                __id, _id, __id3, vendor_slug, __id4, title, __id5, body);
        String created_by = entity.getCreated_by();
        int __id6 = created_by != null ? __ID_created_by : 0;
        SocialCLVCounters counters = entity.getCounters();
        int __id7 = counters != null ? __ID_counters : 0;
        List<SocialFile> attachments = entity.getAttachments();
        int __id8 = attachments != null ? __ID_attachments : 0;
        Boolean liked = entity.getLiked();
        int __id10 = liked != null ? __ID_liked : 0;


        // Flag 2 completes the put with the entity's dbId as key. The primitive fields timestamp,
        // updatedAt and rate, along with the user target id, are always written. liked becomes 1
        // or 0 and is unboxed only when it is non-null. The chained assignment stores the result
        // in dbId before it is returned.
        long id = entity.dbId = collect313311(cursor, entity.dbId, 2,
                __id6, created_by, __id7, __id7 != 0 ? countersConverter.convertToDatabaseValue(counters) : null, __id8,
                __id8 != 0 ? attachmentsConverter.convertToDatabaseValue(attachments) : null, 0, null,
                __ID_timestamp, entity.getTimestamp(), __ID_updatedAt, entity.getUpdatedAt(),
                __ID_userId, entity.getUser().getTargetId(), __ID_rate, entity.getRate(), __id10,
                __id10 != 0 && liked ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);
        attachEntity(entity);
        return id;
    }

    /**
     * Keeps the store on the entity so that its ToOne relation can later load the user.
     */
    private void attachEntity(SocialReview entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class ReviewCursorFactory implements CursorFactory<SocialReview> {
        @Override
        public Cursor<SocialReview> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SocialReviewCursor(tx, cursor, boxStore);
        }
    }
}
