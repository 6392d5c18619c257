package mobile.banking.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import mobile.banking.enums.CacheType;
import mobile.banking.util.Log;

/**
 * Files the app keeps for a while (downloaded reports, contracts, recorded video) in its cache
 * folders, and their opening in another app through the app's file provider.
 */
public class CacheManager {

    private static CacheManager instance;
    private final Context context;

    private CacheManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext())
            instance = new CacheManager(context);
        return instance;
    }

    /**
     * The folder of this type, made if missing; null when it can't be made.
     */
    public File getCache(CacheType type) {
        File folder = new File(context.getCacheDir(), type.getFolder());
        if (!folder.isDirectory() && !folder.mkdirs())
            return null;
        return folder;
    }

    public File getFile(CacheType type, String fileName) {
        return new File(getCache(type), fileName);
    }

    public boolean isFileExists(CacheType type, String fileName) {
        return getFile(type, fileName).isFile();
    }

    public File createFile(CacheType type, String fileName) throws IOException {
        File file = getFile(type, fileName);
        file.createNewFile();
        return file;
    }

    public boolean deleteFile(CacheType type, String fileName) {
        return getFile(type, fileName).delete();
    }

    /**
     * Deletes the folder's files that end with this extension (without its dot).
     */
    public void deleteAllFiles(CacheType type, String extension) {
        File[] files = getCache(type).listFiles();
        if (files == null)
            return;
        for (File file : files) {
            if (file.getName().endsWith("." + extension))
                file.delete();
        }
    }

    /**
     * Hands the file to the app that views this MIME type; logged when there is none.
     */
    public void openFile(File file, String mimeType) {
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".update", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("CacheManager :openFile", e.getMessage());
        }
    }

    public void openPDF(File file) {
        openFile(file, "application/pdf");
    }

    public void openEXCEL(File file) {
        openFile(file, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
    }
}
