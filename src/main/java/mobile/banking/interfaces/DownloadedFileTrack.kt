package mobile.banking.interfaces

/**
 * Follows UpdateManager's download of the new version; sizes in bytes.
 */
interface DownloadedFileTrack {
    fun onProgress(downloaded: Long, total: Long, progress: Long)
    fun onError()
    fun onComplete()
}
