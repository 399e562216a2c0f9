package app.di

import android.content.Context
import android.util.Log
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class ImageCacheConfig: AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Calculate memory cache size
        val calculatorBuilder = MemorySizeCalculator.Builder(context)
        // Memory cache allocated is 2x screen size
        val customSizeMultiplier = 2f
        // One screen is width × height × 4 bytes, so a 1080×1920 display gives about 8.3 MB and
        // this asks for roughly 16.6 MB.
        calculatorBuilder.setMemoryCacheScreens(customSizeMultiplier)
        calculatorBuilder.setBitmapPoolScreens(3f)
        val calculator = calculatorBuilder.build()
        // The calculator may scale sizes down to fit the app's memory limit.
        val defaultMemoryCacheSize = calculator.memoryCacheSize
        // 100MB disk cache
        val diskCacheSize = 1024L * 1024L * 100L
        // Memory cache
        builder.setMemoryCache(LruResourceCache(defaultMemoryCacheSize.toLong()))
        // Disk cache in the app's internal cache directory
        builder.setDiskCache(InternalCacheDiskCacheFactory(context,  diskCacheSize))
        // Log errors only
        builder.setLogLevel(Log.ERROR)
    }
}
