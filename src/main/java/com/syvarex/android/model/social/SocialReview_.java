/*
 * Describes the SocialReview entity to the ObjectBox store: its database name, entity id 9, cursor
 * factory, id getter and thirteen properties. The EntityInfo methods return these static fields,
 * and the relation field user links each review to a SocialUser through userId. Two properties,
 * counters and attachments, are stored as Strings that converter classes map to richer types.
 * Static fields initialize in source order, so the instance has to exist before any property that
 * references it.
 */
package com.syvarex.android.model.social;

import com.syvarex.android.social.converters.SocialFilesConverter;
import com.syvarex.android.social.converters.SocialReviewCounterConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class SocialReview_ implements EntityInfo<SocialReview> {

  public static final String __DB_NAME = "SocialReview";
  public static final int __ENTITY_ID = 9;
  public static final String __ENTITY_NAME = "SocialReview";
  public static final Class<SocialReview> __ENTITY_CLASS = SocialReview.class;
  public static final CursorFactory<SocialReview> __CURSOR_FACTORY = new SocialReviewCursor.ReviewCursorFactory();
  @Internal
  static final ReviewIdGetter __ID_GETTER = new ReviewIdGetter();
  /**
   * Must stay above the properties, because static initializers run top to bottom and a Property
   * built earlier would receive null as its entity.
   */
  public static final SocialReview_ __INSTANCE = new SocialReview_();

  // Properties
  public static final Property<SocialReview> dbId = new Property<>(__INSTANCE, 0, 1, long.class, "dbId", true,
      "dbId");

  /**
   * Ordinal 1, id 2; throughout this class a property's id is its ordinal plus one, as in userId
   * with ordinal 12 and id 13.
   */
  public static final Property<SocialReview> _id = new Property<>(__INSTANCE, 1, 2, String.class, "_id");

  public static final Property<SocialReview> vendor_slug = new Property<>(__INSTANCE, 2, 3, String.class, "vendor_slug");

  public static final Property<SocialReview> title = new Property<>(__INSTANCE, 3, 4, String.class, "title");

  public static final Property<SocialReview> body = new Property<>(__INSTANCE, 4, 5, String.class, "body");

  public static final Property<SocialReview> rate = new Property<>(__INSTANCE, 5, 6, int.class, "rate");

  public static final Property<SocialReview> created_by = new Property<>(__INSTANCE, 6, 7, String.class, "created_by");

  /**
   * Stored as a String column; SocialReviewCounterConverter maps between that string and a
   * SocialCLVCounters object, and attachments below does the same with SocialFilesConverter and a
   * List.
   */
  public static final Property<SocialReview> counters = new Property<>(__INSTANCE, 7, 8, String.class, "counters",
      false, "counters", SocialReviewCounterConverter.class, SocialCLVCounters.class);

  public static final Property<SocialReview> timestamp = new Property<>(__INSTANCE, 8, 9, long.class, "timestamp");

  public static final Property<SocialReview> attachments = new Property<>(__INSTANCE, 9, 10, String.class, "attachments",
      false, "attachments", SocialFilesConverter.class, List.class);

  public static final Property<SocialReview> updatedAt = new Property<>(__INSTANCE, 10, 11, long.class, "updatedAt");

  /**
   * A boxed Boolean, unlike the primitive rate and timestamp, so this property admits null.
   */
  public static final Property<SocialReview> liked = new Property<>(__INSTANCE, 11, 12, Boolean.class, "liked");

  public static final Property<SocialReview> userId = new Property<>(__INSTANCE, 12, 13, long.class, "userId", true);
  /**
   * Listed in ordinal order 0 to 12; the array is filled when this line runs, so every property it
   * names must be declared above it.
   */
  @SuppressWarnings("unchecked")
  public static final Property<SocialReview>[] __ALL_PROPERTIES = new Property[]{
      dbId,
      _id,
      vendor_slug,
      title,
      body,
      rate,
      created_by,
      counters,
      timestamp,
      attachments,
      updatedAt,
      liked,
      userId
  };

  /**
   * dbId, whose true flag marks it as the id property, is the one the store uses as the key.
   */
  public static final Property<SocialReview> __ID_PROPERTY = dbId;
  /**
   * Names SocialUser_ as the target and userId as the property holding the related id; the getter
   * hands back the entity's ToOne so the store can read and set the linked user.
   */
  public static final RelationInfo<SocialReview, SocialUser> user = new RelationInfo<>(__INSTANCE,
      SocialUser_.__INSTANCE, userId, new ToOneGetter<SocialReview, SocialUser>() {
    @Override
    public ToOne<SocialUser> getToOne(SocialReview entity) {
      return entity.getUser();
    }
  });

  @Override
  public Class<SocialReview> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return "SocialReview";
  }

  @Override
  public int getEntityId() {
    // Returns the literal 9 rather than __ENTITY_ID, so the two must be changed together;
    // getEntityName and getDbName likewise repeat their strings.
    return 9;
  }

  @Override
  public CursorFactory<SocialReview> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public Property<SocialReview>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<SocialReview> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<SocialReview> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public String getDbName() {
    return "SocialReview";
  }

  @Internal
  static final class ReviewIdGetter implements IdGetter<SocialReview> {
    @Override
    public long getId(SocialReview object) {
      return reviewDbId(object);
    }

    /**
     * Reads the dbId field directly, the same value the dbId property stores.
     */
    public long reviewDbId(SocialReview review) {
      return review.dbId;
    }
  }

}
