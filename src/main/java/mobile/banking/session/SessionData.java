package mobile.banking.session;

import java.util.Hashtable;

import java.util.ArrayList;

import mobile.banking.entity.Deposit;

import mobile.banking.entity.MBSCard;
import com.android.javax.microedition.rms.RecordStoreException;
import mobile.banking.entity.DestCard;
import mobile.banking.entity.DestDeposit;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.RecordStoreManager;
import mobile.banking.util.SyncUtil;
import mobile.banking.rest.entity.OrganizationListResponseModel;

/**
 * What the app holds for the open session. Static: it lives as long as the process.
 */
public class SessionData {

    /**
     * Set by the login; null while no session is open.
     */
    public static String sessionKey = null;
    /**
     * Idle time, in milliseconds, after which the session ends; 0 for no limit.
     */
    public static long sessionTimeOut = 0;
    private static long lastUseTime = 0;
    private static boolean cardPaymentRulesIsShown = false;

    public static void setCardPaymentRulesIsShown(boolean isShown) {
        cardPaymentRulesIsShown = isShown;
    }

    /**
     * Marks the session as used now; the idle time counts from the last mark.
     */
    public static void touch() {
        lastUseTime = System.currentTimeMillis();
    }

    public static boolean isSessionExpired() {
        return sessionKey != null && sessionTimeOut > 0 && lastUseTime > 0
                && System.currentTimeMillis() - lastUseTime > sessionTimeOut;
    }

    private static String customerId;
    private static String password;

    public static String getCustomerId() {
        return customerId;
    }

