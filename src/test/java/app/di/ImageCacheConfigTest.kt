/*
 * Checks that Glide, rebuilt from the application's configuration, logs at ERROR level. The level
 * is read through Glide's private context accessor because it has no public getter.
 */
package app.di

import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideContext
import dae.ire.Harness
import org.junit.Assert.assertEquals
import org.junit.Test

class ImageCacheConfigTest : Harness() {

    @Test
    fun glideAppliesTheImageConfig() {
        // Drops any Glide singleton left by an earlier test, so get builds a new one that applies
        // the app's configuration.
        Glide.tearDown()
        val glide = Glide.get(app)
        val context = Glide::class.java.getDeclaredMethod("getGlideContext")
            .apply { isAccessible = true }.invoke(glide) as GlideContext
        // The config logs errors only; Glide's own default is Log.INFO.
        assertEquals(Log.ERROR, context.logLevel)
    }
}
