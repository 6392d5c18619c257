/*
 * Lazily creates one shared EntityManager whose fields each hold a manager bound to a fixed record
 * store name. Every caller that asks for the same kind therefore reaches the same store. All
 * fields are built with the instance, and the getters only return them. update is the one method
 * that writes: it persists the Setting of the user kind now logged in.
 */
package mobile.banking.entity.manager;

/**
 * Hands out the managers of the app's record stores.
 */
public class EntityManager {

    /**
     * Set once by getInstance, which is synchronized so that two threads can't build two
     * instances.
     */
    private static EntityManager instance;

    /**
     * There are two setting stores: "Setting" for the bank user and "PaymentSetting" for the
     * general user. SettingManager loads into Setting.getInstance with its own flag, so each store
     * pairs with one Setting instance.
     */
    private final SettingManager settingManager = new SettingManager("Setting", false);
    private final SettingManager paymentSettingManager = new SettingManager("PaymentSetting", true);
    private final FingerprintManager fingerprintManager = new FingerprintManager();
    /**
     * The temp reports live in plain ReportManager stores, which return them newest first. The
     * card ones are kept apart because each store name is its own store.
     */
    private final ReportManager tempReportManager = new ReportManager("TempReport");
    private final ReportManager cardTempReportManager = new ReportManager("CardTempReport");

    public static synchronized EntityManager getInstance() {
        if (instance == null)
            instance = new EntityManager();
        return instance;
    }

    public SettingManager getSettingManager() {
        return settingManager;
    }

    public SettingManager getPaymentSettingManager() {
        return paymentSettingManager;
    }

    public FingerprintManager getFingerprintManager() {
        return fingerprintManager;
    }

    public ReportManager getTempReportManager() {
        return tempReportManager;
    }

    public ReportManager getCardTempReportManager() {
        return cardTempReportManager;
    }

    /**
     * DepositManager fixes its store name, "Deposit", in its constructor and otherwise behaves
     * like the other AccountManagers here.
     */
    private final DepositManager depositManager = new DepositManager();

    public DepositManager getDepositManager() {
        return depositManager;
    }

    private final AccountManager accountManager = new AccountManager("Account");

    public AccountManager getAccountManager() {
        return accountManager;
    }

    private final ReportManager billPaymentReportManager = new ReportManager("BillPaymentReport");

    public ReportManager getBillPaymentReportManager() {
        return billPaymentReportManager;
    }

    private final ReportManager iccCardReportManager = new ReportManager("ICChargeCardReport");

    public ReportManager getIccCardReportManager() {
        return iccCardReportManager;
    }

    /**
     * Each charge-card company keeps its receipts in its own store, so each of these managers
     * returns only that company's reports.
     */
    private final ReportManager hamrahChargeCardReportManager = new ReportManager("HamrahChargeCardReport");

    public ReportManager getHamrahChargeCardReportManager() {
        return hamrahChargeCardReportManager;
    }

    private final ReportManager rightelChargeCardReportManager = new ReportManager("RightelChargeCardReport");

    public ReportManager getRightelChargeCardReportManager() {
        return rightelChargeCardReportManager;
    }

    private final ReportManager taliaChargeCardReportManager = new ReportManager("TaliaChargeCardReport");

    public ReportManager getTaliaChargeCardReportManager() {
        return taliaChargeCardReportManager;
    }

    private final ReportManager internetChargeReportManager = new ReportManager("InternetChargeReport");

    public ReportManager getInternetChargeReportManager() {
        return internetChargeReportManager;
    }


    private final ReportManager cardTransferReportManager = new ReportManager("CardTransferReport");

    public ReportManager getCardTransferReportManager() {
        return cardTransferReportManager;
    }

    private final ReportManager depositTransferReportManager = new ReportManager("DepositTransferReport");

    public ReportManager getDepositTransferReportManager() {
        return depositTransferReportManager;
    }

    /**
     * This uses the same "LoanReminder" store name that LoanReminderManager fixes, so both read
     * and write the same records.
     */
    private final ReportManager loanReminderManager = new ReportManager("LoanReminder");

    public ReportManager getLoanReminderManager() {
        return loanReminderManager;
    }

    private final ReportManager payInstallmentReportManager = new ReportManager("PayInstallmentReport");

    public ReportManager getPayInstallmentReportManager() {
        return payInstallmentReportManager;
    }

    /**
     * ChequeReminderManager adds a getEntities that caps the result at max, keeping the newest
     * reminders.
     */
    private final ChequeReminderManager chequeReminderManager = new ChequeReminderManager();

    public ChequeReminderManager getChequeReminderManager() {
        return chequeReminderManager;
    }

    private final ReportManager chargeDepositReportManager = new ReportManager("ChargeDepositReport");

    public ReportManager getChargeDepositReportManager() {
        return chargeDepositReportManager;
    }

    /**
     * The destination deposits the user saved (DestDeposit).
     */
    private final AccountManager destDepositManager = new AccountManager("DestDeposit");

    public AccountManager getDestDepositManager() {
        return destDepositManager;
    }

    /**
     * The destination cards the user saved (DestCard).
     */
    private final AccountManager destCardManager = new AccountManager("DestCard");

    public AccountManager getDestCardManager() {
        return destCardManager;
    }

    /**
     * The destination IBANs the user saved (DestDeposit).
     */
    private final AccountManager destShebaManager = new AccountManager("DestSheba");

    public AccountManager getDestShebaManager() {
        return destShebaManager;
    }

    /**
     * Saves the setting of the user now logged in (card services or bank) with what the session
     * holds.
     */
    public void update() {
        // isGeneralUserLoggedIn picks which user kind's Setting is saved. Call this after changing
        // that Setting, or the change stays in memory only.
        mobile.banking.entity.Setting.persist(mobile.banking.util.Util.isGeneralUserLoggedIn());
    }

    private final ReportManager balanceReportManager = new ReportManager("BalanceReport");

    public ReportManager getBalanceReportManager() {
        return balanceReportManager;
    }

    /**
     * The loans the user saved (LoanBook).
     */
    private final LoanBookManager loanBookManager = new LoanBookManager();

    /**
     * LoanBookManager is an AccountManager fixed to the "LoanBook" store.
     */
    public LoanBookManager getLoanBookManager() {
        return loanBookManager;
    }
}
