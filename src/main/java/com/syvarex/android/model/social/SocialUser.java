/*
 * Holds one social profile as an ObjectBox entity row, with a plain getter and setter per field
 * and one derived key. The picture and the counters are objects, but each is stored in a single
 * String column through its converter. getRelationId sets the row key from _id, so _id has to be
 * filled before it is called, and the key it writes replaces whatever dbId held.
 */
package com.syvarex.android.model.social;

import com.syvarex.android.interfaces.RelationId;
import com.syvarex.android.social.converters.SocialFileConverter;
import com.syvarex.android.social.converters.SocialUserCounterConverter;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A social profile as the server sends it, cached locally. dbId is the local key; originId is the
 * user's id in the main service and _id the social server's id.
 */
@Entity
public class SocialUser implements RelationId {
    /**
     * With assignable set, ObjectBox uses the dbId the code supplies instead of assigning one on
     * put, and a put with an existing dbId replaces that row; this is what lets getRelationId pick
     * the key.
     */
    @Id(assignable = true)
    private long dbId;
    /**
     * Boxed, so it can be null, which is kept apart from 0 when stored and read back.
     */
    private Long originId;
    private String _id;
    private String username;
    private String firstname;
    private String lastname;
    private String nickname;
    private String email;
    private String cellphone;
    private String gender;
    private String city;
    private String description;
    /**
     * Stored as a String column: the converter turns the SocialFile into text on write and back
     * into an object on read.
     */
    @Convert(converter = SocialFileConverter.class, dbType = String.class)
    private SocialFile picture;
    private String created_at;
    /**
     * Local time of the last store, in milliseconds.
     */
    private Long updatedAt;
    @Convert(converter = SocialUserCounterConverter.class, dbType = String.class)
    private SocialUserCounter counters;
    /**
     * Boxed Boolean, so isFollowed can return null, and unboxing that in a condition throws
     * NullPointerException.
     */
    private Boolean followed;

    /**
     * ObjectBox needs a no-argument constructor to create instances when it reads rows.
     */
    public SocialUser() {
    }

    public long getDbId() {
        return dbId;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }

    public Long getOriginId() {
        return originId;
    }

    public void setOriginId(Long originId) {
        this.originId = originId;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public SocialFile getPicture() {
        return picture;
    }

    public void setPicture(SocialFile picture) {
        this.picture = picture;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public SocialUserCounter getCounters() {
        return counters;
    }

    public void setCounters(SocialUserCounter counters) {
        this.counters = counters;
    }

    public Boolean isFollowed() {
        return followed;
    }

    public void setFollowed(Boolean followed) {
        this.followed = followed;
    }

    /**
     * The key comes from the social server's _id, so a user fetched again replaces its own row.
     * Calling this overwrites dbId.
     */
    @Override
    public long getRelationId() {
        // hashCode on a null _id throws NullPointerException; the int hash goes through
        // computePositiveLongIdFromInt, whose result becomes both dbId and the return value.
        this.dbId = computePositiveLongIdFromInt(this._id.hashCode());
        return this.dbId;
    }
}
