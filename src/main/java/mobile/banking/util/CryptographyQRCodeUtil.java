package mobile.banking.util;

import org.bouncycastle.util.Strings;
import org.bouncycastle.util.encoders.Base64;

import mobile.banking.security.Symmetric;

/**
 * The text of the app's own QR codes: Base64 of the UTF-8 text encrypted with the app's symmetric
 * key, so that one copy of the app reads what another wrote.
 */
public class CryptographyQRCodeUtil {

    public static String encrypt(String text) throws Exception {
        return Strings.fromByteArray(Base64.encode(Symmetric.encrypt(Strings.toUTF8ByteArray(text))));
    }

    /**
     * The plain text, or null when the text is no code of the app.
     */
    public static String decrypt(String text) {
        try {
            return Strings.fromUTF8ByteArray(Symmetric.decrypt(Base64.decode(text)));
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
            return null;
        }
    }
}
