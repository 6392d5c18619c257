/*
 * Checks the device's security state. isDeviceRooted joins three checks with OR: a substring of
 * Build.TAGS, the existence of fixed file paths, and whether a spawned command prints anything.
 * The strings are built from byte arrays. isDeviceEncrypted maps DevicePolicyManager's storage
 * encryption status to a boolean. isDeviceScreenLocked reports whether KeyguardManager calls the
 * device secure.
 */
package mobile.banking.util;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class RootUtil {


    public static boolean isDeviceRooted() {
        // Short-circuit order puts the tag check first. The process-spawning check runs only when
        // the first two both return false.
        return checkRootMethod1() || checkRootMethod2() || checkRootMethod3();
    }

    private static boolean checkRootMethod1() {
        // Stays false when Build.TAGS is null. An exception from decoding or matching is logged
        // and also gives false.
        boolean detectedTestKeys = false;
        try {
            String buildTags = Build.TAGS;

            byte[] byteArray = new byte[]{116, 101, 115, 116, 45, 107, 101, 121, 115};
            String ts = new String(byteArray, "UTF-8");

            if (buildTags != null) {
                if (buildTags.contains(ts)) {
                    detectedTestKeys = true;
                }
            } else {
                detectedTestKeys = false;
            }
        }catch (Exception ex){Log.e("RootUtil",ex.getMessage());}
        return detectedTestKeys;

    }

    private static boolean checkRootMethod2() {
        String[] paths = { new String(new byte[]{47, 115, 121, 115, 116, 101, 109, 47, 97, 112, 112, 47, 83, 117, 112, 101, 114, 117, 115, 101, 114, 46, 97, 112, 107}, StandardCharsets.UTF_8),
                new String(new byte[]{47, 115, 98, 105, 110, 47, 115, 117}, StandardCharsets.UTF_8),
                new String(new byte[]{47, 115, 121, 115, 116, 101, 109, 47, 98, 105, 110, 47, 115, 117}, StandardCharsets.UTF_8),
                new String(new byte[]{47, 115, 121, 115, 116, 101, 109, 47, 120, 98, 105, 110, 47, 115, 117}, StandardCharsets.UTF_8),
                new String(new byte[]{47, 100, 97, 116, 97, 47, 108, 111, 99, 97, 108, 47, 120, 98, 105, 110, 47, 115, 117}, StandardCharsets.UTF_8),
                new String(new byte[]{47, 100, 97, 116, 97, 47, 108, 111, 99, 97, 108, 47, 98, 105, 110, 47, 115, 117}, StandardCharsets.UTF_8),
                new String(new byte[]{47, 115, 121, 115, 116, 101, 109, 47, 115, 100, 47, 120, 98, 105, 110, 47, 115, 117}, StandardCharsets.UTF_8),
                new String(new byte[]{47, 115, 121, 115, 116, 101, 109, 47, 98, 105, 110, 47, 102, 97, 105, 108, 115, 97, 102, 101, 47, 115, 117}, StandardCharsets.UTF_8),
                new String(new byte[]{47, 100, 97, 116, 97, 47, 108, 111, 99, 97, 108, 47, 115, 117}, StandardCharsets.UTF_8) };
        // Returns at the first path that exists. An exception for one path, such as a
        // SecurityException, is swallowed and the next path is tried.
        for (String path : paths) {
            try {
                if ((new File(path).exists())) return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    private static boolean checkRootMethod3() {
        Process process = null;
        String cmd = "", path = "";
        try {
            try {
                path = new String(new byte[]{47, 115, 121, 115, 116, 101, 109, 47, 120, 98, 105, 110, 47, 119, 104, 105, 99, 104}, "UTF-8");
                cmd = new String(new byte[]{115, 117}, "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                Log.e("Util", ex.getMessage());
            }
            // exec takes an argument array and runs no shell. Any Throwable, including an
            // IOException when the executable is missing, gives false. The result is true only if
            // at least one line of output is read.
            process = Runtime.getRuntime().exec(new String[]{path, cmd});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return in.readLine() != null;
        } catch (Throwable t) {
            return false;
        } finally {
            // finally runs after the return too, so the process is destroyed on every path.
            if (process != null) process.destroy();
        }
    }


    public static boolean isDeviceEncrypted(Context context) {
        try {
            DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
            // Unsupported encryption counts as true and is logged at debug level. Inactive, and
            // active with the default key, count as false. Every other status, and any exception
            // such as a missing service, counts as true.
            switch (dpm.getStorageEncryptionStatus()){
                case DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED:
                    Log.d("","Not supported");
                    return true;
                case DevicePolicyManager.ENCRYPTION_STATUS_INACTIVE:
                case DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_DEFAULT_KEY:
                    return false;
                default:
                    return true;

            }
        } catch (Exception ex) {
            return true;
        }
    }

    public static boolean isDeviceScreenLocked(Context c) {
        // isDeviceSecure reports whether a PIN, pattern or password is set, not whether the screen
        // is currently locked.
        return isDeviceLocked(c);
    }

    private static boolean isPatternSet(Context c) {
        ContentResolver cr = c.getContentResolver();
        try {
            // A missing setting throws SettingNotFoundException, which is treated as no pattern.
            int lockPatternEnable = Settings.Secure.getInt(cr, Settings.Secure.LOCK_PATTERN_ENABLED);
            return lockPatternEnable == 1;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    private static boolean isPassOrPinSet(Context c) {
        KeyguardManager km = (KeyguardManager) c.getSystemService(Context.KEYGUARD_SERVICE);
        // isKeyguardSecure is also true when the SIM card is locked, not only for a screen lock.
        return km.isKeyguardSecure();
    }

    private static boolean isDeviceLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.isDeviceSecure();
    }

}
