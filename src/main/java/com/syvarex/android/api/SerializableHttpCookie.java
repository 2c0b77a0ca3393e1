/*
 * Makes java.net.HttpCookie, which is not Serializable, storable by Java serialization.
 * writeObject writes the cookie's attributes one by one, and readObject reads them back in the
 * same order into a new cookie. Because the final field cannot be set there, the rebuilt cookie
 * goes to clientCookie, and getCookie returns whichever is present.
 */
package com.syvarex.android.api;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

public class SerializableHttpCookie implements Serializable {

    private static final long serialVersionUID = 6374381323722046732L;

    public transient HttpCookie clientCookie;
    public final transient HttpCookie cookie;

    public SerializableHttpCookie(HttpCookie cookie) {
        this.cookie = cookie;
    }

    /**
     * Reads must match writeObject exactly in sequence and type (objects, then a long, more
     * objects, an int and two booleans); a change to one needs the same change to the other.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        this.clientCookie = new HttpCookie(name, value);
        this.clientCookie.setComment((String) in.readObject());
        this.clientCookie.setCommentURL((String) in.readObject());
        this.clientCookie.setDomain((String) in.readObject());
        this.clientCookie.setMaxAge(in.readLong());
        this.clientCookie.setPath((String) in.readObject());
        this.clientCookie.setPortlist((String) in.readObject());
        this.clientCookie.setVersion(in.readInt());
        this.clientCookie.setSecure(in.readBoolean());
        this.clientCookie.setDiscard(in.readBoolean());
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Uses getCookie so a wrapper that was itself deserialized can be written again.
        HttpCookie cookie = getCookie();
        out.writeObject(cookie.getName());
        out.writeObject(cookie.getValue());
        out.writeObject(cookie.getComment());
        out.writeObject(cookie.getCommentURL());
        out.writeObject(cookie.getDomain());
        out.writeLong(cookie.getMaxAge());
        out.writeObject(cookie.getPath());
        out.writeObject(cookie.getPortlist());
        out.writeInt(cookie.getVersion());
        out.writeBoolean(cookie.getSecure());
        out.writeBoolean(cookie.getDiscard());
    }

    public HttpCookie getCookie() {
        // a deserialized cookie takes precedence over the one passed in
        return clientCookie != null ? clientCookie : cookie;
    }

}
