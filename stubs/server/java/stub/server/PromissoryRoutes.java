// Part of the bank stand-in (see BankServer): promissory/* — the digital promissory notes of the logged-in customer:
// my-promissory-inquiry lists them a page at a time (pages from 1, PAGE_SIZE notes each, count = all notes);
// inquiry finds a note by its id and its issuer's national code (a note whose role is ISSUER was issued by its owner);
// guarantee/register takes the logged-in customer as guarantor of such a note (the guarantee's deposit by its sheba
// must be theirs) and answers the digest of the guarantee's document; guarantee/finalize checks that digest's
// SHA256withRSA signature against the certificate sent, which must be the one the bank issued to the customer, and
// adds the guarantor to the note.
// Issuing a note: validate-digital-certificate-for-promissory opens an issue inquiry for a certificate that is the one
// the bank issued the customer (and still valid); promissory-request (under such an inquiry) takes the amount within
// the bank's limits (post-login config), the issuer's deposit by its sheba and the receiver (the bank, or a person the
// request names), and answers the note's preview, its price (half a thousandth of the amount), the bank's commission
// and the digest of its document; promissory-finalize checks the digest's signature as the guarantee's finalize does,
// takes price and commission from a deposit of the customer and adds the note to the customer's notes.
package stub.server;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PromissoryRoutes implements BankServer.Route {

    static final int PAGE_SIZE = 50;

    @Override
    public boolean handle(Call call) throws IOException {
        if (call.is("POST", "validate-digital-certificate-for-promissory"))
            return validateCertificate(call);
        if (call.is("POST", "promissory-request"))
            return promissoryRequest(call);
        if (call.is("POST", "promissory-finalize"))
            return promissoryFinalize(call);
        if (call.is("POST", "inquiry"))
            return inquiry(call);
        if (call.is("POST", "guarantee/register"))
            return guaranteeRegister(call);
        if (call.is("POST", "guarantee/finalize"))
            return guaranteeFinalize(call);
        if (!call.is("POST", "my-promissory-inquiry"))
            return false;
        List<BankState.PromissoryNote> notes = call.state.promissoryNotesOf(call.session().user.customerNumber);
        int page = Math.max(1, call.json().getAsJsonObject().get("page").getAsInt());
        List<Object> list = new ArrayList<>();
        for (BankState.PromissoryNote note : notes.subList(Math.min(notes.size(), (page - 1) * PAGE_SIZE), Math.min(notes.size(), page * PAGE_SIZE))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("promissoryId", note.promissoryId);
            item.put("role", note.role);
            item.put("recipientNN", note.recipientNN);
            item.put("recipientFullName", note.recipientFullName);
            item.put("amount", note.amount);
            item.put("dueDate", note.dueDate);
            item.put("description", note.description);
            item.put("state", note.state);
            list.add(item);
        }
        Map<String, Object> answer = call.answer();
        answer.put("promissoryList", list);
        answer.put("count", notes.size());
        call.send(answer);
        return true;
    }

    static final int NO_SUCH_NOTE = 4050;

    private boolean inquiry(Call call) throws IOException {
        call.session();
        String id = call.field("promissoryId");
        String issuerCode = call.field("nationalNumber");
        Object[] noteAndIssuer = issuedNote(call, id, issuerCode);
        BankState.PromissoryNote found = (BankState.PromissoryNote) noteAndIssuer[0];
        BankState.User issuer = (BankState.User) noteAndIssuer[1];
        Map<String, Object> answer = call.answer();
        answer.put("issuerType", "I");
        answer.put("issuerNN", issuer.nationalCode);
        answer.put("issuerCellphone", issuer.mobileNumber);
        answer.put("issuerFullName", issuer.fullName);
        answer.put("issuerAddress", issuer.address);
        answer.put("recipientType", "I");
        answer.put("recipientNN", found.recipientNN);
        answer.put("recipientFullName", found.recipientFullName);
        answer.put("amount", found.amount);
        answer.put("remainingAmount", found.amount);
        answer.put("dueDate", found.dueDate);
        answer.put("description", found.description);
        answer.put("state", found.state);
        answer.put("isEndorsed", false);
        answer.put("isGuaranteed", !found.guarantors.isEmpty());
        answer.put("guarantors", new ArrayList<>());
        answer.put("endorsements", new ArrayList<>());
        call.send(answer);
        return true;
    }

    /** The note of this id issued by the holder of this national code, and its issuer; a failure when there is none. */
    private Object[] issuedNote(Call call, String id, String issuerCode) throws IOException {
        BankState.PromissoryNote found = null;
        BankState.User issuer = null;
        synchronized (call.state) {
            for (BankState.PromissoryNote note : call.state.promissoryNotes) {
                if (!note.promissoryId.equals(id) || !"ISSUER".equals(note.role))
                    continue;
                for (BankState.User user : call.state.users)
                    if (user.customerNumber.equals(note.owner) && user.nationalCode.equals(issuerCode)) {
                        found = note;
                        issuer = user;
                    }
            }
        }
        if (found == null)
            throw new Call.Failure(400, NO_SUCH_NOTE, "No promissory note of this id was issued by this national code");
        return new Object[] {found, issuer};
    }

    static final int NOT_YOUR_DEPOSIT = 4051, NO_SUCH_GUARANTEE = 4052, BAD_SIGNATURE = 4053;

    /** A guarantee registered and waiting for its signature, by its request id. */
    private static class PendingGuarantee {
        BankState.PromissoryNote note;
        BankState.User guarantor;
        byte[] digest;
    }

    private final Map<String, PendingGuarantee> pendingGuarantees = new HashMap<>();

    private boolean guaranteeRegister(Call call) throws IOException {
        BankState.User guarantor = call.session().user;
        String sheba = call.field("guaranteeAccountNumber");
        BankState.PromissoryNote note = (BankState.PromissoryNote) issuedNote(call, call.field("promissoryId"), call.field("promissoryIssuerNationalNumber"))[0];
        BankState.Deposit deposit = null;
        for (BankState.Deposit own : call.state.depositsOf(guarantor.customerNumber))
            if (own.sheba != null && own.sheba.equals(sheba))
                deposit = own;
        if (deposit == null)
            throw new Call.Failure(400, NOT_YOUR_DEPOSIT, "The guarantee's deposit is not one of the customer's");
        String address = call.field("guaranteeAddress"), paymentPlace = call.field("paymentPlace"), description = call.field("description");
        PendingGuarantee pending = new PendingGuarantee();
        pending.note = note;
        pending.guarantor = guarantor;
        try {
            pending.digest = MessageDigest.getInstance("SHA-256").digest(String.join("|", note.promissoryId, guarantor.nationalCode,
                sheba, address, paymentPlace, String.valueOf(description)).getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        String requestId;
        synchronized (pendingGuarantees) {
            requestId = note.promissoryId + "-G" + (pendingGuarantees.size() + 1);
            pendingGuarantees.put(requestId, pending);
        }
        Map<String, Object> guarantee = new LinkedHashMap<>();
        guarantee.put("guaranteeType", "I");
        guarantee.put("guaranteeNN", guarantor.nationalCode);
        guarantee.put("guaranteeCellphone", guarantor.mobileNumber);
        guarantee.put("guaranteeFullName", guarantor.fullName);
        guarantee.put("guaranteeAccountNumber", deposit.number);
        guarantee.put("guaranteeAddress", address);
        guarantee.put("paymentPlace", paymentPlace);
        guarantee.put("description", description);
        guarantee.put("promissoryId", note.promissoryId);
        Map<String, Object> answer = call.answer();
        answer.put("registerPromissoryGuarantee", guarantee);
        answer.put("pdfDigest", Base64.getEncoder().encodeToString(pending.digest));
        answer.put("guaranteeRequestId", requestId);
        call.send(answer);
        return true;
    }

    private boolean guaranteeFinalize(Call call) throws IOException {
        BankState.User user = call.session().user;
        String requestId = call.field("guaranteeRequestId");
        PendingGuarantee pending;
        synchronized (pendingGuarantees) {
            pending = pendingGuarantees.get(requestId);
        }
        if (pending == null || pending.guarantor != user)
            throw new Call.Failure(400, NO_SUCH_GUARANTEE, "No guarantee of this id is waiting for this customer's signature");
        byte[] signature = Base64.getDecoder().decode(call.field("signedDigest"));
        checkSignature(call, user, pending.digest, signature);
        synchronized (pendingGuarantees) {
            pendingGuarantees.remove(requestId);
        }
        synchronized (call.state) {
            pending.note.guarantors.add(user.nationalCode);
        }
        Map<String, Object> answer = call.answer();
        answer.put("guaranteeRequestId", requestId);
        answer.put("multiSignedPdf", Base64.getEncoder().encodeToString((Base64.getEncoder().encodeToString(pending.digest) + "\n" + Base64.getEncoder().encodeToString(signature)).getBytes(StandardCharsets.UTF_8)));
        call.send(answer);
        return true;
    }

    /** The certificate sent (Base64 DER), when it is the one the bank issued the customer; else null. */
    private static X509Certificate issuedCertificate(Call call, BankState.User user) throws IOException {
        BankState.DigitalCertificate issued;
        synchronized (call.state) {
            issued = call.state.digitalCertificates.get(user.customerNumber);
        }
        try {
            X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(String.valueOf(call.field("certificate")))));
            return issued != null && certificate.getSerialNumber().longValue() == issued.serial ? certificate : null;
        } catch (java.security.cert.CertificateException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Fails unless the signature of the digest holds with the certificate sent, the one the bank issued the customer. */
    private static void checkSignature(Call call, BankState.User user, byte[] digest, byte[] signature) throws IOException {
        X509Certificate certificate = issuedCertificate(call, user);
        boolean valid = false;
        try {
            if (certificate != null) {
                Signature verifier = Signature.getInstance("SHA256withRSA");
                verifier.initVerify(certificate.getPublicKey());
                verifier.update(digest);
                valid = verifier.verify(signature);
            }
        } catch (Exception e) {
            valid = false;
        }
        if (!valid)
            throw new Call.Failure(400, BAD_SIGNATURE, "The signature does not match the customer's certificate");
    }

    static final int NO_SUCH_INQUIRY = 4054, BAD_AMOUNT = 4055, NO_SUCH_REQUEST = 4056, NOT_ENOUGH_BALANCE = 4057;

    /** The commission (rials) the bank takes for issuing a note. */
    static final long ISSUE_COMMISSION = 50_000;

    /** The bank as a note's receiver. */
    static final String BANK_NATIONAL_ID = "10100000001", BANK_NAME = "The bank", BANK_PHONE = "02100000000";

    /** The issue inquiries of a valid certificate (inquiry id to the customer's number). */
    private final Map<String, String> issueInquiries = new HashMap<>();

    /** A note requested and waiting for its signature and payment, by its request id. */
    private static class PendingNote {
        BankState.User issuer;
        BankState.PromissoryNote note;
        byte[] digest;
        long price, commission;
    }

    private final Map<String, PendingNote> pendingNotes = new HashMap<>();

    private boolean validateCertificate(Call call) throws IOException {
        BankState.User user = call.session().user;
        X509Certificate certificate = issuedCertificate(call, user);
        boolean valid = certificate != null;
        if (valid) {
            try {
                certificate.checkValidity();
            } catch (java.security.cert.CertificateException e) {
                valid = false;
            }
        }
        String inquiryId;
        synchronized (issueInquiries) {
            inquiryId = "PI" + (issueInquiries.size() + 1) + "-" + user.customerNumber;
            if (valid)
                issueInquiries.put(inquiryId, user.customerNumber);
        }
        Map<String, Object> answer = call.answer();
        answer.put("valid", valid);
        answer.put("inquiryId", inquiryId);
        call.send(answer);
        return true;
    }

    private static long configAmount(Call call, String name) {
        Object value = call.state.postLoginConfig.get(name);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    private boolean promissoryRequest(Call call) throws IOException {
        BankState.User issuer = call.session().user;
        com.google.gson.JsonObject request = call.json().getAsJsonObject();
        synchronized (issueInquiries) {
            if (!issuer.customerNumber.equals(issueInquiries.get(call.field("inquiryId"))))
                throw new Call.Failure(400, NO_SUCH_INQUIRY, "No issue inquiry of this id for this customer's certificate");
        }
        long amount = request.has("amount") && !request.get("amount").isJsonNull() ? request.get("amount").getAsLong() : 0;
        if (amount < configAmount(call, "minimumPromissoryAmount") || amount > configAmount(call, "maximumPromissoryAmount"))
            throw new Call.Failure(400, BAD_AMOUNT, "The amount is out of the bank's limits for a promissory note");
        String sheba = call.field("issuerAccountNumber");
        BankState.Deposit deposit = null;
        for (BankState.Deposit own : call.state.depositsOf(issuer.customerNumber))
            if (own.sheba != null && own.sheba.equals(sheba))
                deposit = own;
        if (deposit == null)
            throw new Call.Failure(400, NOT_YOUR_DEPOSIT, "The issuer's deposit is not one of the customer's");
        boolean forBank = request.has("promissoryForBank") && !request.get("promissoryForBank").isJsonNull() && request.get("promissoryForBank").getAsBoolean();
        boolean recipientIsReal = !request.has("recipientIsReal") || request.get("recipientIsReal").isJsonNull() || request.get("recipientIsReal").getAsBoolean();
        String address = call.field("issuerAddress"), dueDate = call.field("dueDate"), description = call.field("description");
        Map<String, Object> input = new LinkedHashMap<>();
        input.put("issuerType", "I");
        input.put("issuerNN", issuer.nationalCode);
        input.put("issuerCellphone", issuer.mobileNumber);
        input.put("issuerFullName", issuer.fullName);
        input.put("issuerAccountNumber", sheba);
        input.put("issuerAddress", address);
        input.put("issuerPostalCode", call.field("issuerPostalCode"));
        input.put("recipientType", forBank || !recipientIsReal ? "C" : "I");
        input.put("recipientNN", forBank ? BANK_NATIONAL_ID : call.field("recipientNN"));
        input.put("recipientCellphone", forBank ? BANK_PHONE : call.field("recipientCellPhone"));
        input.put("recipientFullName", forBank ? BANK_NAME : call.field("recipientFullName"));
        input.put("paymentPlace", forBank ? address : call.field("recipientAddress"));
        input.put("amount", amount);
        input.put("dueDate", dueDate);
        input.put("originalDueDate", dueDate);
        input.put("description", description);
        PendingNote pending = new PendingNote();
        pending.issuer = issuer;
        pending.note = new BankState.PromissoryNote();
        pending.note.owner = issuer.customerNumber;
        pending.note.role = "ISSUER";
        pending.note.recipientNN = (String) input.get("recipientNN");
        pending.note.recipientFullName = (String) input.get("recipientFullName");
        pending.note.amount = amount;
        pending.note.dueDate = dueDate;
        pending.note.description = description;
        pending.note.state = "ISSUED";
        pending.price = amount / 2000;
        pending.commission = ISSUE_COMMISSION;
        try {
            pending.digest = MessageDigest.getInstance("SHA-256").digest(Call.GSON.toJson(input).getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        String requestId;
        synchronized (pendingNotes) {
            requestId = "PR" + (pendingNotes.size() + 1) + "-" + issuer.customerNumber;
            pendingNotes.put(requestId, pending);
        }
        Map<String, Object> answer = call.answer();
        answer.put("inputModel", input);
        answer.put("commissionAmount", pending.commission);
        answer.put("promissoryPrice", pending.price);
        answer.put("promissoryRequestId", requestId);
        answer.put("pdfDigest", Base64.getEncoder().encodeToString(pending.digest));
        call.send(answer);
        return true;
    }

    private boolean promissoryFinalize(Call call) throws IOException {
        BankState.User user = call.session().user;
        com.google.gson.JsonObject request = call.json().getAsJsonObject();
        PendingNote pending;
        synchronized (pendingNotes) {
            pending = pendingNotes.get(call.field("promissoryRequestId"));
        }
        if (pending == null || pending.issuer != user)
            throw new Call.Failure(400, NO_SUCH_REQUEST, "No promissory note of this request id is waiting for this customer's signature");
        checkSignature(call, user, pending.digest, Base64.getDecoder().decode(String.valueOf(call.field("signedDigest"))));
        if (!request.has("promissoryPrice") || request.get("promissoryPrice").getAsLong() != pending.price
                || !request.has("commissionAmount") || request.get("commissionAmount").getAsLong() != pending.commission)
            throw new Call.Failure(400, BAD_AMOUNT, "The price or the commission is not the note's");
        BankState.Deposit deposit = call.state.deposit(call.field("sourceDepositNumber"));
        if (deposit == null || !deposit.owner.equals(user.customerNumber))
            throw new Call.Failure(400, NOT_YOUR_DEPOSIT, "The paying deposit is not one of the customer's");
        String promissoryId;
        synchronized (call.state) {
            if (deposit.balance - deposit.blocked < pending.price + pending.commission)
                throw new Call.Failure(400, NOT_ENOUGH_BALANCE, "The deposit's balance is not enough");
            deposit.balance -= pending.price + pending.commission;
            promissoryId = String.format("1403%012d", call.state.promissoryNotes.size() + 1 + System.currentTimeMillis() % 1_000_000_000L);
            pending.note.promissoryId = promissoryId;
            call.state.promissoryNotes.add(0, pending.note);
        }
        synchronized (pendingNotes) {
            pendingNotes.remove(call.field("promissoryRequestId"));
        }
        byte[] signature = Base64.getDecoder().decode(call.field("signedDigest"));
        Map<String, Object> answer = call.answer();
        answer.put("promissoryId", promissoryId);
        answer.put("paymentId", "PAY-" + promissoryId);
        answer.put("multiSignedPdf", Base64.getEncoder().encodeToString((Base64.getEncoder().encodeToString(pending.digest) + "\n" + Base64.getEncoder().encodeToString(signature)).getBytes(StandardCharsets.UTF_8)));
        call.send(answer);
        return true;
    }
}
