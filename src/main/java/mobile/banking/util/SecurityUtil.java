/*
 * Checks whether the app runs in a suspect environment: a wrong signing certificate, an attached
 * debugger, a debuggable build or an emulator. checkAppSignature hashes the first signing
 * certificate and hands the Base64 text to the native checkSignature. checkForDebugger starts a
 * background thread that polls isDebuggable, emulatorDetected and the debugger state at random
 * intervals and calls Util.exit when any check is true. The emulator checks compare
 * android.os.Build fields against strings assembled from byte arrays at call time.
 */
package mobile.banking.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Debug;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.SecureRandom;

public class SecurityUtil {

    static {
        // Runs once when the class is initialized, so the native library is loaded before the
        // first checkSignature call can reach it.
        System.loadLibrary("ndkSample");
    }

    /**
     * Implemented in the native library; it receives the trimmed Base64 SHA digest that
     * checkAppSignature builds.
     */
    public static native boolean checkSignature(String str);

    /**
     * Holds a wider set of Build checks than isEmulator, including HARDWARE and several PRODUCT
     * substrings.
     */
    private static boolean isEmulatorNew() {

        String generic = "";
        String unknown = "";
        String google_sdk = "";
        String Emulator = "";
        String Android_SDK_built_for_x86 = "";
        String Genymotion = "";
        String goldfish = "";
        String ranchu = "";
        String sdk_google = "";
        String sdk = "";
        String sdk_x86 = "";
        String vbox86p = "";
        String emulator = "";
        String simulator = "";
        String QC_Reference_Phone = "";
        String Xiaomi = "";
        String Build_str = "";

        // Building a String with the "UTF-8" charset name throws only if that charset is
        // unsupported; the exception is logged and the strings keep their initial values.
        try {
            generic = new String(new byte[]{103, 101, 110, 101, 114, 105, 99}, "UTF-8");
            unknown = new String(new byte[]{117, 110, 107, 110, 111, 119, 110}, "UTF-8");
            google_sdk = new String(new byte[]{103, 111, 111, 103, 108, 101, 95, 115, 100, 107}, "UTF-8");
            Emulator = new String(new byte[]{69, 109, 117, 108, 97, 116, 111, 114}, "UTF-8");
            Android_SDK_built_for_x86 = new String(new byte[]{65, 110, 100, 114, 111, 105, 100, 32, 83, 68, 75, 32, 98, 117, 105, 108, 116, 32, 102, 111, 114, 32, 120, 56, 54}, "UTF-8");
            Genymotion = new String(new byte[]{71, 101, 110, 121, 109, 111, 116, 105, 111, 110}, "UTF-8");
            goldfish = new String(new byte[]{103, 111, 108, 100, 102, 105, 115, 104}, "UTF-8");
            ranchu = new String(new byte[]{114, 97, 110, 99, 104, 117}, "UTF-8");
            sdk_google = new String(new byte[]{115, 100, 107, 95, 103, 111, 111, 103, 108, 101}, "UTF-8");
            sdk = new String(new byte[]{115, 100, 107}, "UTF-8");
            sdk_x86 = new String(new byte[]{115, 100, 107, 95, 120, 56, 54}, "UTF-8");
            vbox86p = new String(new byte[]{118, 98, 111, 120, 56, 54, 112}, "UTF-8");
            emulator = new String(new byte[]{101, 109, 117, 108, 97, 116, 111, 114}, "UTF-8");
            simulator = new String(new byte[]{115, 105, 109, 117, 108, 97, 116, 111, 114}, "UTF-8");
            QC_Reference_Phone = new String(new byte[]{81, 67, 95, 82, 101, 102, 101, 114, 101, 110, 99, 101, 95, 80, 104, 111, 110, 101}, "UTF-8");
            Xiaomi = new String(new byte[]{88, 105, 97, 111, 109, 105}, "UTF-8");
            Build_str = new String(new byte[]{66, 117, 105, 108, 100}, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("Util", e.getMessage());
        }

        // Because && binds tighter than ||, the BRAND and DEVICE tests count only when both match;
        // each remaining test alone makes the result true.
        return android.os.Build.BRAND.startsWith(generic) && android.os.Build.DEVICE.startsWith(generic)
                || android.os.Build.FINGERPRINT.startsWith(generic)
                || android.os.Build.FINGERPRINT.startsWith(unknown)
                || android.os.Build.HARDWARE.contains(goldfish)
                || android.os.Build.HARDWARE.contains(ranchu)
                || android.os.Build.MODEL.contains(google_sdk)
                || android.os.Build.MODEL.contains(Emulator)
                || android.os.Build.MODEL.contains(Android_SDK_built_for_x86)
                || android.os.Build.MANUFACTURER.contains(Genymotion)
                || android.os.Build.PRODUCT.contains(sdk_google)
                || android.os.Build.PRODUCT.contains(google_sdk)
                || android.os.Build.PRODUCT.contains(sdk_x86)
                || android.os.Build.PRODUCT.contains(vbox86p)
                || android.os.Build.PRODUCT.contains(emulator)
                || android.os.Build.PRODUCT.contains(simulator);
    }

    /**
     * Uses a smaller set of tests than isEmulatorNew, and matches PRODUCT by exact equality rather
     * than by substring.
     */
    private static boolean isEmulator() {

        String generic = "";
        String unknown = "";
        String google_sdk = "";
        String Emulator = "";
        String Android_SDK_built_for_x86 = "";
        String Genymotion = "";

        try {
            generic = new String(new byte[]{103, 101, 110, 101, 114, 105, 99}, "UTF-8");
            unknown = new String(new byte[]{117, 110, 107, 110, 111, 119, 110}, "UTF-8");
            google_sdk = new String(new byte[]{103, 111, 111, 103, 108, 101, 95, 115, 100, 107}, "UTF-8");
            Emulator = new String(new byte[]{69, 109, 117, 108, 97, 116, 111, 114}, "UTF-8");
            Android_SDK_built_for_x86 = new String(new byte[]{65, 110, 100, 114, 111, 105, 100, 32, 83, 68, 75, 32, 98, 117, 105, 108, 116, 32, 102, 111, 114, 32, 120, 56, 54}, "UTF-8");
            Genymotion = new String(new byte[]{71, 101, 110, 121, 109, 111, 116, 105, 111, 110}, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("Util", e.getMessage());
        }

        return android.os.Build.FINGERPRINT.startsWith(generic) ||
                android.os.Build.FINGERPRINT.startsWith(unknown) ||
                android.os.Build.MODEL.contains(google_sdk) ||
                android.os.Build.MODEL.contains(Emulator) ||
                android.os.Build.MODEL.contains(Android_SDK_built_for_x86) ||
                android.os.Build.MANUFACTURER.contains(Genymotion) ||
                (android.os.Build.BRAND.startsWith(generic) && android.os.Build.DEVICE.startsWith(generic)) ||
                google_sdk.equals(android.os.Build.PRODUCT);
    }

    /**
     * The watcher thread in checkForDebugger reaches the emulator check only through this method,
     * which calls isEmulator.
     */
    private static boolean emulatorDetected() {
        return isEmulator();
    }

    public static boolean isDebuggable(Context context) {
        // Masks the application flags with FLAG_DEBUGGABLE; any nonzero result means the installed
        // build is marked debuggable.
        return (0 != (context.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static String BuildType() {
        return "release";
    }

    /**
     * Returns true only when the native check accepts the digest of the first signing certificate.
     * Any exception, including a null signatures array, yields false.
     */
    public static boolean checkAppSignature(Context context) {

        try {

            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(
                            context.getPackageName(),
                            PackageManager.GET_SIGNATURES);

            // only the first signature is checked
            for (Signature signature : packageInfo.signatures) {

                byte[] signatureBytes = signature.toByteArray();

                // Each certificate's bytes are hashed with the provider's "SHA" digest, and the
                // hash is then Base64 encoded.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT ends the output with a line break, so trim removes it before the
                // text goes to the native comparison.
                final String currentSignature = Base64.encodeToString(
                        md.digest(), Base64.DEFAULT).trim();

                return checkSignature(currentSignature);

            }

        } catch (Exception e) {
            return false;
        }

        // Reached only when the signatures array is empty.
        return false;
    }

    /**
     * Returns at once. The checks run on a separate thread, so a detection happens some seconds
     * after this call.
     */
    public static void checkForDebugger(final Context context) {
        try {
            Thread t = new Thread() {
                public void run() {
                    SecureRandom random = new SecureRandom();
                    try {
                        while (true) {
                            // nextInt(15000) returns 0 to 14999, so each wait lasts 15000 to 29999
                            // ms. The first check therefore runs at least 15 seconds after start.
                            Thread.sleep(15000 + random.nextInt(15000));
                            if (Debug.isDebuggerConnected()
                                    || isDebuggable(context) || emulatorDetected()) {
                                // When any of the three checks is true, the thread calls
                                // Util.exit. Otherwise the loop continues with a new random wait.
                                Util.exit();
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            };
            t.start();
        } catch (Exception e) {

        }
    }
}
