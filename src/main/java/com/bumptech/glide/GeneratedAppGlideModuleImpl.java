package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import app.di.ImageCacheConfig;

import java.util.Collections;
import java.util.Set;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    public final ImageCacheConfig a = new ImageCacheConfig();

    public GeneratedAppGlideModuleImpl(Context context) {
        // Level 3 is Log.DEBUG, so the message appears only when that level is enabled for the
        // "Glide" tag.
        if (Log.isLoggable("Glide", 3)) {
            Log.d("Glide", "Discovered AppGlideModule from annotation: app.di.ImageCacheConfig");
        }
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        a.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        a.registerComponents(context, glide, registry);
    }

    /**
     * Returns true no matter what a.isManifestParsingEnabled() does.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        a.isManifestParsingEnabled();
        return true;
    }

    // The app excludes no library module.
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
