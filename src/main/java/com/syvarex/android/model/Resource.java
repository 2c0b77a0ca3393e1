/*
 * Wraps a value of any type with an integer status (success, error or loading) and an optional
 * message, given either as literal text or as a string resource id to be read through Resources.
 * The static success, error and loading methods pick the status and the matching constructor.
 * getMessage later turns a resource id into text. equals, hashCode and toString work only from
 * status, the string message and data.
 */
package com.syvarex.android.model;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public class Resource<T> {

    /**
     * The Status codes under the names Resource.SUCCESS and Resource.Status.SUCCESS (and so on).
     */
    public static final int SUCCESS = com.syvarex.android.model.Status.SUCCESS;
    public static final int ERROR = com.syvarex.android.model.Status.ERROR;
    public static final int LOADING = com.syvarex.android.model.Status.LOADING;

    public static final class Status {
        public static final int SUCCESS = com.syvarex.android.model.Status.SUCCESS;
        public static final int ERROR = com.syvarex.android.model.Status.ERROR;
        public static final int LOADING = com.syvarex.android.model.Status.LOADING;
    }

    public final int status;
    @Nullable
    public final T data;
    @Nullable
    private String message;
    @Nullable
    private Integer messageRes;
    /**
     * Left at 0 unless the four-argument constructor sets it, which only the error overload with
     * an int code does; it is public and not final, so callers can also change it afterwards.
     */
    public int code;

    public Resource(@NonNull int status, @Nullable T data) {
        this.status = status;
        this.data = data;
    }

    public Resource(@NonNull int status, @Nullable T data, @Nullable Integer messageRes) {
        this(status, data);
        this.messageRes = messageRes;
    }

    public Resource(int status, @Nullable T data, @Nullable String message) {
        this(status, data);
        this.message = message;
    }

    public Resource(int status, @Nullable T data, @Nullable String message, int code) {
        this(status, data);
        this.message = message;
        this.code = code;
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data);
    }

    public static <T> Resource<T> error(String msg, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, msg);
    }

    public static <T> Resource<T> error(String msg, @Nullable T data, int code) {
        return new Resource<>(Status.ERROR, data, msg, code);
    }

    /**
     * The int is boxed to Integer, so this picks the resource-id constructor rather than the
     * String one, and message stays null until getMessage resolves the id.
     */
    public static <T> Resource<T> error(@StringRes int msg, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, msg);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data);
    }

    @Nullable
    public String getMessage(@Nullable Resources resources) {
        // The resource id is used only when both a Resources object and an id are present; a
        // resource built from an id but read with null resources returns null, since its message
        // field was never set.
        if (resources != null && messageRes != null) {
            return resources.getString(messageRes);
        }
        return message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Resource<?> resource = (Resource<?>) o;
        if (status != resource.status) {
            return false;
        }
        if (message != null ? !message.equals(resource.message) : resource.message != null) {
            return false;
        }
        return data != null ? data.equals(resource.data) : resource.data == null;
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals compares, so equal resources get equal hashes;
        // for status 1 with null message and data the result is 31*(31*1+0)+0 = 961.
        int result = status;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Resource{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

}
