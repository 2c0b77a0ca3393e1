/*
 * Holds one process-wide Volley request queue and image loader, both created on the first
 * getInstance call using the application context. Requests go into that queue, optionally tagged
 * so they can later be cancelled as a group. Images fetched through the loader are kept in a small
 * in-memory cache keyed by URL.
 */
package com.syvarex.android.api;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.syvarex.android.MyApplication;

public class HttpClient {
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    private static HttpClient instance;

    private HttpClient() {
        requestQueue = getRequestQueue();
        imageLoader = new ImageLoader(requestQueue,
                new ImageLoader.ImageCache() {
                    private final LruCache<String, Bitmap>
                            bitmapCache = new LruCache<>(20);
                    @Override
                    public Bitmap getBitmap(String url) {
                        return bitmapCache.get(url);
                    }
                    @Override
                    public void putBitmap(String url, Bitmap bitmap) {
                        bitmapCache.put(url, bitmap);
                    }
                });
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(MyApplication.applicationContext);
        }

        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        getRequestQueue().add(req);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
