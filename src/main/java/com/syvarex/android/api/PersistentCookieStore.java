/*
 * Wraps the in-memory store of a fresh CookieManager and mirrors it to a private preferences file.
 * The constructor reloads each saved entry, a URI and a Base64 of the serialized cookie joined by
 * a newline, into memory. Entries that fail to decode are printed and skipped. Every add or remove
 * rewrites the whole saved set from memory, while reads use memory only.
 */
package com.syvarex.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A cookie store that keeps its cookies across launches: each cookie is saved in preferences with
 * its URI, serialized through SerializableHttpCookie.
 */
public class PersistentCookieStore implements CookieStore {

    private static final String PREFERENCES_NAME = "CookiePersistence";
    private static final String KEY_COOKIES = "cookies";
    private static final String SEPARATOR = "\n";

    private final CookieStore store = new CookieManager().getCookieStore();
    private final SharedPreferences preferences;

    public PersistentCookieStore(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        for (String saved : preferences.getStringSet(KEY_COOKIES, new HashSet<>())) {
            // Limit 2 splits at the first newline only, so the NO_WRAP Base64 part stays whole; an
            // entry with no newline throws at parts[1] and the catch skips it.
            String[] parts = saved.split(SEPARATOR, 2);
            try {
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(parts[1], Base64.NO_WRAP)));
                // Goes through the inner store's add, not this class's add, so loading triggers no
                // save.
                store.add(URI.create(parts[0]), ((SerializableHttpCookie) in.readObject()).getCookie());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The cookies that a login left, unexpired.
     */
    public List<HttpCookie> getLoginCookies() {
        return store.getCookies();
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        store.add(uri, cookie);
        save();
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return store.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return store.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return store.getURIs();
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        boolean removed = store.remove(uri, cookie);
        save();
        return removed;
    }

    @Override
    public synchronized boolean removeAll() {
        boolean removed = store.removeAll();
        save();
        return removed;
    }

    /**
     * Rebuilds the full set on each call, with one entry per cookie per URI, so a cookie held
     * under two URIs is saved twice; a cookie that fails to serialize is left out.
     */
    private void save() {
        Set<String> saved = new HashSet<>();
        for (URI uri : store.getURIs()) {
            for (HttpCookie cookie : store.get(uri)) {
                try {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    ObjectOutputStream out = new ObjectOutputStream(bytes);
                    out.writeObject(new SerializableHttpCookie(cookie));
                    out.close();
                    saved.add(uri + SEPARATOR + Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Replaces the stored set, writing it in the background; with no cookies left, an empty
        // set is saved.
        preferences.edit().putStringSet(KEY_COOKIES, saved).apply();
    }
}
