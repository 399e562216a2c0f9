package k.b.a;

import android.content.Context;
import android.util.Log;

import app.di.ImageCacheConfig;

public final class b extends a {

    public final ImageCacheConfig a = new ImageCacheConfig();

    public b() {
        // Level 3 is Log.DEBUG, so the message appears only when that level is enabled for the
        // "Glide" tag.
        if (Log.isLoggable("Glide", 3)) {
            Log.d("Glide", "Discovered AppGlideModule from annotation: dae.ire.IreAppGlideModule");
        }
    }

    @Override
    public void a(Context context, f builder) {
        a.a(context, builder);
    }

    @Override
    public void a(Context context, e glide, k_2 registry) {
        a.a(context, glide, registry);
    }

    /**
     * Returns true no matter what a.a() does.
     */
    @Override
    public boolean a() {
        a.a();
        return true;
    }
}
