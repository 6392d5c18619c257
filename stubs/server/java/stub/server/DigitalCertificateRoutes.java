// Part of the bank stand-in (see BankServer): digital-certificate/* — the customer's digital certificate.
// digital-certificate-existence-inquiry tells whether the customer has one, its price and the customer's details for
// the request; digital-certificate-request takes a PKCS#10 request (PEM or Base64 DER) whose signature holds and
// whose serial number is the customer's national code, takes the price from the named deposit of the customer and
// answers an X.509 certificate of the request's key, signed with the stand-in's own key (BankServer.keys);
// revoke-certificate-by-national-code removes it. The device's step (is-client-allowed-...) goes to DigitalSignRoutes.
package stub.server;

import java.io.IOException;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;

class DigitalCertificateRoutes implements BankServer.Route {

    static final int NO_CERTIFICATE = 4040;
    static final int BAD_REQUEST = 4041;
    static final int NOT_ENOUGH_BALANCE = 4042;
    static final long VALID_DAYS = 365;

    private final DigitalSignRoutes deviceStep = new DigitalSignRoutes();

    @Override
    public boolean handle(Call call) throws IOException {
        BankState.User user = call.session().user;
        Map<String, Object> answer = call.answer();
        if (call.is("POST", "digital-certificate-existence-inquiry")) {
            BankState.Person person = call.state.person(user.nationalCode);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("farsiName", person == null ? null : person.name);
            info.put("farsiFamily", person == null ? null : person.familyName);
            info.put("nationalCode", user.nationalCode);
            synchronized (call.state) {
                answer.put("exist", call.state.digitalCertificates.containsKey(user.customerNumber));
            }
            answer.put("certificatePrice", call.state.digitalCertificatePrice);
            answer.put("customerInfo", info);
        } else if (call.is("POST", "digital-certificate-request")) {
            CertificationRequest request = request(call.field("certificateRequest"));
            X500Name subject = request.getCertificationRequestInfo().getSubject();
            if (subject.getRDNs(BCStyle.SERIALNUMBER).length == 0
                    || !user.nationalCode.equals(IETFUtils.valueToString(subject.getRDNs(BCStyle.SERIALNUMBER)[0].getFirst().getValue())))
                throw new Call.Failure(400, BAD_REQUEST, "The request is not for the customer's national code");
            BankState.Deposit deposit = call.state.deposit(call.field("sourceDepositNumber"));
            if (deposit == null || !deposit.owner.equals(user.customerNumber))
                throw new Call.Failure(400, BAD_REQUEST, "The deposit is not the customer's");
            BankState.DigitalCertificate certificate = new BankState.DigitalCertificate();
            synchronized (call.state) {
                if (deposit.balance - deposit.blocked < call.state.digitalCertificatePrice)
                    throw new Call.Failure(400, NOT_ENOUGH_BALANCE, "The deposit's balance is not enough");
                deposit.balance -= call.state.digitalCertificatePrice;
                certificate.serial = call.state.digitalCertificates.size() + System.currentTimeMillis();
                call.state.digitalCertificates.put(user.customerNumber, certificate);
            }
            Date from = new Date();
            Date to = new Date(from.getTime() + VALID_DAYS * 24 * 3600 * 1000);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            certificate.deviceId = call.field("deviceId");
            certificate.commonName = subject.getRDNs(BCStyle.CN).length == 0 ? user.fullName
                    : IETFUtils.valueToString(subject.getRDNs(BCStyle.CN)[0].getFirst().getValue());
            certificate.validFrom = format.format(from);
            certificate.validTo = format.format(to);
            certificate.pem = issue(request, subject, certificate.serial, from, to);
            answer.put("transactionCode", String.valueOf(certificate.serial));
            answer.put("documentNumber", String.valueOf(certificate.serial % 1_000_000));
            answer.put("issuerName", ISSUER);
            answer.put("commonName", certificate.commonName);
            answer.put("validFrom", certificate.validFrom);
            answer.put("validTo", certificate.validTo);
            answer.put("certificate", certificate.pem);
        } else if (call.is("POST", "revoke-certificate-by-national-code")) {
            synchronized (call.state) {
                if (call.state.digitalCertificates.remove(user.customerNumber) == null)
                    throw new Call.Failure(400, NO_CERTIFICATE, "The customer has no digital certificate");
            }
        } else
            return deviceStep.handle(call);
        call.send(answer);
        return true;
    }

    private static final String ISSUER = "Bank stand-in CA";

    /** The request from its PEM or Base64 DER form, its signature checked with its own key. */
    private static CertificationRequest request(String text) {
        try {
            String body = text.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            CertificationRequest request = CertificationRequest.getInstance(Base64.getDecoder().decode(body));
            PublicKey key = java.security.KeyFactory.getInstance("RSA").generatePublic(new java.security.spec.X509EncodedKeySpec(
                    request.getCertificationRequestInfo().getSubjectPublicKeyInfo().getEncoded()));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            signature.update(request.getCertificationRequestInfo().getEncoded(ASN1Encoding.DER));
            if (!signature.verify(request.getSignature().getOctets()))
                throw new IllegalArgumentException("signature");
            return request;
        } catch (Exception e) {
            throw new Call.Failure(400, BAD_REQUEST, "The certificate request is not valid");
        }
    }

    /** An X.509 certificate of the request's key and subject, signed by the stand-in; PEM. */
    private static String issue(CertificationRequest request, X500Name subject, long serial, Date from, Date to) {
        try {
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
            V3TBSCertificateGenerator generator = new V3TBSCertificateGenerator();
            generator.setSerialNumber(new ASN1Integer(BigInteger.valueOf(serial)));
            generator.setIssuer(new X500Name("CN=" + ISSUER));
            generator.setSubject(subject);
            generator.setStartDate(new Time(from));
            generator.setEndDate(new Time(to));
            generator.setSubjectPublicKeyInfo(request.getCertificationRequestInfo().getSubjectPublicKeyInfo());
            generator.setSignature(algorithm);
            TBSCertificate tbs = generator.generateTBSCertificate();
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(BankServer.keys.getPrivate());
            signature.update(tbs.getEncoded(ASN1Encoding.DER));
            ASN1EncodableVector certificate = new ASN1EncodableVector();
            certificate.add(tbs);
            certificate.add(algorithm);
            certificate.add(new DERBitString(signature.sign()));
            return "-----BEGIN CERTIFICATE-----\n"
                    + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(new DERSequence(certificate).getEncoded(ASN1Encoding.DER))
                    + "\n-----END CERTIFICATE-----\n";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
