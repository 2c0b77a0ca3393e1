/*
 * An auto-fitting TextView that picks its font from layout attributes and rewrites any text it is
 * given through NumberHelper's toPersianNumber before display. Constructors that receive
 * attributes read the Typeface styleable, preferring an asset path over a file path, and load
 * through the shared TypefaceCache unless the cache flag is false. The plain constructor sets no
 * font, and the public setTypeface overloads change the font later by path.
 */
package com.syvarex.android.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.hollowsoft.library.fontdroid.StringUtility;
import com.hollowsoft.library.fontdroid.TypefaceCache;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.R;

import me.grantland.widget.AutofitTextView;

public class RTextView extends AutofitTextView {
    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyTypefaceAttributes(attrs, 0);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyTypefaceAttributes(attrs, defStyleAttr);
    }

    private void applyTypefaceAttributes(AttributeSet attrs, int defStyleAttr) {
        // In the layout editor no font is loaded, so previews keep the default.
        if (isInEditMode()) {
            return;
        }

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.Typeface, defStyleAttr, R.style.TextAppearance_Hollow);

        // The cache flag defaults to true.
        boolean useCache = typedArray.getBoolean(R.styleable.Typeface_typefaceCache, true);

        String assetPath = typedArray.getString(R.styleable.Typeface_typefaceAssetPath);

        // The file path is read only when the asset path is null or empty; if both are empty the
        // typeface is left unchanged.
        if (StringUtility.isNullOrEmpty(assetPath)) {
            String filePath = typedArray.getString(R.styleable.Typeface_typefaceFilePath);

            if (!StringUtility.isNullOrEmpty(filePath)) {
                setTypeface(getTypeface(filePath, TypefaceCache.PathType.FILE, useCache));
            }
        } else {
            setTypeface(getTypeface(assetPath, TypefaceCache.PathType.ASSET, useCache));
        }

        // Recycled on every path, as a TypedArray must be after reading.
        typedArray.recycle();
    }

    protected Typeface getTypeface(String path, TypefaceCache.PathType pathType) {
        return getTypeface(path, pathType, true);
    }

    /**
     * Without the cache, each call builds a new Typeface from the asset or the file.
     */
    protected Typeface getTypeface(String path, TypefaceCache.PathType pathType, boolean useCache) {
        if (useCache) {
            return TypefaceCache.getInstance().get(getContext(), path, pathType);
        } else {
            if (pathType == TypefaceCache.PathType.ASSET) {
                return Typeface.createFromAsset(getContext().getAssets(), path);
            } else {
                return Typeface.createFromFile(path);
            }
        }
    }

    public void setTypeface(String path, TypefaceCache.PathType pathType) {
        setTypeface(path, pathType, true);
    }

    public void setTypeface(String path, TypefaceCache.PathType pathType, boolean useCache) {
        setTypeface(getTypeface(path, pathType, useCache));
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
       // Every non-null text is converted; null passes straight through.
       if (text != null)
            super.setText(NumberHelper.with().toPersianNumber(text.toString()), type);
        else
            super.setText(text, type);

    }
}
