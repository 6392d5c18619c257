// Stands for the bank's back end (core banking, card switch, customer database) behind the servers the app
// calls: the stand-in's one state, seeded from stubs/server/bank-state.json and shared by all its listeners.
package stub.server;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BankState {

    public static class User {
        public String username, password, customerNumber, nationalCode, customerType, mobileNumber, fullName;
        public boolean forceChangePassword;
        /** The bank wants a second factor (a code by SMS) at the next login, as on a new device. */
        public boolean secondFactor;
        /** The address and postal code the customer's cards are sent to (the last print request's). */
        public String address, postalCode;
    }

    public static class CardUser {
        public String cardNumber, customerNumber, mobileNumber;
        /** The activation code last confirmed for its device, which that device logs in with; null before any. */
        public String deviceKey;
    }

    public static class Deposit {
        public String number, owner, name, sheba, branchCode, branchName, typeNumber, typeTitle, openingDate,
                currency;
        public int kind;
        public long balance, blocked;
        /** Yearly profit, percent (investment deposits). */
        public double profitRate;
        /** The Kanon (savings circle) the deposit belongs to, if any; loans are requested on such deposits. */
        public String kanonCode, kanonName;
    }

    /** A cheque book asked for: state 1 registered, 2 under review, 3 printed, 4 delivered, 5 cancelled by the
     *  customer; subsystem 1 branch ... 4 mobile bank; dates yyyy/MM/dd. */
    public static class ChequeBookRequest {
        public String uniqueId, owner, deposit, branch, pages, requestTime, stateTime;
        public int state, subsystem;
    }

    /** A request to join a deposit to a card (changeType 1) or take it off (2): status 1 done, 2 refused; subsystem 1
     *  branch ... 4 mobile bank; date Persian, yyyy/MM/dd; branchCode the deposit's branch. */
    public static class CardDepositChange {
        public String uniqueId, owner, card, deposit, branchCode, date;
        public int status, subsystem, changeType;
    }

    /** A device activated for a customer (by an activation code); activationTime yyyy/MM/dd. */
    public static class Device {
        public String owner, deviceId, name, osVersion, activationTime;
        /** The client token the activation gave the device. */
        public String token;
    }

    /** A server cheque reminder: type 0 a cheque the customer pays, 1 one received; dueDate yyyy/MM/dd. */
    public static class ChequeReminder {
        public int id, type;
        public String owner, bankCode, number, amount, dueDate, payTo, description;
        /** Its alerts, each date#hour#way (the way's position: dashboard, SMS, email). */
        public List<String> alerts = new ArrayList<>();
    }

    /** A customer's feedback: its topic's number, the subject of topic Other, the comment. */
    public static class Feedback {
        public String owner, subject, comment;
        public int topic;
    }

    /** A charity that takes payments to its deposit. */
    public static class Charity {
        public String name, deposit;
    }

    /** A message of a customer's inbox; time in milliseconds. */
    public static class Notification {
        public long messageId;
        public String owner, title, body, timestamp;
        public int type;
    }

    public static class Card {
        public String number, owner, deposit, expireDate, holderName;
        public int status;
        /** A card issued through the app: its CVV2 and PINs, and stage ISSUED, PRINTING (delivery asked) or ACTIVE. */
        public String cvv2, pin1, pin2, stage;
        /** How the second PIN is checked (1 fixed, 2 one-time, 3 either) and whether a third password is set. */
        public int pin2ValidationType = 1;
        public boolean thirdPassword;
        /** The date (yyyy/MM/dd, Persian) until which the third password holds. */
        public String thirdPasswordExpireDate;
        /** Whether the second PIN is blocked, and the one-time second PIN given last (good for one request). */
        public boolean pin2Blocked;
        public String otp;
        /** The deposits joined to the card besides its main one (card/subsidiary-deposit/*). */
        public List<String> subsidiaryDeposits;
        /** A credit card's (one of no deposit) statement: its debts and the payments toward them. */
        public List<CreditLine> creditLines = new ArrayList<>();
        /** The spending limitations put on the card (see CardLimitationMessages). */
        public List<CardLimitation> limitations = new ArrayList<>();
    }

    /**
     * A spending limitation of a card: its id, kind (1 amount), amount, currency code, cycle (1 day, 2 month) and cycle
     * count, and the codes of the operations and terminals it holds for.
     */
    public static class CardLimitation {
        public long uniqueId;
        public String limitationType, amountOrCount, currency, cycleType, cycleCount;
        public List<String> operations = new ArrayList<>(), terminals = new ArrayList<>();
    }

    /** A line of a credit card's statement: date (yyyy/MM/dd), time, debt, payment, description. */
    public static class CreditLine {
        public String date, time, comment;
        public long amount, payment;
    }

    /** bank: the code of the merged bank that gave the loan, null for this bank's own; branch: the branch that gave it. */
    public static class Loan {
        public String number, owner, deposit, startDate, endDate, type, bank, branch;
        public long total, remain, installment;
    }

    /** A loan request (see LoanRequestRoutes for its states); createTime yyyy/MM/dd HH:mm. */
    public static class LoanRequest {
        public String serialNumber, owner, deposit, loanType, description, createTime;
        public long amount, requestVersion;
        public int state, duration;
        public double wagePercent;
        public boolean lifeInsurance, depositToOther;
    }

    public static class InternetPackage {
        public int operator;
        public String productCode, description, duration, simType;
        public long price, priceWithTax;
    }

    /** A charge bought; sourceType 1 deposit, 2 card; date yyyy/MM/dd. */
    public static class Charge {
        public String owner, sourceType, source, date, operator, kind, mobile, code, seq, ref;
        public long amount;
    }

    public static class ChequeBook {
        public String deposit, owner, issueDate;
        public long firstSerial;
        public int count;
    }

    public static class Branch {
        public String code, name, address, phone;
        public double latitude, longitude;
    }

    public static class AppVersion {
        public int latest, minimum;
        public String link;
    }

    /** One logged-in user's session: an access token renewed by its refresh token until log-out. */
    public static class Session {
        public final User user;
        public final String refreshToken = newToken();
        /** The session key of the older transports (sent by their requests as sessionKey). */
        public final String sessionKey = newToken();
        public String accessToken;
        public long expiresAt;
        /** The one-time code last sent for the second factor, and when it stops working. */
        public String otp;
        public long otpExpiresAt;
        /** When the session was opened; the login history lists the user's sessions. */
        public final long openedAt = System.currentTimeMillis();
        /** The device the session runs on, as it told when it listed the sessions or devices. */
        public String deviceId;

        Session(User user) {
            this.user = user;
        }
    }

    public AppVersion appVersion;
    public int accessTokenLifetimeInSecond;
    public Map<String, Object> preLoginConfig, postLoginConfig;
    public List<User> users = new ArrayList<>();
    public List<CardUser> cardUsers = new ArrayList<>();
    public List<Deposit> deposits = new ArrayList<>();
    /** The bank's digital (neo) accounts: each holds its own balance; owner is the customer number, if any. */
    public List<DigitalAccount> digitalAccounts = new ArrayList<>();
    public List<Card> cards = new ArrayList<>();
    public List<Loan> loans = new ArrayList<>();
    public List<LoanRequest> loanRequests = new ArrayList<>();
    public double loanLifeInsurancePercentPerYear;
    public List<ChequeBook> chequeBooks = new ArrayList<>();
    public List<Branch> branches = new ArrayList<>();
    public List<Charity> charities = new ArrayList<>();
    public List<Device> devices = new ArrayList<>();
    public final transient List<Feedback> feedbacks = new ArrayList<>();
    public List<ChequeReminder> chequeReminders = new ArrayList<>();
    public List<ChequeBookRequest> chequeBookRequests = new ArrayList<>();
    public List<CardDepositChange> cardDepositChanges = new ArrayList<>();
    public List<Notification> notifications = new ArrayList<>();
    public List<InternetPackage> internetPackages = new ArrayList<>();
    public List<Charge> charges = new ArrayList<>();
    /** Values of the key-value service (HTML messages, rules) and files served by general/download. */
    public Map<String, String> keyValues = new HashMap<>(), files = new HashMap<>();

    /** Lifetime of a one-time code sent by SMS. */
    public int otpLifetimeInSecond = 120;
    /** The SMS gateway: the last text sent to each mobile number. */
    public final transient Map<String, String> sentSms = new ConcurrentHashMap<>();

    private final transient Map<String, Session> sessionsByAccessToken = new ConcurrentHashMap<>();
    private final transient Map<String, Session> sessionsByRefreshToken = new ConcurrentHashMap<>();

    public static BankState load(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create()
                    .fromJson(reader, BankState.class);
        }
    }

    public synchronized User user(String username) {
        for (User user : users)
            if (user.username.equals(username))
                return user;
        return null;
    }

    /** The bank user whose card services' user has this device's key; null for none. */
    public synchronized User cardServiceUser(String deviceKey) {
        for (CardUser cardUser : cardUsers)
            if (deviceKey.equals(cardUser.deviceKey))
                for (User user : users)
                    if (user.customerNumber.equals(cardUser.customerNumber))
                        return user;
        return null;
    }

    public synchronized List<Deposit> depositsOf(String customerNumber) {
        List<Deposit> list = new ArrayList<>();
        for (Deposit deposit : deposits)
            if (deposit.owner.equals(customerNumber))
                list.add(deposit);
        return list;
    }

    public synchronized List<Loan> loansOf(String customerNumber) {
        List<Loan> list = new ArrayList<>();
        for (Loan loan : loans)
            if (loan.owner.equals(customerNumber))
                list.add(loan);
        return list;
    }

    /** A digital (neo) account: its user id at the payment platform, owner's mobile number, deposit and IBAN. */
    public static class DigitalAccount {
        public String podUserId, owner, mobileNumber, firstName, lastName, depositNumber, sheba;
        public long balance;
    }

    /** The digital account whose field (owner, mobileNumber or podUserId) has this value; null for none. */
    public synchronized DigitalAccount digitalAccount(java.util.function.Function<DigitalAccount, String> field, String value) {
        for (DigitalAccount account : digitalAccounts)
            if (value != null && value.equals(field.apply(account)))
                return account;
        return null;
    }

    public synchronized Deposit deposit(String number) {
        for (Deposit deposit : deposits)
            if (deposit.number.equals(number))
                return deposit;
        return null;
    }

    public Session openSession(User user) {
        Session session = new Session(user);
        sessionsByRefreshToken.put(session.refreshToken, session);
        renew(session);
        return session;
    }

    /** Issues a fresh access token for the session; the old one stops working. */
    public Session renew(Session session) {
        if (session.accessToken != null)
            sessionsByAccessToken.remove(session.accessToken);
        session.accessToken = newToken();
        session.expiresAt = System.currentTimeMillis() + accessTokenLifetimeInSecond * 1000L;
        sessionsByAccessToken.put(session.accessToken, session);
        return session;
    }

    /** The session whose sessionKey the older transports sent, or null. */
    public Session sessionByKey(String sessionKey) {
        for (Session session : sessionsByRefreshToken.values())
            if (session.sessionKey.equals(sessionKey))
                return session;
        return null;
    }

    /** The user's sessions, oldest first. */
    public List<Session> sessionsOf(User user) {
        List<Session> list = new ArrayList<>();
        for (Session session : sessionsByRefreshToken.values())
            if (session.user == user)
                list.add(session);
        list.sort((a, b) -> Long.compare(a.openedAt, b.openedAt));
        return list;
    }

    public Session sessionByRefreshToken(String refreshToken) {
        return refreshToken == null ? null : sessionsByRefreshToken.get(refreshToken);
    }

    /** The session of a live access token, or null when it is unknown or has expired. */
    public Session sessionByAccessToken(String accessToken) {
        Session session = accessToken == null ? null : sessionsByAccessToken.get(accessToken);
        return session == null || session.expiresAt < System.currentTimeMillis() ? null : session;
    }

    public void closeSession(Session session) {
        sessionsByAccessToken.remove(session.accessToken);
        sessionsByRefreshToken.remove(session.refreshToken);
    }

    /** Lets a test age every access token, so the next call gets a 401. */
    public void expireAccessTokens() {
        for (Session session : sessionsByAccessToken.values())
            session.expiresAt = 0;
    }

    private static String newToken() {
        byte[] bytes = new byte[24];
        new SecureRandom().nextBytes(bytes);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** A saved destination of a customer's notebook (card, deposit, sheba or loan of another person). */
    public static class NotebookEntry {
        public long id;
        public String number, name;
    }

    /** The notebooks: customer number, then kind ("card", "deposit", "sheba", "loan"), then entries in the user's order. */
    public Map<String, Map<String, List<NotebookEntry>>> notebooks = new HashMap<>();
    private long lastNotebookId;

    public synchronized List<NotebookEntry> notebook(String customerNumber, String kind) {
        if (notebooks == null)
            notebooks = new HashMap<>();
        return notebooks.computeIfAbsent(customerNumber, c -> new HashMap<>()).computeIfAbsent(kind, k -> new ArrayList<>());
    }

    public synchronized long newNotebookId() {
        return ++lastNotebookId;
    }

    /** Activation codes sent "by SMS", by the mobile number they went to; a code is good for one check. */
    private final transient Map<String, String> activationCodes = new ConcurrentHashMap<>();

    /** Makes a new 6-digit activation code for the mobile number and sends it there by SMS. */
    public String sendActivationCode(String mobileNumber) {
        String code = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        activationCodes.put(mobileNumber, code);
        sentSms.put(mobileNumber, "Activation code: " + code);
        return code;
    }

    /** The code last sent to the mobile number and not yet checked, or null. */
    public String activationCodeOf(String mobileNumber) {
        return activationCodes.get(mobileNumber);
    }

    /** The mobile number each device asked the card services' activation code for, until the code is checked. */
    public final transient Map<String, String> cardActivations = new ConcurrentHashMap<>();

    /** Whether a card services' user has this mobile number, with the national code of its bank user. */
    public synchronized boolean isCardServiceUser(String mobileNumber, String nationalCode) {
        for (CardUser cardUser : cardUsers)
            if (cardUser.mobileNumber.equals(mobileNumber))
                for (User user : users)
                    if (user.customerNumber.equals(cardUser.customerNumber) && user.nationalCode.equals(nationalCode))
                        return true;
        return false;
    }

    /** Ties the activation code confirmed for the mobile number to its card services' user, as its device's key. */
    public synchronized void activateCardServices(String mobileNumber, String code) {
        for (CardUser cardUser : cardUsers)
            if (cardUser.mobileNumber.equals(mobileNumber))
                cardUser.deviceKey = code;
    }

    /** Whether the code is the one sent to the mobile number; a right code is used up. */
    public boolean checkActivationCode(String mobileNumber, String code) {
        return code != null && activationCodes.remove(mobileNumber, code);
    }

    /**
     * A customer's internet-banking user at a bank merged into this one (bankCode: that bank's code);
     * linkedUser is the user of this bank that reaches its accounts, null while none does.
     */
    public static class MergedBankUser {
        public String bankCode, username, password, token, nationalCode, linkedUser;
    }

    public List<MergedBankUser> mergedBankUsers = new ArrayList<>();
    /** The merged bank's users proven before login, by the code that lets a user be made for them. */
    private final transient Map<String, MergedBankUser> mergingAuthCodes = new ConcurrentHashMap<>();

    /** The merged bank's user that the token or username/password (either may be null) and national code name. */
    public synchronized MergedBankUser mergedBankUser(String bankCode, String nationalCode, String token,
                                                      String username, String password) {
        for (MergedBankUser user : mergedBankUsers)
            if (user.bankCode.equals(bankCode) && user.nationalCode.equals(nationalCode)
                    && (token != null ? token.equals(user.token) : user.username.equals(username) && user.password.equals(password)))
                return user;
        return null;
    }

    public String newMergingAuthCode(MergedBankUser user) {
        String code = newToken();
        mergingAuthCodes.put(code, user);
        return code;
    }

    /** Makes a user of this bank for a proven merged bank's user; null for a wrong code or a taken username. */
    public synchronized User createMergedUser(String authCode, String username, String password) {
        MergedBankUser merged = mergingAuthCodes.get(authCode);
        if (merged == null || user(username) != null)
            return null;
        mergingAuthCodes.remove(authCode);
        User user = new User();
        user.username = username;
        user.password = password;
        user.nationalCode = merged.nationalCode;
        user.customerNumber = String.valueOf(1000000 + users.size() + 1000);
        user.customerType = "REAL";
        users.add(user);
        merged.linkedUser = username;
        return user;
    }

    /** A Sayad cheque registered through the stand-in: its sheet, terms and current holders. */
    public static class SayadCheque {
        public String sayadId, bankCode, seriesNo, serialNo, dueDate, description, reason, toIban, issuer;
        public long amount;
        /** Holders as {name, idCode, idType, shahabId}; the first one holds the cheque now. */
        public List<Map<String, String>> holders = new ArrayList<>();
        /** The holder before the last transfer (a give back returns it to them). */
        public List<Map<String, String>> formerHolders = new ArrayList<>();
        /** 1 registered, 2 accepted by the holder, 3 rejected, 4 transferred, 5 given back. */
        public int status = 1;
        public String inquiryId;
        /** 1 paper, 2 digital (Chakad). */
        public int chequeMedia = 1;
        /** A digital cheque's cashing: 0 none asked, 2 cashed, 3 rejected (with its reason). */
        public int cashingStatus;
        public String cashingRejectReason;
        /** When it was issued: Persian, yyyyMMddHHmmss. */
        public String issueDate;
    }

    public List<SayadCheque> sayadCheques = new ArrayList<>();

    public synchronized SayadCheque sayadCheque(String sayadId) {
        for (SayadCheque cheque : sayadCheques)
            if (cheque.sayadId.equals(sayadId))
                return cheque;
        return null;
    }

    /** The customer's user by national code, or null. */
    public synchronized User userByNationalCode(String nationalCode) {
        for (User user : users)
            if (user.nationalCode.equals(nationalCode))
                return user;
        return null;
    }

    /** A digital promissory note as the bank's registry keeps it, seen from one customer (role: issuer, recipient, ...). */
    public static class PromissoryNote {
        public String owner, promissoryId, role, recipientNN, recipientFullName, dueDate, description, state;
        /** National codes of the note's guarantors. */
        public List<String> guarantors = new ArrayList<>();
        public long amount;
    }

    /** The promissory notes of every customer, newest first. */
    public List<PromissoryNote> promissoryNotes = new ArrayList<>();

    public synchronized List<PromissoryNote> promissoryNotesOf(String customerNumber) {
        List<PromissoryNote> notes = new ArrayList<>();
        if (promissoryNotes != null)
            for (PromissoryNote note : promissoryNotes)
                if (note.owner.equals(customerNumber))
                    notes.add(note);
        return notes;
    }

    /** The step each device has reached in the self authentication for a digital signature (START when none). */
    public Map<String, String> digitalSignStates = new HashMap<>();

    /** The selfie video (its multipart body) each device sent in that authentication. */
    public Map<String, byte[]> digitalSignVideos = new HashMap<>();

    /** The price of a digital certificate (rials), taken from the deposit the customer names. */
    public long digitalCertificatePrice = 500_000;

    /** The digital certificate the bank issued to each customer (by customer number); a revoked one is removed. */
    public Map<String, DigitalCertificate> digitalCertificates = new HashMap<>();

    public static class DigitalCertificate {
        public String deviceId, commonName, validFrom, validTo, pem;
        public long serial;
    }

    /** A person as the civil registry and the Shahkar registry know them (birthDate Persian, yyyy/MM/dd). */
    public static class Person {
        public String nationalCode, mobileNumber, birthDate, gregorianBirthDate, cardSerial, name, familyName, fatherName,
                gender, identitySeri, identitySerial, zipcode;
        public long identityNumber;
        /** Set when the person is already a customer of the bank. */
        public String customerNumber;
    }

    /** A new customer's registration, kept per device between its steps. */
    public static class Registration {
        public Person person;
        public String state = "START", otp;
        public long otpExpiresAt;
        public byte[] video;
        public Map<String, Object> customer;
    }

    public List<Person> registry = new ArrayList<>();

    /** An entry of one of the bank's general lists (state, city, job, ...); a city names its state as parentId. */
    public static class Category {
        public String id, name, parentId;
    }

    /** The general lists by kind: state, city, job, education, marriage, religion. */
    public Map<String, List<Category>> categories = new HashMap<>();
    public final transient Map<String, Registration> registrations = new ConcurrentHashMap<>();

    public synchronized Person person(String nationalCode) {
        for (Person person : registry)
            if (person.nationalCode.equals(nationalCode))
                return person;
        return null;
    }

    /** A cheque that bounced, as the central cheque register lists it under its issuer's national code. */
    public static class BouncedCheque {
        public String nationalCode, serial, currencyCode, deadlineDate, bouncedDate, branchOrigin, originBranchName,
                branchBounced, bouncedBranchName, iban;
        public long idCheque, bankCode, amount, bouncedAmount, customerType;
        public Map<String, Object> channelKind;
        public List<Map<String, Object>> bouncedReason = new ArrayList<>();
    }

    public List<BouncedCheque> bouncedCheques = new ArrayList<>();

    /** The bounced cheques issued by the holder of the national code. */
    public synchronized List<BouncedCheque> bouncedChequesOf(String nationalCode) {
        List<BouncedCheque> list = new ArrayList<>();
        for (BouncedCheque cheque : bouncedCheques)
            if (cheque.nationalCode.equals(nationalCode))
                list.add(cheque);
        return list;
    }

    /** Each customer's cheque agents (by customer number): the identify codes that may act on their Sayad cheques. */
    public Map<String, List<String>> chequeAgents = new HashMap<>();

    /** The customer's cheque agents, kept in the state (an empty list made on first use). */
    public synchronized List<String> chequeAgentsOf(String customerNumber) {
        return chequeAgents.computeIfAbsent(customerNumber, key -> new ArrayList<>());
    }

    /**
     * A transfer to an IBAN: kind satna, paya or pol; date yyyy/MM/dd; the Satna states are the app's
     * (REGISTERED_IN_BRANCH waits for the owner's approval), Paya's confirmed, sent, ..., Pol's DONE, REJECTED, WAITING.
     */
    public static class ShebaTransfer {
        public String kind, deposit, date, time, reference, destBank, sheba, status, owner1, owner2, creditor;
        public long amount, fee;
    }

    public List<ShebaTransfer> shebaTransfers = new ArrayList<>();

    /** The transfers of one kind made from the customer's deposits. */
    public synchronized List<ShebaTransfer> shebaTransfersOf(String customerNumber, String kind) {
        List<ShebaTransfer> list = new ArrayList<>();
        for (ShebaTransfer transfer : shebaTransfers)
            if (transfer.kind.equals(kind) && deposit(transfer.deposit) != null
                    && deposit(transfer.deposit).owner.equals(customerNumber))
                list.add(transfer);
        return list;
    }

    /** A bill the bank knows: due (for the inquiry by bill id or mobile number) or paid. */
    public static class Bill {
        /** period: of a mobile number's bill, "MOBILENOW" for the one up to now, else the ended period's. */
        public String billId, paymentId, mobileNumber, period;
        public boolean paid;
    }

    public List<Bill> bills = new ArrayList<>();

    public synchronized Bill bill(String billId, String paymentId) {
        for (Bill bill : bills)
            if (bill.billId.equals(billId) && bill.paymentId.equals(paymentId))
                return bill;
        return null;
    }

    /** The first unpaid bill of the bill id, or of the mobile number. */
    public synchronized Bill dueBill(String billId, String mobileNumber) {
        for (Bill bill : bills)
            if (!bill.paid && (bill.billId.equals(billId) || mobileNumber != null && mobileNumber.equals(bill.mobileNumber)))
                return bill;
        return null;
    }

    /** A mobile number's bills paid from a deposit as they come due. */
    public static class PeriodicBillPayment {
        public String deposit, mobileNumber, startDate, comment;
        public long maxAmount;
        public int count;
        public boolean active = true;
    }

    public List<PeriodicBillPayment> periodicBillPayments = new ArrayList<>();

    /**
     * A periodic transfer from a deposit: kind deposit, paya or satna (destination a deposit or an IBAN); dates
     * yyyy/MM/dd; period D, W or M, every periodCount of them.
     */
    public static class PeriodicTransfer {
        public String id, kind, deposit, destination, firstName, lastName, startDate, nextSendDate, period, hour,
                sourceComment, destComment;
        public long amount;
        public int periodCount, count, done, successful;
        public boolean active;
    }

    public List<PeriodicTransfer> periodicTransfers = new ArrayList<>();

    /**
     * A satchel (multi-signature) request on a deposit: type 301 transfer, 828 Paya, 825 Satna, 821 installment
     * payment; status 1 ready, 2 waiting, 3 done, 4 canceled, 6 sent; date yyyy/MM/dd HH:mm; detail the
     * destination (or the loan) and the amount.
     */
    public static class Satchel {
        public String deposit, type, customerName, status, date, expiry, reference, description, destination;
        public long amount;
        /** When it was last operated on (its date until then), and the operations done: each
         *  sequence#agent#operation#status#date. */
        public String lastOperation;
        public List<String> operations = new ArrayList<>();
    }

    public List<Satchel> satchels = new ArrayList<>();

    /** A bail (bank guarantee) as the bank's register keeps it: rial ones in IRR, the others in a currency. */
    public static class Bail {
        public String guaranteeCode, centralBankCode, nationalCode, guaranteeTypeName, description, stakeHolder,
                issueDate, expireDate, branchName, guaranteeCurrencyName, customerAddress;
        public long guaranteeAmount;
    }

    public List<Bail> bails = new ArrayList<>();

    /**
     * A source card the customer keeps with the bank, in the customer's order; hubState is Register until the
     * Shaparak hub holds it (Active), Reactivation when the hub dropped it.
     */
    public static class SourceCard {
        public String number, name, expireDate, hubState = "Register";
        public Long noteBookId;
    }

    /** The source cards by customer number. */
    public Map<String, List<SourceCard>> sourceCards = new HashMap<>();

    public synchronized List<SourceCard> sourceCards(String customerNumber) {
        if (sourceCards == null)
            sourceCards = new HashMap<>();
        return sourceCards.computeIfAbsent(customerNumber, c -> new ArrayList<>());
    }

    /** A visit to the Shaparak hub: the card, the page's way back, the key the visit made and whether the hub gave it out. */
    public static class HubTransaction {
        public String customerNumber, cardNumber, kind, appUrlPattern, keyId;
        public boolean provisioned;
    }

    public Map<String, HubTransaction> hubTransactions = new HashMap<>();

    /** A cheque issued from (a leaf of one of `chequeBooks`) or submitted to a deposit; a leaf not listed is unused. */
    public static class Cheque {
        public String deposit, number, type, date, amount, bank, submitionDate, billNumber, printedAmount, printedDate;
        public int state, blockReason;
    }

    public List<Cheque> issuedCheques = new ArrayList<>(), submittedCheques = new ArrayList<>();

    /** A broker the customers may give permissions on their deposits to. */
    public static class Broker {
        public int id;
        public String name, depositNumber;
    }

    /** A permission a customer (owner) gave a broker on a deposit; maxAmount only for a limited one. */
    public static class BrokerPermission {
        public long id, brokerId, permission;
        public String owner, depositNumber, brokerName;
        public Long maxAmount;
    }

    public List<Broker> brokers = new ArrayList<>();
    public List<BrokerPermission> brokerPermissions = new ArrayList<>();

    /** A transfer ceiling rule of a customer (owner): transfers of an action (e.g. deposit transfer) from a deposit
     *  (null for all the customer's) to a deposit (null for any: transferKindCode 1 the customer's own, 2 all), per
     *  period (periodKindCode 0 each transfer, 1 daily, 2 monthly), of an amount (valueKindCode 0) or count (1). */
    public static class TransferCeiling {
        public String owner, action, actionName, sourceDepositNumber, destDepositNumber, periodKind, transferKind,
                valueKind;
        public int actionCode, periodKindCode, transferKindCode, valueKindCode, currency;
        public long requestAmount;
        public boolean unlimited;
    }

    /** A raise of a rule asked for, for a branch's review: status 1 registered, 2 under review, 3 accepted,
     *  4 rejected, 5 cancelled by the customer; createDate Persian, yyyy/MM/dd. */
    public static class CeilingRequest {
        public String requestId, owner, agentBranchCode, createDate;
        public int status;
        public TransferCeiling rule;
        public long requestAmount;
        public boolean unlimited;
    }

    public List<TransferCeiling> transferCeilings = new ArrayList<>();
    public List<CeilingRequest> ceilingRequests = new ArrayList<>();

    /**
     * A digital (Chakad) cheque sheet of a deposit: state 1 ready, 2 issued, 3 cashed, 4 revoked; media 2 digital.
     * A revoked cheque keeps the reference number of its revoke request and that request's state (1 in progress,
     * 2 revoked, 3 rejected).
     */
    public static class DigitalCheque {
        public String deposit, sayadNumber, serial, series, date, revokeRequestId;
        public long amount;
        public int state = 1, media = 2, revokeStatus;
    }

    public List<DigitalCheque> digitalCheques = new ArrayList<>();

    /** A digital cheque book requested on a deposit: its request code, sheets and state (1 registered, 3 cancelled). */
    public static class DigitalChequeBook {
        public String requestCode, deposit, series, requestDate;
        public int pageCount, status = 1;
    }

    public List<DigitalChequeBook> digitalChequeBooks = new ArrayList<>();

    /** The customers (by customer number) active in the digital cheque system. */
    public List<String> chakadCustomers = new ArrayList<>();

    /** The digital cheques of the customer's deposits. */
    public synchronized List<DigitalCheque> digitalChequesOf(String customerNumber) {
        List<DigitalCheque> list = new ArrayList<>();
        for (DigitalCheque cheque : digitalCheques)
            for (Deposit deposit : depositsOf(customerNumber))
                if (deposit.number.equals(cheque.deposit))
                    list.add(cheque);
        return list;
    }

    /** A customer's (owner) request to close a deposit, its balance going to amountSettlementDepositNumber: mainState
     *  1 registered, 2 done, 3 rejected, 4 under review, 5 cancelled by the customer; requestGateway 1 internet bank,
     *  2 telephone bank, 4 mobile bank; times yyyy-MM-dd'T'HH:mm:ss. */
    public static class DepositCloseRequest {
        public String uniqueId, owner, depositNumber, amountSettlementDepositNumber, requestTime, stateTime,
                agentBranchCode, comment;
        public boolean partialCloseDeposit;
        public long partialCloseDepositAmount;
        public int requestGateway, mainState, state;
    }

    public List<DepositCloseRequest> depositCloseRequests = new ArrayList<>();

    /** A line of a deposit's statement: money in (credit) or out, on a Persian date (yyyy/MM/dd) and time
     *  (HH:mm:ss), with the bank's document id, a payment id, a cheque number and the customer's comment. */
    public static class StatementLine {
        public String id, deposit, date, time, description, documentId, paymentId, chequeNumber, branchCode, comment;
        public long amount;
        public boolean credit;
    }

    public List<StatementLine> statementLines = new ArrayList<>();

    /** A transfer asked about (inquiry) under its transferId; once confirmed it is kept in transfersDone (kind
     *  deposit, paya, satna or pol; toOwn when the destination is one of the owner's deposits). */
    public static class PendingTransfer {
        public String transferId, kind, owner, source, destination;
        public long amount;
        public boolean toOwn, needOtp;
    }

    public final transient Map<String, PendingTransfer> pendingTransfers = new ConcurrentHashMap<>();
    public final transient List<PendingTransfer> transfersDone = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** A special organization payments go to: its code, name, the deposit it is paid into (its owner's name and
     *  balance) and the fields (keys) a payment's bill document is made from. */
    public static class SpecialOrganization {
        public String code, name, depositNumber, ownerName;
        public long balance;
        public List<String> billStructure = new ArrayList<>();
    }

    public List<SpecialOrganization> specialOrganizations = new ArrayList<>();
    /** The fields of a payment's bill document into a deposit of the bank that is no organization's. */
    public List<String> depositBillStructure = new ArrayList<>();

    /** A bill document made for a payment into a deposit, under its payment id; paid once transferred. */
    public static class BillDocument {
        public String paymentId, owner, source, destination;
        public long amount;
        public boolean paid;
    }

    public final transient Map<String, BillDocument> billDocuments = new ConcurrentHashMap<>();

    /** New mobile numbers that Shahkar found to be their customer's, by inquiry id: {customer number, mobile number}. */
    public final transient Map<String, String[]> mobileNumberChanges = new ConcurrentHashMap<>();
}
