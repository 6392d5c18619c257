/*
 * Stores a login secret behind fingerprint authentication, using the Android keystore and the
 * fingerprint and keyguard system services. generateKey creates an RSA key pair under an alias
 * that depends on whether a general user is logged in, then records cipher version 2.
 * initCipherForEncrypt and initCipherForDecrypt load the public or private half of that pair into
 * a Cipher built by getCipherInstance. activateFinger encrypts the session credentials and
 * persists the Base64 result in FingerprintSetting, and deActive clears it. The keystore, the key
 * generator and both system managers are cached in static fields shared by all callers.
 */
package mobile.banking.finger;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.security.KeyChain;
import android.security.keystore.KeyExpiredException;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.widget.Toast;

import java.io.IOException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import mob.banking.android.R;

import mobile.banking.activity.FingerprintLoginWithActivationItemActivity;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.common.Keys;
import mobile.banking.entity.FingerprintSetting;
import mobile.banking.finger.exception.CipherDecryptException;
import mobile.banking.finger.exception.CipherEncryptException;
import mobile.banking.finger.exception.KeyGenerationException;
import mobile.banking.finger.exception.KeyIsExpiredException;
import mobile.banking.interfaces.IFingerPrintServiceCallback;
import mobile.banking.session.SessionData;
import mobile.banking.util.Log;
import mobile.banking.util.PreferenceUtil;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;

public class FingerprintHelper {

    /**
     * Filled by getFingerprintManager from the first Context passed in; later contexts are not
     * used once it is set.
     */
    private static FingerprintManager mFingerprintManager;
    private static KeyguardManager mKeyguardManager;
    /**
     * Created once by getKeyGenerator and reused by every generateKey call.
     */
    private static KeyPairGenerator mKeyGenerator;
    /**
     * Shared by generateKey's callers and both initCipher methods, each of which calls load(null)
     * before reading keys.
     */
    private static KeyStore mKeyStore;
    private static final String TAG = FingerprintHelper.class.getSimpleName();

    public static final String CHARSET = "UTF-8";
    public static final String PROVIDER_NAME_ANDROID_KEY_STORE = "AndroidKeyStore";

    /**
     * Joins customer id and password in mergeUserPass and separates them in splitUserPass; both
     * must use the same value or stored credentials cannot be split back.
     */
    public static char sepahDelimiter = '\u00fa';

    public static void showServiceActivationActivity(Context context, FingerSettingEnum fingerSetting) {
        showServiceActivationActivity(context, fingerSetting, null);
    }

    /**
     * Opens the activation screen and passes it the setting to activate, a tip text,
     * askForFingerprint as false, and the callback wrapped in its own Bundle. The new-task flag
     * lets this start from a Context that is not an Activity.
     */
    public static void showServiceActivationActivity(Context context, FingerSettingEnum fingerSetting, IFingerPrintServiceCallback iFingerPrintServiceCallback) {
        Intent loaderIntent = new Intent(context, FingerprintLoginWithActivationItemActivity.class);
        loaderIntent.putExtra("settingItem", fingerSetting);
        loaderIntent.putExtra("askForFingerprint", false);
        Bundle callBackBundle = new Bundle();
        callBackBundle.putParcelable("keyCallbackBundle", iFingerPrintServiceCallback);
        loaderIntent.putExtra("keyCallbackIntent", callBackBundle);
        loaderIntent.putExtra("tipMessage", context.getString(R.string.finger_tips_3));
        loaderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(loaderIntent);
    }

