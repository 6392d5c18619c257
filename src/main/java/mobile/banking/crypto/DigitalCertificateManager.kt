package mobile.banking.crypto

import java.io.ByteArrayInputStream
import java.io.File
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.util.Base64
import java.util.Date

import mobile.banking.activity.GeneralActivity
import mobile.banking.rest.entity.DigitalCertificateUserCustomerInfo

import org.bouncycastle.asn1.ASN1Encodable
import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1Encoding
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.DERBitString
import org.bouncycastle.asn1.DERNull
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.asn1.DERSet
import org.bouncycastle.asn1.pkcs.CertificationRequest
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.bouncycastle.asn1.x500.X500NameBuilder
import org.bouncycastle.asn1.x500.style.BCStyle
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.asn1.x509.Time
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator

/**
 * The customer's digital certificate, kept in the app's own key store file under the alias "digitalCer".
 */
object DigitalCertificateManager {

    private const val CERTIFICATE_ALIAS = "digitalCer"
    private const val PRIVATE_KEY_ALIAS = "pr_key"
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

    /**
     * The private key kept under "pr_key", or null when there is none.
     */
    fun loadPrivateKey(): PrivateKey? = keyStore().getKey(PRIVATE_KEY_ALIAS, CharArray(0)) as PrivateKey?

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

    fun deleteEntry(alias: String) {
        val keyStore = keyStore()
        keyStore.deleteEntry(alias)
        keyStoreFile().outputStream().use { keyStore.store(it, CharArray(0)) }
    }

    /**
     * A new RSA key pair for the customer's certificate: the private key is kept under "pr_key" (the key store holds
     * it with a certificate of its own key until the bank's arrives), and the PKCS#10 request for it, naming the
     * customer (national code as the serial number), is returned in PEM form.
     */
    fun createCertificateKeyPair(customerInfo: DigitalCertificateUserCustomerInfo): String {
        val generator = KeyPairGenerator.getInstance("RSA")
        generator.initialize(2048)
        val keyPair = generator.generateKeyPair()
        val name = listOfNotNull(customerInfo.englishName ?: customerInfo.farsiName, customerInfo.englishFamily ?: customerInfo.farsiFamily)
            .joinToString(" ")
        val subjectBuilder = X500NameBuilder(BCStyle.INSTANCE)
        if (name.isNotEmpty())
            subjectBuilder.addRDN(BCStyle.CN, name)
        subjectBuilder.addRDN(BCStyle.SERIALNUMBER, customerInfo.nationalCode ?: "")
        customerInfo.city?.let { subjectBuilder.addRDN(BCStyle.L, it) }
        customerInfo.province?.let { subjectBuilder.addRDN(BCStyle.ST, it) }
        val subject = subjectBuilder.build()
        val publicKeyInfo = SubjectPublicKeyInfo.getInstance(keyPair.public.encoded)
        val algorithm = AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE)

        val ownCertificate = V3TBSCertificateGenerator().apply {
            setSerialNumber(ASN1Integer(BigInteger.valueOf(System.currentTimeMillis())))
            setIssuer(subject)
            setSubject(subject)
            setStartDate(Time(Date()))
            setEndDate(Time(Date(System.currentTimeMillis() + 24L * 3600 * 1000)))
            setSubjectPublicKeyInfo(publicKeyInfo)
            setSignature(algorithm)
        }.generateTBSCertificate()
        val certificate = CertificateFactory.getInstance("X.509").generateCertificate(
            ByteArrayInputStream(signed(ownCertificate, algorithm, keyPair.private))
        )
        val keyStore = keyStore()
        keyStore.setKeyEntry(PRIVATE_KEY_ALIAS, keyPair.private, CharArray(0), arrayOf(certificate))
        keyStoreFile().outputStream().use { keyStore.store(it, CharArray(0)) }

        val requestInfo = CertificationRequestInfo(subject, publicKeyInfo, DERSet())
        val request = CertificationRequest.getInstance(signed(requestInfo, algorithm, keyPair.private))
        return "-----BEGIN CERTIFICATE REQUEST-----\n" +
                Base64.getMimeEncoder(64, "\n".toByteArray()).encodeToString(request.getEncoded(ASN1Encoding.DER)) +
                "\n-----END CERTIFICATE REQUEST-----\n"
    }

    /** The DER sequence of the value, the algorithm and the value's signature with the key. */
    private fun signed(value: ASN1Encodable, algorithm: AlgorithmIdentifier, key: PrivateKey): ByteArray {
        val signature = Signature.getInstance("SHA256withRSA")
        signature.initSign(key)
        signature.update(value.toASN1Primitive().getEncoded(ASN1Encoding.DER))
        val sequence = ASN1EncodableVector()
        sequence.add(value)
        sequence.add(algorithm)
        sequence.add(DERBitString(signature.sign()))
        return DERSequence(sequence).getEncoded(ASN1Encoding.DER)
    }
}