    public static void setCustomerId(String customerId) {
        SessionData.customerId = customerId;
    }

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String password) {
        SessionData.password = password;
    }

    /**
     * True once a login at the bank opened the session: the deposit login's, and the card services' one
     * (PolicyManager tells the two apart by isLoggedInToCardService).
     */
    public static boolean isLoggedInToDepositService = false;
    public static String customerNumber = "";
    private static boolean tempCustomer = false;

    public static boolean isTempCustomer() {
        return tempCustomer;
    }

    public static void setTempCustomer(boolean isTempCustomer) {
        tempCustomer = isTempCustomer;
    }

    /**
     * The user's own deposits by number.
     */
    private static final Hashtable<String, Deposit> deposits = new Hashtable<>();

    public static Hashtable<String, Deposit> getAllDeposits() {
        return deposits;
    }

    public static void putDeposit(String number, Deposit deposit) {
        deposits.put(number, deposit);
    }

    /**
     * The error of the last deposit list load, "" after a successful one.
     */
    public static String DepositDetailError = "";
    /**
     * The user's choice, for this session, to hide the balances of the deposit list.
     */
    public static boolean localHideBalanceView = false;

    public static boolean hideBalanceView(boolean hideAlways) {
        return hideAlways || localHideBalanceView;
    }

    /**
     * The REST access token of the deposit user's login, sent as Authorization; renewed by refreshToken.
     */
    private static String accessToken;
    public static String refreshToken;

    public static String getAccessToken() {
        return accessToken;
    }

    public static void setAccessToken(String accessToken) {
        SessionData.accessToken = accessToken;
    }

    /**
     * Forgets everything held for the session, as at a fresh start.
     */
    public static void clearData() {
        sessionKey = null;
        accessToken = null;
        refreshToken = null;
        customerNumber = "";
        nationalCode = null;
        isLoggedInToDepositService = false;
        deposits.clear();
        lastUseTime = 0;
        cardPaymentRulesIsShown = false;
        branchInfos.clear();
        mbsCards = new ArrayList<>();
        cardsList = new ArrayList<>();
        clearLoans();
        loanDepositList = new ArrayList<>();
        organizationList = new ArrayList<>();
        creditCards.clear();
        cardAmounts.clear();
        otpCards = new ArrayList<>();
        charities.clear();
    }

    private static final java.util.ArrayList<BranchInfo> branchInfos = new java.util.ArrayList<>();

    /**
     * The bank's branches as the session received them; empty until then.
     */
    public static java.util.ArrayList<BranchInfo> getBranchInfos() {
        return branchInfos;
    }

    private static ArrayList<OrganizationListResponseModel> organizationList = new ArrayList<>();

    /**
     * The special organizations as the session received them; empty until then.
     */
    public static ArrayList<OrganizationListResponseModel> getOrganizationList() {
        return organizationList;
    }

    public static void setOrganizationList(ArrayList<OrganizationListResponseModel> organizationList) {
        SessionData.organizationList = organizationList;
    }

    private static ArrayList<MBSCard> mbsCards = new ArrayList<>();

    /**
     * The customer's cards as the bank's card list last reported them.
     */
    public static ArrayList<MBSCard> getMbsCards() {
        return mbsCards;
    }

    public static void setMbsCards(ArrayList<MBSCard> mbsCards) {
        SessionData.mbsCards = mbsCards;
    }

    /**
     * True while the card-service (general) user is logged in; the card password screen clears it
     * when it comes back.
     */
    public static boolean isLoggedInToCardService = false;

    public static void deActiveGeneralUser() {
        isLoggedInToCardService = false;
    }

    /**
     * Set when the activation code screen is first opened for a new user's login.
     */
    public static boolean isAuthenticationActivityFirstCalled = false;

    /**
     * Fingerprint state of the session: how the user logged in, the cipher a password change
     * re-encrypts with, and the failures that make the services screen offer a new key.
     */
    public static boolean isLoggedInByFingerprint = false;
    public static javax.crypto.Cipher cipherForChangePassword = null;
    public static boolean isFingerprintKeyExpired = false;
    public static boolean isExceptionArisedOnCipherDecrypt = false;
    public static boolean isExceptionArisedOnDecryptingAfterAuthenticating = false;
    public static boolean isExceptionArisedOnListening = false;

    /**
     * Operations the fingerprint is allowed for in this session only.
     */
    public static boolean fingerPrintTransferToOtherDeposit = false;
    public static boolean fingerPrintTransferToOtherSheba = false;
    public static boolean fingerPrintPayInstallment = false;
    public static boolean fingerPrintBillPayment = false;
    public static boolean fingerPrintCharge = false;
    public static boolean fingerPrintTransferToCard = false;
    public static boolean fingerPrintDepositBillPayment = false;
    public static boolean fingerPrintDepositCharge = false;
    public static boolean fingerPrintTransferDepositToDigital = false;
    public static boolean fingerPrintTransferFromDigital = false;

    /**
     * The password or username a change request asked for, taken when the bank confirms it, and
     * the cipher that stores it again for the fingerprint.
     */
    public static String tempPass = null;
    public static String tempUser = null;
    public static javax.crypto.Cipher cipherForChangeUserId = null;

    /**
     * The national code of the logged-in customer; the Sayad inquiries send it as nationalId.
     */
    private static String nationalCode;

    public static String getNationalCode() {
        return nationalCode;
    }

    public static void setNationalCode(String nationalCode) {
        SessionData.nationalCode = nationalCode;
    }

    /**
     * The bills of a failed receipt to pay again; the payment screen takes (and empties) them.
     */
    public static java.util.ArrayList<BillEntityInfo> billInfoListToResend = new java.util.ArrayList<>();
    private static int billViewType = 2;

    /**
     * The bill entry (see BillUtil) of the bill screen opened last.
     */
    public static void setBillViewType(int billViewType) {
        SessionData.billViewType = billViewType;
    }

    /**
     * When the bank last answered a REST call of the session (ms since the epoch).
     */
    public static long lastTransactionTime;

    /**
     * The bank's last answer to the login information request; the login history lists it.
     */
    private static mobile.banking.rest.entity.UserInfoResponseEntity userInfoResponseEntity;

    public static mobile.banking.rest.entity.UserInfoResponseEntity getUserInfoResponseEntity() {
        return userInfoResponseEntity;
    }

    public static void setUserInfoResponseEntity(mobile.banking.rest.entity.UserInfoResponseEntity userInfoResponseEntity) {
        SessionData.userInfoResponseEntity = userInfoResponseEntity;
    }

    /**
     * The loans of the session by their place in the list (1..n), and whether they were asked for.
     */
    public static java.util.Hashtable<Integer, Loan> loans = new java.util.Hashtable<>();
    public static boolean isLoadRequested;

    public static void clearLoans() {
        loans = new java.util.Hashtable<>();
        isLoadRequested = false;
    }

    /**
     * Whether the bank verified the national code given for the card services' activation.
     */
    public static boolean nationalCodeIsVerifiedInPaymentActivation = false;

    private static ArrayList<mobile.banking.model.CardOtpModel> cardsList = new ArrayList<>();

    /**
     * The customer's cards with the state of their second PIN, as the bank's card/list last gave them.
     */
    public static ArrayList<mobile.banking.model.CardOtpModel> getCardsList() {
        return cardsList;
    }

    public static void setCardsList(ArrayList<mobile.banking.model.CardOtpModel> cardsList) {
        SessionData.cardsList = cardsList;
    }

    /**
     * The card-service user's cards that can get a dynamic PIN (CardListByMobileRequest).
     */
    private static ArrayList<mobile.banking.entity.OTPCard> otpCards = new ArrayList<>();

    public static ArrayList<mobile.banking.entity.OTPCard> getOtpCards() {
        return otpCards;
    }

    public static void setOtpCards(ArrayList<mobile.banking.entity.OTPCard> otpCards) {
        SessionData.otpCards = otpCards;
    }

    private static java.util.Hashtable<String, mobile.banking.model.Charity> charities = new java.util.Hashtable<>();

    /**
     * The charities that take payments, by deposit number; empty until the bank's list comes.
     */
    public static java.util.Hashtable<String, mobile.banking.model.Charity> getCharities() {
        return charities;
    }

    private static final java.util.ArrayList<mobile.banking.entity.CreditCard> creditCards = new java.util.ArrayList<>();

    /**
     * The customer's credit cards as the bank's list last gave them.
     */
    public static java.util.ArrayList<mobile.banking.entity.CreditCard> getCreditCards() {
        return creditCards;
    }

    /**
     * How the login proved the user ("1": the session key comes encrypted with the user's
     * password); null for a login that gave none.
     */
    private static String authenticationMethod;

    public static String getAuthenticationMethod() {
        return authenticationMethod;
    }

    public static void setAuthenticationMethod(String authenticationMethod) {
        SessionData.authenticationMethod = authenticationMethod;
    }

    public static String getDecryptedSessionKey() {
        return sessionKey;
    }

    /**
     * Set when the login information list must open at the next touch of the "other" tab.
     */
    private static boolean forceShowLoginInformationListActivity;

    public static boolean isForceShowLoginInformationListActivity() {
        return forceShowLoginInformationListActivity;
    }

    public static void setForceShowLoginInformationListActivity(boolean forceShow) {
        forceShowLoginInformationListActivity = forceShow;
    }

    /**
     * Names the user gave deposits by number, applied once to the deposit list's aliases.
     */
    public static java.util.Hashtable<String, String> destDepositNames = new java.util.Hashtable<>();

    /**
     * Saves a destination deposit as changed, to be sent at the next sync.
     */
    public static void saveDestDepositAndSetSyncFlag(DestDeposit destDeposit) throws RecordStoreException {
        destDeposit.setChanged(1);
        EntityManager.getInstance().getDestDepositManager().persist(destDeposit);
    }

    /**
     * Saves a destination IBAN as changed, to be sent at the next sync.
     */
    public static void saveDestShebaAndSetSyncFlag(DestDeposit destSheba) throws RecordStoreException {
        destSheba.setChanged(1);
        EntityManager.getInstance().getDestShebaManager().persist(destSheba);
    }

    /**
     * Removes a saved destination deposit and queues its number for deletion at the next sync.
     */
    public static void delDestDepositAndSetRemoveSyncFlag(DestDeposit destDeposit, RecordStoreManager manager) throws RecordStoreException {
        SyncUtil.addDestinationDepositToDelete(destDeposit.getDepositNumber());
        delDestDeposit(destDeposit, manager);
    }

    /**
     * Removes a saved destination deposit (none: nothing to do).
     */
    public static void delDestDeposit(DestDeposit destDeposit, RecordStoreManager manager) throws RecordStoreException {
        if (destDeposit != null && destDeposit.getRecId() > 0)
            manager.delete(destDeposit);
    }

    /**
     * Saves a destination card as changed, to be sent at the next sync.
     */
    public static void saveDestCardAndSetSyncFlag(DestCard destCard) throws RecordStoreException {
        destCard.setChanged(1);
        EntityManager.getInstance().getDestCardManager().persist(destCard);
    }

    /**
     * Removes a saved destination card and queues its number for deletion at the next sync.
     */
    public static void delDestCardAndSetRemoveSyncFlag(DestCard destCard) throws RecordStoreException {
        SyncUtil.addDestinationCardToDelete(destCard.getCardNumber());
        delDestCard(destCard);
    }

    /**
     * Removes a saved destination card (none: nothing to do).
     */
    public static void delDestCard(DestCard destCard) throws RecordStoreException {
        if (destCard != null && destCard.getRecId() > 0)
            EntityManager.getInstance().getDestCardManager().delete(destCard);
    }

    /**
     * Suffix of the record stores kept for the card services' user ("_GCSTM"), "" for the bank's.
     */
    public static String cardStoragePostfix = "";

    /**
     * Whether the login told that the customer's cards can move to one-time second PINs.
     */
    private static boolean otpNeedsToEnable;

    public static boolean isOtpNeedsToEnable() {
        return otpNeedsToEnable;
    }

    public static void setOtpNeedsToEnable(boolean otpNeedsToEnable) {
        SessionData.otpNeedsToEnable = otpNeedsToEnable;
    }

    /**
     * The card the home screen widget being added shows.
     */
    public static mobile.banking.entity.WidgetCard widgetCard;

    /**
     * The balances of the customer's cards the bank gave in this session, by card number.
     */
    public static java.util.HashMap<String, String> cardAmounts = new java.util.HashMap<>();

    /**
     * The satchel requests of the last satchel search, by their place in the answer (from 1).
     */
    public static java.util.Hashtable<Integer, SatchelInfo> satchels = new java.util.Hashtable<>();

    /**
     * Numbers of the saved cards removed on this device, for the next sync of source cards to remove too.
     */
    public static java.util.ArrayList<String> removedSourceCards = new java.util.ArrayList<>();

    /**
     * Marks a saved card as removed for the next sync; the caller deletes its record.
     */
    public static void delSourceAndSetRemoveSyncFlag(mobile.banking.entity.Card card) {
        removedSourceCards.add(card.getCardNumber());
    }

    /**
     * Saves a loan of the loan book as changed, to be sent at the next sync.
     */
    public static void saveLoanAndSetSyncFlag(mobile.banking.entity.LoanBook loan) throws RecordStoreException {
        loan.setChanged(1);
        EntityManager.getInstance().getLoanBookManager().persist(loan);
    }

    /**
     * The timer of each home screen widget that shows a one-time PIN, by widget id.
     */
    public static java.util.HashMap<Integer, java.util.Timer> timerMap = new java.util.HashMap<>();

    /**
     * The widget id of each card a widget asked a one-time PIN for, by card number (digits only).
     */
    public static java.util.HashMap<String, Integer> hashWidgetIds = new java.util.HashMap<>();

    /**
     * The deposits a loan can be requested on, as the bank gave them in this session.
     */
    private static ArrayList<mobile.banking.rest.entity.RequestLoanDepositListResponse> loanDepositList = new ArrayList<>();

    public static ArrayList<mobile.banking.rest.entity.RequestLoanDepositListResponse> getLoanDepositList() {
        return loanDepositList;
    }

    /**
     * context is kept for the callers' form; the list lives in the session only.
     */
    public static void setLoanDepositList(android.content.Context context, ArrayList<mobile.banking.rest.entity.RequestLoanDepositListResponse> loanDepositList) {
        SessionData.loanDepositList = loanDepositList;
    }

    /**
     * Takes a loan out of the loan book.
     */
    public static void delLoanAndSetRemoveSyncFlag(mobile.banking.entity.LoanBook loan) throws RecordStoreException {
        EntityManager.getInstance().getLoanBookManager().delete(loan);
    }

    /** The Paya support page (inline HTML) that WebViewPayaSupportActivity shows; nothing fills it yet. */
    private static String payaSupport;

    public static String getPayaSupport() {
        return payaSupport;
    }

    /** The push messages shown as notifications, by notification id. */
    private static final java.util.Hashtable<Integer, mobile.banking.firebase.entity.BaseFirebaseMessage> firebaseMessages = new java.util.Hashtable<>();

    public static void putFirebaseMessageHashTable(int notificationId, mobile.banking.firebase.entity.BaseFirebaseMessage message) {
        firebaseMessages.put(notificationId, message);
    }
}
