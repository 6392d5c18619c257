// Part of the bank stand-in (see BankServer): promissory/* — the digital promissory notes of the logged-in customer:
// my-promissory-inquiry lists them a page at a time (pages from 1, PAGE_SIZE notes each, count = all notes);
// inquiry finds a note by its id and its issuer's national code (a note whose role is ISSUER was issued by its owner);
// guarantee/register takes the logged-in customer as guarantor of such a note (the guarantee's deposit by its sheba
// must be theirs) and answers the digest of the guarantee's document; guarantee/finalize checks that digest's
// SHA256withRSA signature against the certificate sent, which must be the one the bank issued to the customer, and
// adds the guarantor to the note.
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
        BankState.DigitalCertificate issued = call.state.digitalCertificates.get(user.customerNumber);
        byte[] signature = Base64.getDecoder().decode(call.field("signedDigest"));
        boolean valid = false;
        try {
            X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(String.valueOf(call.field("certificate")))));
            if (issued != null && certificate.getSerialNumber().longValue() == issued.serial) {
                Signature verifier = Signature.getInstance("SHA256withRSA");
                verifier.initVerify(certificate.getPublicKey());
                verifier.update(pending.digest);
                valid = verifier.verify(signature);
            }
        } catch (Exception e) {
            valid = false;
        }
        if (!valid)
            throw new Call.Failure(400, BAD_SIGNATURE, "The signature does not match the customer's certificate");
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
}
