/*
 * Caches typefaces by asset path, so each font file is read from the assets at most once per
 * process.
 */
package com.melrilix.coctel.common;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces from the assets, each created once and then kept.
 */
public class TypeFaces {

    private static final Map<String, Typeface> cache = new HashMap<>();

    public static Typeface getTypeFace(Context context, String assetPath) {
        // The lock makes the check and the insert one step when several threads ask at once.
        synchronized (cache) {
            if (!cache.containsKey(assetPath)) {
                cache.put(assetPath, Typeface.createFromAsset(context.getAssets(), assetPath));
            }
            return cache.get(assetPath);
        }
    }
}