    /**
     * Picks the transformation from the stored cipher version for the given user mode. Version 2,
     * which generateKey writes, selects RSA/ECB with PKCS#1 padding; any other value selects OAEP
     * with SHA-256.
     */
    public static Cipher getCipherInstance(boolean isUserLoggedIn) throws NoSuchPaddingException, NoSuchAlgorithmException {
        int cipherVersion = PreferenceUtil.getIntValue(Keys.getCipherVersion(isUserLoggedIn));
        if (cipherVersion == 2)
            return Cipher.getInstance(KeyProperties.KEY_ALGORITHM_RSA + "/" + KeyProperties.BLOCK_MODE_ECB + "/" + KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1);
        else
            return Cipher.getInstance(KeyProperties.KEY_ALGORITHM_RSA + "/" + KeyProperties.BLOCK_MODE_ECB + "/OAEPWithSHA-256AndMGF1Padding");
    }

    /**
     * Creates a fresh RSA key pair in the Android keystore under the alias for the current user
     * mode, with user authentication required. It then records cipher version 2 so that later
     * ciphers use PKCS#1 padding, the only padding the key allows.
     */
    public static void generateKey(KeyStore keyStore) throws KeyGenerationException {
        Locale defaultLocale = Locale.getDefault();
        try {
            KeyPairGenerator keyGen = getKeyGenerator();
            // load KeyStore
            keyStore.load(null);

            // The finally block restores the caller's locale, so the US default never outlives
            // this call, even when generation fails.
            Locale.setDefault(Locale.US);

            keyGen.initialize(new KeyGenParameterSpec.Builder(
                    Keys.getKey(Util.isGeneralUserLoggedIn()),
                    // key pair is used to encrypt and decrypt
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setUserAuthenticationRequired(true)
                    .build());
            // creates the key pair and stores it in the AndroidKeyStore
            keyGen.generateKeyPair();
            // Reached only after generateKeyPair succeeds; if generation throws, the previously
            // stored version stays.
            PreferenceUtil.setIntValue(Keys.getCipherVersion(Util.isGeneralUserLoggedIn()), 2);
        } catch (Exception e) {
            Log.d(TAG, e.getClass().getSimpleName(), e);
            // Any failure, including loading the keystore, is wrapped in KeyGenerationException
            // with a message read from the last shown activity.
            throw new KeyGenerationException(GeneralActivity.lastActivity.getString(R.string.finger_alert_20), e);
        } finally {
            // Turn back default locale
            Locale.setDefault(defaultLocale);
        }
    }

    /**
     * Lazily creates one RSA generator bound to the AndroidKeyStore provider. A missing algorithm
     * or provider becomes an unchecked RuntimeException, so callers need no checked handling.
     */
    public static KeyPairGenerator getKeyGenerator() {
        if (mKeyGenerator == null) {
            try {
                mKeyGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, PROVIDER_NAME_ANDROID_KEY_STORE);
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException("Failed to get an instance of KeyGenerator", e);
            } catch (NoSuchProviderException e) {
                throw new RuntimeException("Failed to get an instance of KeyGenerator", e);
            }
        }
        return mKeyGenerator;
    }

    public static KeyStore getKeystore() {
        if (mKeyStore == null) {
            try {
                mKeyStore = KeyStore.getInstance(PROVIDER_NAME_ANDROID_KEY_STORE);
            } catch (KeyStoreException e) {
                throw new RuntimeException("Failed to get an instance of KeyStore", e);
            }
        }

        return mKeyStore;
    }

    public static FingerprintManager getFingerprintManager(Context context) {
        // A null service result is not cached, so the lookup is repeated on the next call.
        if (mFingerprintManager == null)
            mFingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        return mFingerprintManager;
    }

    public static KeyguardManager getKeyguardManager(Context context) {
        if (mKeyguardManager == null)
            mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return mKeyguardManager;
    }

