/*
 * Holds a review that serves as both an ObjectBox entity and a Gson-mapped object. Its author can
 * come from two places: the ToOne relation stored in the database, or the transient socialUser
 * filled from the JSON user key. getSocialUser picks between these two sources. getRelationId
 * derives the database id from the _id string.
 */
package com.syvarex.android.model.social;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.syvarex.android.api.ObjectBoxGson;
import com.syvarex.android.interfaces.RelationId;
import com.syvarex.android.social.converters.SocialFilesConverter;
import com.syvarex.android.social.converters.SocialReviewCounterConverter;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToOne;

import java.util.List;

import timber.log.Timber;

@Entity
public class SocialReview implements ObjectBoxGson, RelationId, BaseTimelineItem {

    /**
     * assignable lets the code choose the id instead of ObjectBox, and getRelationId fills it from
     * _id.
     */
    @Id(assignable = true)
    public long dbId;

    /**
     * SocialReviewCursor sets this after each put, and the transient modifier keeps it out of
     * serialisation.
     */
    transient BoxStore __boxStore;

    /**
     * Built with this object and SocialReview_.user so the relation knows its owner and which
     * property holds the target id.
     */
    private ToOne<SocialUser> user = new ToOne<>(this, SocialReview_.user);

    private String _id = "";
    private String vendor_slug, created_by = "", title = "";
    String body = "";

    /**
     * Stored as one String column, with the converter mapping the list both ways. If the field is
     * left null, the cursor writes nothing for it.
     */
    @Convert(converter = SocialFilesConverter.class, dbType = String.class)
    private List<SocialFile> attachments = null;

    @Convert(converter = SocialReviewCounterConverter.class, dbType = String.class)
    private SocialCLVCounters counters;

    private int rate;

    private long timestamp, updatedAt = 0;

    private Boolean liked = false;

    /**
     * Filled from the JSON key user but never stored in the database. It serves as the fallback in
     * getSocialUser.
     */
    @SerializedName("user")
    @Transient
    private SocialUser socialUser;

    public SocialReview() {}

    public SocialReview(String vendor_slug, String body, int rate, SocialUser socialUser, long timestamp) {
        this.vendor_slug = vendor_slug;
        this.body = body;
        this.rate = rate;
        this.socialUser = socialUser;
        this.timestamp = timestamp;
    }

    public long getDbId() {
        return dbId;
    }

    public String get_id() {
        return _id;
    }

    public String getVendor_slug() {
        return vendor_slug;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public int getRate() {
        return rate;
    }

    public String getCreated_by() {
        return created_by;
    }

    public ToOne<SocialUser> getUser() {
        return user;
    }

    public SocialCLVCounters getCounters() {
        return counters;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<SocialFile> getAttachments() {
        return attachments;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Boolean getLiked() {
        return liked;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

    @Override
    public long getRelationId() {
        // Overwrites dbId with the value computePositiveLongIdFromInt returns for _id's hash code.
        // Each call therefore changes stored state, and equal _id strings yield equal ids. _id
        // must be non-null because it is dereferenced.
        this.dbId = computePositiveLongIdFromInt(this._id.hashCode());
        return this.dbId;
    }

    @Nullable
    public SocialUser getSocialUser() {
        // getSocialUser prefers the stored relation. socialUser is used when the target is null
        // or when getTarget throws.
        try {
            SocialUser target = this.user.getTarget();
            if (target != null) {
                return target;
            }
        } catch (Exception e) {
            Timber.e("getTarget Exception occurred in objectBox library: %s", e.getMessage());
            e.printStackTrace();
        }
        return this.socialUser;
    }

    @Override
    public int getTimelineType() {
        return TimelineTypes.TIMELINE_REVIEW;
    }
}
