package mobile.banking.util

import android.content.Context
import mobile.banking.enums.CacheType
import mobile.banking.manager.CacheManager
import okhttp3.ResponseBody

/**
 * Files received from the bank, kept in the temporary cache.
 */
object FileUtils {

    /**
     * Writes the body to "<fileName>.html" in the temporary cache, then calls onSaved; a null body
     * saves nothing.
     */
    fun saveFile(body: ResponseBody?, fileName: String, context: Context, onSaved: () -> Unit) {
        if (body == null)
            return
        val cacheManager = CacheManager.getInstance(context)
        cacheManager.deleteFile(CacheType.Temporary, "$fileName.html")
        val file = cacheManager.createFile(CacheType.Temporary, "$fileName.html")
        body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        onSaved()
    }
}
