package com.syvarex.android.model.social;

import com.syvarex.android.social.converters.SocialThumbnailConverter;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A file stored on the social server (a picture with its thumbnail). objectBoxId is the local
 * key; _id is the server's.
 */
@Entity
public class SocialFile extends AndroidImage {
    @Id
    private long objectBoxId;
    private String _id;
    private String name;
    private String type;
    private Boolean temp;
    private String mimetype;
    @Convert(converter = SocialThumbnailConverter.class, dbType = String.class)
    private SocialThumbnail thumb;

    public SocialFile() {
    }

    public long getObjectBoxId() {
        return objectBoxId;
    }

    public void setObjectBoxId(long objectBoxId) {
        this.objectBoxId = objectBoxId;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getTemp() {
        return temp;
    }

    public void setTemp(Boolean temp) {
        this.temp = temp;
    }

    public String getMimetype() {
        return mimetype;
    }

    public void setMimetype(String mimetype) {
        this.mimetype = mimetype;
    }

    /**
     * The file is served under its name (the thumbnail has a path of its own).
     */
    public String getPathUrl() {
        return name;
    }

    public SocialThumbnail getThumb() {
        return thumb;
    }

    public void setThumb(SocialThumbnail thumb) {
        this.thumb = thumb;
    }
}
