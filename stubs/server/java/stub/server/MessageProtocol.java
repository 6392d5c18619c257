// Part of the bank stand-in (see BankServer): the message transport's line protocol (the app's GPRSManager), as
// TransactionMessage's spec comment defines it: one request line, Base64 of the DES-encrypted text
// "type#id#customerId#sessionKey#appVersion#channel#field...", answered by "ack" and one answer line, Base64 of the
// DES-encrypted elements "id\ncode\ntime-or-error\ndata..."; then the connection closes.
package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

class MessageProtocol implements BankServer.LineProtocol {

    /** The key and IV the app's Config gives (Config.CRYPTO_KEY, Config.CRYPTO_IV2). */
    private static final String KEY = "CRYPTO_KEY_PLACEHOLDER";
    private static final byte[] IV = {65, 1, 2, 69, 45, 54, 61, 64};

    static final int LOGIN = 0, CHANGE_PASSWORD = 1, CHANGE_USER = 2, CARD_ACTIVATION = 3, CARD_ACTIVATION_CODE_REQUEST = 4,
            LOAN_LIST = 40, INTERNET_PACKAGE_LIST = 73, CHARGE_LIST = 74;
    static final int ACTIVATION_CODE_REQUEST_MBS = 83, ACTIVATION_CODE_VERIFY_MBS = 84, ACTIVATION_CODE_VERIFY_CORE = 86,
            ACTIVATION_CODE_VERIFY_SHAHKAR = 87;
    static final int CARD_LIST = 130, UPDATE = 160, SHAHKAR_VALIDATE_WITH_PHONE = 162;
    static final int MERGE_WITH_TOKEN = 121, MERGE_WITH_USERNAME = 122, MERGING_AUTHENTICATE_WITH_TOKEN = 123,
            MERGING_AUTHENTICATE_WITH_USERNAME = 124, MERGING_CREATE_USER = 125;
    static final String SUCCESS = "0", NO_SESSION = "1001", UNKNOWN_TYPE = "1002", WRONG_ACTIVATION_CODE = "1003",
            USERNAME_TAKEN = "1004", MERGING_NEEDS_NEW_USER = "2", WRONG_MERGED_BANK_USER = "1005",
            WRONG_MOBILE_OWNER = "1160";

