package com.melrilix.coctel;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Host repair: Robolectric's listing of an APK's asset folder also returns the files of its
 * sub-folders ("children/a.json"), where Android returns only the direct entries ("children").
 * This folds such entries back to their first segment.
 */
@Implements(value = AssetManager.class, minSdk = 34, isInAndroidSdk = false)
public class ShadowDirectAssetListing extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] entries = ShadowArscAssetManager14.nativeList(ptr, path);
        if (entries == null) return null;
        Set<String> direct = new LinkedHashSet<>();
        for (String entry : entries) {
            int slash = entry.indexOf('/');
            direct.add(slash < 0 ? entry : entry.substring(0, slash));
        }
        return direct.toArray(new String[0]);
    }
}
