package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import app.di.ImageCacheConfig;

import java.util.Collections;
import java.util.Set;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    public final ImageCacheConfig appGlideModule = new ImageCacheConfig();

    public GeneratedAppGlideModuleImpl(Context context) {
        // The message appears only when debug logging is enabled for the "Glide" tag.
        if (Log.isLoggable("Glide", Log.DEBUG)) {
            Log.d("Glide", "Discovered AppGlideModule from annotation: app.di.ImageCacheConfig");
        }
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    /**
     * Returns true no matter what appGlideModule.isManifestParsingEnabled() does.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        appGlideModule.isManifestParsingEnabled();
        return true;
    }

    // The app excludes no library module.
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
