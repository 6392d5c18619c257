package mobile.banking.util

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The client token the bank gives this device after its activation is kept encrypted (Base64, AES)
 * under a key made from the device's unique id, so a copy of it is of no use on another device.
 */
object ActivationUtilKotlin {

    /**
     * The token in plain, or null when it can't be read with this device's key.
     */
    @JvmStatic
    fun decryptTokenWithUniqueID(encryptedToken: String?): String? = try {
        String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encryptedToken, Base64.NO_WRAP)))
    } catch (e: Exception) {
        Log.e(null, e.message, e)
        null
    }

    /**
     * The token as it is kept: encrypted under this device's key.
     */
    @JvmStatic
    fun encryptTokenWithUniqueID(token: String): String =
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(token.toByteArray()), Base64.NO_WRAP)

    private fun cipher(mode: Int): Cipher {
        val key = MessageDigest.getInstance("SHA-256").digest(Util.getUniqueID().toByteArray()).copyOf(16)
        return Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(mode, SecretKeySpec(key, "AES")) }
    }
}
