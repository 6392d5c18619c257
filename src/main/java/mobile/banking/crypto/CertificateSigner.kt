package mobile.banking.crypto

import java.security.Signature
import java.util.Base64

/**
 * Signs the digest of a document the bank prepared with the customer's private key ("pr_key", made with the
 * certificate request): SHA256withRSA, the signature in Base64.
 */
object CertificateSigner {

    fun signPdf(digest: ByteArray): String? {
        val key = DigitalCertificateManager.loadPrivateKey() ?: return null
        val signature = Signature.getInstance("SHA256withRSA")
        signature.initSign(key)
        signature.update(digest)
        return Base64.getEncoder().encodeToString(signature.sign())
    }
}
