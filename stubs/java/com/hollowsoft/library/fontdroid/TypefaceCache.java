/*
 * Stand-in for fontdroid's TypefaceCache (com.hollowsoft.library.fontdroid), which no registry
 * serves: loads a typeface from the assets or a file once and hands out the same one afterwards.
 */
package com.hollowsoft.library.fontdroid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

public final class TypefaceCache {

    public enum PathType { ASSET, FILE }

    private static final TypefaceCache INSTANCE = new TypefaceCache();

    private final Map<String, Typeface> typefaces = new HashMap<>();

    public static TypefaceCache getInstance() {
        return INSTANCE;
    }

    public synchronized Typeface get(Context context, String path, PathType pathType) {
        String key = pathType + ":" + path;
        Typeface typeface = typefaces.get(key);
        if (typeface == null) {
            typeface = pathType == PathType.ASSET
                    ? Typeface.createFromAsset(context.getAssets(), path)
                    : Typeface.createFromFile(path);
            typefaces.put(key, typeface);
        }
        return typeface;
    }

    /**
     * What the library's views do on creation: the typeface named by the Typeface attributes
     * (asset path first, then file path; cached unless typefaceCache is false).
     */
    static void apply(android.widget.TextView view, AttributeSet attrs, int defStyleAttr) {
        if (attrs == null || view.isInEditMode()) return;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, com.syvarex.android.R.styleable.Typeface, defStyleAttr, 0);
        String asset = a.getString(com.syvarex.android.R.styleable.Typeface_typefaceAssetPath);
        String file = a.getString(com.syvarex.android.R.styleable.Typeface_typefaceFilePath);
        boolean cache = a.getBoolean(com.syvarex.android.R.styleable.Typeface_typefaceCache, true);
        a.recycle();
        PathType type = !StringUtility.isNullOrEmpty(asset) ? PathType.ASSET : PathType.FILE;
        String path = type == PathType.ASSET ? asset : file;
        if (StringUtility.isNullOrEmpty(path)) return;
        if (cache) {
            view.setTypeface(getInstance().get(view.getContext(), path, type));
        } else {
            view.setTypeface(type == PathType.ASSET
                    ? Typeface.createFromAsset(view.getContext().getAssets(), path)
                    : Typeface.createFromFile(path));
        }
    }
}
