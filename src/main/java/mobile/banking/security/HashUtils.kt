package mobile.banking.security

import java.security.MessageDigest

/**
 * Hashes kept instead of the values themselves (e.g. the customer number in DomainSessionData).
 */
object HashUtils {

    /**
     * The SHA-256 of the text's UTF-8 bytes, as lowercase hex.
     */
    fun hashStringBySHA256(text: String?): String =
        MessageDigest.getInstance("SHA-256").digest(text.orEmpty().toByteArray())
            .joinToString("") { "%02x".format(it) }
}