    /**
     * Returns true only when KeyChain reports RSA as both supported and bound to hardware; an
     * exception from either check also returns false.
     */
    public static boolean isRSASupportedByHardware() {
        try {
            if (KeyChain.isKeyAlgorithmSupported("RSA") && KeyChain.isBoundKeyAlgorithm("RSA")) {
                return true;
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
            return false;
        }
        return false;
    }

    /**
     * Undoes activateFinger for the current user mode by storing an empty string in place of the
     * encrypted credentials and persisting it. The optional toast uses the last shown activity.
     */
    public static void deActive(boolean isShowToast) {
        //in Both Normal & Special Mode
        FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn()).setUserPass("");
        FingerprintSetting.persist(Util.isGeneralUserLoggedIn());
        if (isShowToast)
            ToastUtil.showToast(GeneralActivity.lastActivity, Toast.LENGTH_LONG, GeneralActivity.lastActivity.getString(R.string.finger_alert_1));
    }

    /**
     * Example: id 123 and password abc become 123, then the delimiter, then abc.
     */
    public static String mergeUserPass(String username, String password) {
        return username + sepahDelimiter + password;
    }

    public static String[] splitUserPass(String userPass) {
        // String.split drops trailing empty parts, so an empty password gives a one-element array.
        // A delimiter inside the username gives more than two parts.
        return userPass.split(String.valueOf(sepahDelimiter));
    }

    @SuppressWarnings("NewApi")
    public static boolean isHardwareDetected(Context context) {
        try {
            // Any exception, such as a missing service, is logged and returns false; the
            // secure-keyguard and enrolled-fingerprint checks below do the same.
            return ((FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE)).isHardwareDetected();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
            return false;
        }
    }

    public static boolean isHardwareDetectedSecond(Context context) {
        // Answers from the declared system feature, without calling the FingerprintManager
        // service.
        return context.getPackageManager().hasSystemFeature("android.hardware.fingerprint");
    }

    @SuppressWarnings("NewApi")
    public static boolean hasEnrolledFingerprints(Context context) {
        try {
            return ((FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE)).hasEnrolledFingerprints();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
            return false;
        }

    }

    @SuppressWarnings("NewApi")
    public static boolean isKeyguardSecure(Context context) {
        try {
            return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardSecure();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
            return false;
        }

    }

    @SuppressWarnings("NewApi")
    public static boolean isKeyguardLocked(Context context) {
        // Unlike the checks above, these keyguard queries have no try block, so a missing service
        // or an exception from the API call reaches the caller.
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
    }

    @SuppressWarnings("NewApi")
    public static boolean isDeviceSecure(Context context) {
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isDeviceSecure();
    }

    @SuppressWarnings("NewApi")
    public static boolean isDeviceLocked(Context context) {
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isDeviceLocked();
    }

