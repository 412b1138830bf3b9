package cache

import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.quaderel.news.BaseApplication

/**
 * The app's in-memory caches, emptied together when the session's resources are released.
 */
object CacheManager {

    /**
     * Clears the image memory cache; Glide wants this on the main thread, so other threads post it.
     */
    @JvmStatic
    fun clearAll() {
        val context = BaseApplication.currentApplication()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory()
        } else {
            Handler(Looper.getMainLooper()).post { Glide.get(context).clearMemory() }
        }
    }
}
