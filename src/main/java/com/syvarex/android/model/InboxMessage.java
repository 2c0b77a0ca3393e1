/*
 * A Room entity for one inbox message, keyed by id. It holds the texts, images and links a push
 * brings, along with local flags for read and silent state and a creation time. It implements Link
 * through title(), link(), deepLink() and webLink(), which have no get prefix, unlike the other
 * accessors. Every field has a getter and setter pair, and these are the only way its state
 * changes.
 */
package com.syvarex.android.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * An inbox message as pushes bring it and the inbox table stores it. A negative expiration time never
 * expires; a user id of 0 or less is for every user.
 */
@Entity
public class InboxMessage implements Link {

    @PrimaryKey
    private int id;

    /**
     * An int, so a message built without one holds 0.
     */
    private int userId;
    private String text;
    private String title;
    private String modalText;
    private String buttonText;
    private String image;
    private String banner;
    private String modalImage;
    /**
     * time is kept as the text it arrives in, apart from the numeric createdAt.
     */
    private String time;
    /**
     * Room stores a Date only through a registered type converter.
     */
    private Date expirationTime;
    private boolean isModal;
    private String link;
    private String deepLink;
    private String webLink;
    /**
     * silent and read are plain booleans, false until set.
     */
    private boolean silent;
    private boolean read;
    /**
     * Stays 0 until setCreatedAt is called.
     */
    private long createdAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Part of Link; it has no get prefix, so the title is read through this name.
     */
    public String title() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getModalText() {
        return modalText;
    }

    public void setModalText(String modalText) {
        this.modalText = modalText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getModalImage() {
        return modalImage;
    }

    public void setModalImage(String modalImage) {
        this.modalImage = modalImage;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Date getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(Date expirationTime) {
        this.expirationTime = expirationTime;
    }

    public boolean isModal() {
        return isModal;
    }

    /**
     * The getter is isModal() while this setter is setModal, although the field itself is named
     * isModal.
     */
    public void setModal(boolean isModal) {
        this.isModal = isModal;
    }

    public String link() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String deepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String webLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