    /**
     * Encrypts the session credentials with a cipher already set up for encryption and stores them
     * for the current user mode. Non-general users store the id and password merged with the
     * delimiter; general users store the password alone. A null cipher does nothing, and encoding
     * or cipher failures are only logged, which leaves the earlier stored value in place.
     */
    public static void activateFinger(Cipher cipher) {
        if(cipher != null) {
            try {
                String userPass = "";
                if (!Util.isGeneralUserLoggedIn())
                    userPass = mergeUserPass(SessionData.getCustomerId(), SessionData.getPassword());
                else
                    userPass = SessionData.getPassword();//in general mode only pass field is used

                byte[] res = cipher.doFinal(userPass.getBytes(FingerprintHelper.CHARSET));
                // Base64.DEFAULT wraps long output in line breaks, so the stored string can
                // contain newlines.
                String cipherOut = Base64.encodeToString(res, Base64.DEFAULT);

                FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn()).setUserPass(cipherOut);
                FingerprintSetting.persist(Util.isGeneralUserLoggedIn());
            } catch (IOException e) {
                Log.d(TAG, e.getClass().getSimpleName(), e);
            } catch (BadPaddingException e) {
                Log.d(TAG, e.getClass().getSimpleName(), e);
            } catch (IllegalBlockSizeException e) {
                Log.d(TAG, e.getClass().getSimpleName(), e);
            }
        }
    }

    /**
     * Calls the cipher-only overload and shows a success toast when asked. A runtime exception
     * from that overload is logged and the toast is skipped.
     */
    public static void activateFinger(Activity context, Cipher cipher, boolean showSuccessToast) {
        if(cipher != null) {
            try {
                activateFinger(cipher);
                if (showSuccessToast)
                    ToastUtil.showToast(context, Toast.LENGTH_LONG,
                            context.getString(R.string.finger_alert_0));
            } catch (Exception e) {
                Log.d(TAG, e.getClass().getSimpleName(), e);
            }
        }
    }

    /**
     * Returns true only when initCipherForDecrypt returns null, which happens on
     * KeyPermanentlyInvalidatedException. An expired key or any other decrypt failure is logged
     * and returns false.
     */
    public static boolean isNewFingerEnrolled(boolean isGeneralUserLoggedIn) {
        Cipher cipher = null;
        try {
            cipher = initCipherForDecrypt(isGeneralUserLoggedIn);
            return cipher == null;
        } catch (KeyIsExpiredException e) {
            Log.e(TAG, e.getMessage());
        } catch (CipherDecryptException e) {
            Log.e(TAG, e.getMessage());
        }
        return false;
    }

    /**
     * Initialises encryption with the public key taken from the certificate stored for the current
     * mode's alias. If the alias is missing, getCertificate returns null, and the resulting
     * exception becomes CipherEncryptException.
     */
    public static Cipher initCipherForEncrypt() throws CipherEncryptException {
        Cipher cipher = null;
        try {
            cipher = FingerprintHelper.getCipherInstance(Util.isGeneralUserLoggedIn());
            KeyStore keyStore = FingerprintHelper.getKeystore();
            keyStore.load(null);
            PublicKey key = keyStore.getCertificate(Keys.getKey(Util.isGeneralUserLoggedIn())).getPublicKey();
            cipher.init(Cipher.ENCRYPT_MODE, key);
        } catch (KeyPermanentlyInvalidatedException e) {
            // This happens if the lock screen has been disabled or reset after the key was generated.
            Log.d("", e.getClass().getSimpleName(), e);
        } catch (Exception e) {  //loadKeys, certExp, noSuchAlg, ...
            throw new CipherEncryptException(GeneralActivity.lastActivity.getString(R.string.finger_alert_16), e);
        }
        return cipher;
    }

    /**
     * Resets the session flag first so it reflects only this call; only the generic failure path
     * sets it to true. Returns null when the key is invalidated, throws KeyIsExpiredException with
     * a message for the user mode when the key has expired, and wraps anything else in
     * CipherDecryptException.
     */
    public static Cipher initCipherForDecrypt(boolean isGeneralUserLoggedIn) throws CipherDecryptException, KeyIsExpiredException {
        SessionData.isExceptionArisedOnCipherDecrypt = false;
        Cipher cipher = null;
        try {
            cipher = FingerprintHelper.getCipherInstance(isGeneralUserLoggedIn);
            KeyStore keyStore = FingerprintHelper.getKeystore();
            keyStore.load(null);
            // A missing alias yields null here, and cipher.init then fails into the generic catch.
            PrivateKey key = (PrivateKey) keyStore.getKey(Keys.getKey(isGeneralUserLoggedIn), null);
            cipher.init(Cipher.DECRYPT_MODE, key);
        } catch (KeyPermanentlyInvalidatedException e) {  // When a new fingerprint is enrolled, if this happens
            Log.e("", e.getClass().getSimpleName(), e);
            return null;
        } catch (KeyExpiredException e) {
            String message = "";
            if (!isGeneralUserLoggedIn)
                message = GeneralActivity.lastActivity.getString(R.string.finger_alert_19);
            else
                message = GeneralActivity.lastActivity.getString(R.string.finger_alert_22);
            throw new KeyIsExpiredException(message, e);
        } catch (Exception e) {
            SessionData.isExceptionArisedOnCipherDecrypt = true;
            throw new CipherDecryptException(GeneralActivity.lastActivity.getString(R.string.finger_alert_17), e);
        }
        return cipher;
    }

}
