package mobile.banking.crypto

import java.io.File
import java.security.KeyStore
import java.security.cert.Certificate
import java.util.Base64

import mobile.banking.activity.GeneralActivity

/**
 * The customer's digital certificate, kept in the app's own key store file under the alias "digitalCer".
 */
object DigitalCertificateManager {

    private const val CERTIFICATE_ALIAS = "digitalCer"
    private const val KEY_STORE_FILE = "digital_certificate.p12"

    private fun keyStoreFile(): File = File(GeneralActivity.lastActivity.filesDir, KEY_STORE_FILE)

    private fun keyStore(): KeyStore {
        val keyStore = KeyStore.getInstance("PKCS12")
        val file = keyStoreFile()
        if (file.exists())
            file.inputStream().use { keyStore.load(it, CharArray(0)) }
        else
            keyStore.load(null, null)
        return keyStore
    }

    /**
     * The stored certificate, or null when there is none.
     */
    @Throws(java.security.KeyStoreException::class)
    fun loadCertificate(): Certificate? = keyStore().getCertificate(CERTIFICATE_ALIAS)

    fun saveCertificate(certificate: Certificate) {
        val keyStore = keyStore()
        keyStore.setCertificateEntry(CERTIFICATE_ALIAS, certificate)
        keyStoreFile().outputStream().use { keyStore.store(it, CharArray(0)) }
    }

    /**
     * The certificate's DER encoding in Base64, the body of its PEM form.
     */
    @Throws(java.security.cert.CertificateEncodingException::class)
    fun convertCertificateToPEMBase64(certificate: Certificate): String? =
        Base64.getEncoder().encodeToString(certificate.encoded)
}
