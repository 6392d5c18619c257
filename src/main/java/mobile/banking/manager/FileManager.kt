package mobile.banking.manager

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File
import java.util.Base64

/**
 * Files the app saves for the customer: a document the bank sent in Base64 is written to the app's documents folder
 * and offered to a viewer.
 */
class FileManager private constructor(private val activity: Activity) {

    companion object {
        fun getInstance(activity: Activity): FileManager = FileManager(activity)
    }

    fun saveAndOpenPdfFile(base64: String, fileName: String) {
        val folder = activity.getExternalFilesDir(null) ?: activity.filesDir
        val file = File(folder, fileName)
        file.writeBytes(Base64.getMimeDecoder().decode(base64))
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(
            FileProvider.getUriForFile(activity, activity.packageName + ".update", file), "application/pdf"
        ).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (intent.resolveActivity(activity.packageManager) != null)
            activity.startActivity(intent)
    }
}