    @Override
    public void serve(Socket socket, InputStream in) throws IOException {
        try (socket) {
            String line = readLine(in);
            if (line == null)
                return;
            String[] request = new String(cipher(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(line.trim())),
                    StandardCharsets.UTF_8).split("#", -1);
            OutputStream out = socket.getOutputStream();
            out.write("ack\n".getBytes(StandardCharsets.US_ASCII));
            List<String> answer = answer(request);
            byte[] part = cipher(Cipher.ENCRYPT_MODE, String.join("\n", answer).getBytes(StandardCharsets.UTF_8));
            out.write((Base64.getEncoder().encodeToString(part) + "\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
        }
    }

    /** request: [0] type, [1] id, [2] customerId, [3] sessionKey, [4] appVersion, [5] channel, [6..] fields. */
    private List<String> answer(String[] request) {
        BankState state = BankServer.state;
        List<String> answer = new ArrayList<>(Arrays.asList(request[1], SUCCESS, LocalDateTime.now().withNano(0).toString()));
        int type = Integer.parseInt(request[0]);
        if (type == LOGIN) {
            // a bank user by username and password, else the card services' user (customer id "1") by its device's key
            BankState.User user = state.user(request[2]);
            if (user == null || !user.password.equals(latin1(request[3])))
                user = state.cardServiceUser(latin1(request[3]));
            if (user == null)
                return failure(answer, String.valueOf(AccountRoutes.WRONG_USERNAME_OR_PASSWORD), "Wrong username or password");
            BankState.Session session = state.openSession(user);
            answer.addAll(Arrays.asList(session.sessionKey, user.customerNumber, user.fullName, user.mobileNumber,
                    session.accessToken, session.refreshToken));
            return answer;
        }
        if (type == MERGING_AUTHENTICATE_WITH_TOKEN || type == MERGING_AUTHENTICATE_WITH_USERNAME) {
            // token: [6] national code, [7] token, [8] bank; username: [6] national code, [7] bank, [8] user, [9] password
            boolean withToken = type == MERGING_AUTHENTICATE_WITH_TOKEN;
            BankState.MergedBankUser merged = withToken ? state.mergedBankUser(request[8], request[6], request[7], null, null)
                    : state.mergedBankUser(request[7], request[6], null, request[8], request[9]);
            if (merged == null)
                return failure(answer, WRONG_MERGED_BANK_USER, "The merged bank's user or the national code is wrong");
            if (!withToken && merged.linkedUser != null) {
                answer.add(merged.linkedUser);
                return answer;
            }
            List<String> proven = withToken ? answer
                    : failure(answer, MERGING_NEEDS_NEW_USER, "This account has no user here yet; make one to go on");
            proven.addAll(Arrays.asList(merged.username, state.newMergingAuthCode(merged), state.user(merged.username) == null ? "1" : "0"));
            return proven;
        }
        if (type == MERGING_CREATE_USER) {
            // [6] auth code, [7] new user, [8] new password
            BankState.User user = state.createMergedUser(request[6], request[7], request[8]);
            if (user == null)
                return failure(answer, USERNAME_TAKEN, "The user is taken or the authentication has expired");
            answer.add(user.username);
            return answer;
        }
        if (type == CARD_ACTIVATION_CODE_REQUEST) {
            // the card services' activation, before any login: [6] mobile number less its leading 0, [7] device id,
            // [8] national code, which must be a card services' user's
            String mobile = "0" + request[6];
            if (!state.isCardServiceUser(mobile, request[8]))
                return failure(answer, WRONG_MOBILE_OWNER, "This mobile number and national code have no card services");
            state.cardActivations.put(request[7], mobile);
            state.sendActivationCode(mobile);
            return answer;
        }
        if (type == CARD_ACTIVATION) {
            // [6] the code sent for the device's request, [7] the device id; a right code becomes the device's key
            String mobile = state.cardActivations.get(request[7]);
            if (mobile == null || !state.checkActivationCode(mobile, request[6]))
                return failure(answer, WRONG_ACTIVATION_CODE, "Wrong activation code");
            state.cardActivations.remove(request[7]);
            state.activateCardServices(mobile, request[6]);
            return answer;
        }
        BankState.Session session = state.sessionByKey(request[3]);
        if (session == null)
            return failure(answer, NO_SESSION, "Session expired, log in again");
        if (type == UPDATE) {
            // [6] the app's version code, against the newest and the oldest still allowed
            int version = Integer.parseInt(request[6]);
            answer.addAll(Arrays.asList(version < state.appVersion.latest ? "1" : "0", version < state.appVersion.minimum ? "1" : "0",
                    state.appVersion.link, String.valueOf(state.appVersion.latest)));
        } else if (type == CHANGE_PASSWORD) {
            synchronized (state) {
                if (!session.user.password.equals(latin1(request[6])))
                    return failure(answer, String.valueOf(AccountRoutes.WRONG_USERNAME_OR_PASSWORD), "Wrong password");
                session.user.password = latin1(request[7]);
            }
        } else if (type == CHANGE_USER) {
            // [6] new username, [7] password (Base64)
            synchronized (state) {
                if (!session.user.password.equals(latin1(request[7])))
                    return failure(answer, String.valueOf(AccountRoutes.WRONG_USERNAME_OR_PASSWORD), "Wrong password");
                BankState.User other = state.user(request[6]);
                if (other != null && other != session.user)
                    return failure(answer, USERNAME_TAKEN, "This username is taken");
                session.user.username = request[6];
            }
        } else if (type == LOAN_LIST) {
            int sequence = 0;
            for (BankState.Loan loan : state.loansOf(session.user.customerNumber)) {
                if (loan.bank != null)
                    continue;
                sequence++;
                answer.add(String.join("#", String.valueOf(sequence), loan.number, loan.startDate, loan.endDate,
                        String.valueOf(loan.total), String.valueOf(loan.remain), loan.type, loan.remain == 0 ? "1" : "0",
                        String.valueOf(sequence)));
            }
        } else if (type == CARD_LIST) {
            // card type 1 (debit) for a card of a deposit; second PIN 1 (enabled) for an active card, else 3 (blocked)
            synchronized (state) {
                for (BankState.Card card : state.cards)
                    if (session.user.customerNumber.equals(card.owner))
                        answer.add(String.join("#", card.number, card.holderName, card.expireDate, card.deposit,
                                card.deposit != null ? "1" : "0", card.status == 1 && !card.pin2Blocked ? "1" : "3",
                                String.valueOf(card.pin2ValidationType), card.thirdPassword ? "1" : "0",
                                card.thirdPasswordExpireDate != null ? card.thirdPasswordExpireDate : ""));
            }
        } else if (type == INTERNET_PACKAGE_LIST) {
            // [6] product type, [7] operator, [8] SIM type (0: all)
            for (BankState.InternetPackage item : state.internetPackages)
                if (String.valueOf(item.operator).equals(request[7])
                        && ("0".equals(request[8]) || item.simType.equals(request[8])))
                    answer.add(String.join("#", item.productCode, item.description, item.duration, item.simType,
                            String.valueOf(item.price), String.valueOf(item.priceWithTax)));
        } else if (type == CHARGE_LIST) {
            // [6] from, [7] to (yyyy/MM/dd), [8] source type (1 deposit, 2 card, 3 all), [9] source
            synchronized (state) {
                for (BankState.Charge charge : state.charges)
                    if (charge.owner.equals(session.user.customerNumber)
                            && charge.date.compareTo(request[6]) >= 0 && charge.date.compareTo(request[7]) <= 0
                            && ("3".equals(request[8])
                                || charge.sourceType.equals(request[8]) && charge.source.equals(request[9])))
                        answer.add(String.join("#", charge.source, charge.date, String.valueOf(charge.amount),
                                charge.operator, charge.kind, charge.mobile, charge.code, charge.seq, charge.ref));
            }
        } else if (type == SHAHKAR_VALIDATE_WITH_PHONE) {
            // [6] the mobile number, which Shahkar must find under the user's national code
            if (!request[6].equals(session.user.mobileNumber))
                return failure(answer, WRONG_MOBILE_OWNER, "This mobile number is not registered under your national code");
            state.sendActivationCode(request[6]);
            answer.add(request[6]);
        } else if (type == ACTIVATION_CODE_REQUEST_MBS) {
            state.sendActivationCode(session.user.mobileNumber);
            answer.add(session.user.mobileNumber);
        } else if (type == ACTIVATION_CODE_VERIFY_MBS || type == ACTIVATION_CODE_VERIFY_CORE || type == ACTIVATION_CODE_VERIFY_SHAHKAR) {
            // fields: code, device id, device name, mobile number, OS version, rooted, latitude, longitude
            if (!request[9].equals(session.user.mobileNumber) || !state.checkActivationCode(request[9], request[6]))
                return failure(answer, WRONG_ACTIVATION_CODE, "Wrong activation code");
            // the device's client token, which its later one-time password requests carry
            answer.add(ChequeMessages.activated(state, session.user, request[7], request[8], request[10]).token);
        } else if (type == MERGE_WITH_TOKEN || type == MERGE_WITH_USERNAME) {
            // token: [6] token, [7] bank; username: [6] auth type, [7] bank, [8] user, [9] password
            BankState.MergedBankUser merged = type == MERGE_WITH_TOKEN
                    ? state.mergedBankUser(request[7], session.user.nationalCode, request[6], null, null)
                    : state.mergedBankUser(request[7], session.user.nationalCode, null, request[8], request[9]);
            if (merged == null)
                return failure(answer, WRONG_MERGED_BANK_USER, "The merged bank's user is wrong or not yours");
            synchronized (state) {
                merged.linkedUser = session.user.username;
            }
            answer.add(session.user.username);
        } else if (BillMessages.serves(type)) {
            return BillMessages.answer(type, request, state, session.user, answer);
        } else if (LoanMessages.serves(type)) {
            return LoanMessages.answer(type, request, state, session.user, answer);
        } else if (type == SatchelMessages.SATCHEL_SEARCH) {
            return SatchelMessages.answer(request, state, session.user, answer);
        } else if (SatchelMessages.serves(type)) {
            return SatchelMessages.answer(type, request, state, session.user, answer);
        } else if (PeriodicTransferMessages.serves(type)) {
            return PeriodicTransferMessages.answer(type, request, state, session.user, answer);
        } else if (TransferReportMessages.serves(type)) {
            return TransferReportMessages.answer(type, request, state, session.user, answer);
        } else if (DepositMessages.serves(type)) {
            return DepositMessages.answer(type, request, state, session.user, answer);
        } else if (DepositTransferMessages.serves(type)) {
            return DepositTransferMessages.answer(type, request, state, session, answer);
        } else if (TransferStateMessages.serves(type)) {
            return TransferStateMessages.answer(type, request, state, session.user, answer);
        } else if (CardLimitationMessages.serves(type)) {
            return CardLimitationMessages.answer(type, request, state, session.user, answer);
        } else if (CardServiceMessages.serves(type)) {
            return CardServiceMessages.answer(type, request, state, session.user, answer);
        } else if (CreditCardMessages.serves(type)) {
            return CreditCardMessages.answer(type, request, state, session.user, answer);
        } else if (ChequeServiceMessages.serves(type)) {
            return ChequeServiceMessages.answer(type, request, state, session.user, answer);
        } else if (ChequeReminderMessages.serves(type)) {
            return ChequeReminderMessages.answer(type, request, state, session.user, answer);
        } else if (ChequeMessages.serves(type)) {
            return ChequeMessages.answer(type, request, state, session, answer);
        } else if (CardCharges.handles(type)) {
            return CardCharges.answer(state, session, type, request, answer);
        } else if (StatementMessages.serves(type)) {
            return StatementMessages.answer(type, request, state, session.user, answer);
        } else if (CardTransfers.handles(type)) {
            return CardTransfers.answer(state, session, type, request, answer);
        } else {
            return failure(answer, UNKNOWN_TYPE, "Unknown transaction " + type);
        }
        return answer;
    }

    private static List<String> failure(List<String> answer, String code, String text) {
        return new ArrayList<>(Arrays.asList(answer.get(0), code, text));
    }

    /** The app sends passwords as Base64 of each char's low byte. */
    private static String latin1(String base64) {
        return new String(Base64.getDecoder().decode(base64), StandardCharsets.ISO_8859_1);
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0)
                return null;
            line.write(b);
        }
        return line.toString(StandardCharsets.US_ASCII);
    }

    private static byte[] cipher(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8))),
                    new IvParameterSpec(IV));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
