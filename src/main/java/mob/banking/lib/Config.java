/*
 * Holds build-wide settings for the banking client as static fields. These cover server host and
 * port lists, cipher parameters, public keys, login-lock defaults, length limits, amount lists and
 * a long run of feature switches. Nearly every field is a compile-time constant, which Java copies
 * into each class that reads it, so changing one means rebuilding those readers, and reading only
 * such constants never loads this class. The four fields filled by ServerUtil calls are different:
 * they are computed during class initialization, which runs the first time any non-constant field,
 * such as an array, an enum value or one of those four, is read. Three boolean switches are left
 * non-final and can be reassigned while the app runs.
 */
package mob.banking.lib;

import mobile.banking.enums.CardSync;
import mobile.banking.enums.DigitalChequeBookType;
import mobile.banking.enums.RegisterForNotificationType;
import mobile.banking.enums.RootConfig;

/**
 * Every member is static, so the class is used by name and keeps no per-instance state; nothing in
 * it changes after initialization except the three non-final switches and array elements.
 */
public class Config {

    public static final String TOMCAT_PATH = "";

    public static final String NOTIFICATION_IP = "";
    public static final String NOTIFICATION_PORT = "";

    /**
     * Both this link and BANK_URL below end in a slash, so text appended to them is joined
     * directly after it.
     */
    public static final String INTERNET_LINK = "https://vbank.bank.example/";

    public final static String BANK_URL = "https://www.bank.example/";

    public final static String SAYAD_LINK = "";

    /**
     * Package-private, like the three lists that follow, so only classes in this package can read
     * them; ServerUtil is referenced below without an import, so it lives in this same package and
     * has that access.
     */
    static final String SERVER_IPs[] = {
            "mob1.mobilebank.example",
            "mob2.mobilebank.example",
    };

    /**
     * Lists the same two host names as SERVER_IPs, but as a separate array, so one group can be
     * repointed without touching the other.
     */
    final static String TOMCAT_IPs[] = {
            "mob1.mobilebank.example",
            "mob2.mobilebank.example",
    };
    /**
     * Both entries carry the same port, so INTERNET_PORT comes out the same whichever entry is
     * picked; ports are kept as strings, not ints.
     */
    final static String INTERNET_PORTs[] = {
            "2442",
            "2442",
    };
    /**
     * As with INTERNET_PORTs, both entries are equal, so the choice of entry does not change
     * TOMCAT_PORT.
     */
    final static String TOMCAT_PORTs[] = {
            "2443",
            "2443",
    };

    // resolved from the host and port lists above, so they must be declared after them
    public static final String SERVER_IP = ServerUtil.getServerIP();

    /**
     * Each of these ServerUtil calls runs once, during class initialization; Java assigns
     * non-constant static fields in source order, so the arrays above are already filled, while
     * any non-constant field declared further down would still be null when these run.
     */
    public static final String TOMCAT_IP = ServerUtil.getTomcatIP();

    /**
     * If any of these calls throws, initialization of Config fails with
     * ExceptionInInitializerError, and later uses of any non-constant field of this class fail
     * with NoClassDefFoundError.
     */
    public static final String INTERNET_PORT = ServerUtil.getInternetPort();
    public static final String TOMCAT_PORT = ServerUtil.getTomcatPort();

    public static final String APP_IDENTIFIER = "sepahMBank";

    /**
     * Equals the only entry of SAYAD_SUPPORTED_BANKS further down; the two are separate literals,
     * so changing one does not change the other.
     */
    public final static String BANK_CODE = "15";

    /**
     * An enum value is not a compile-time constant, so reading this field loads Config and
     * therefore runs the ServerUtil calls above.
     */
    public final static RegisterForNotificationType REGISTER_FOR_NOTIFICATION_TYPE = RegisterForNotificationType.MobileNumber;

    public final static String SMS_PORT = "";


    public static final String TEST_USER = "";
    public static final String TEST_PASS = "";

    /**
     * Eight bytes, which matches the 8-byte block size of DES; in CBC mode the IV must be one
     * block long, so a different length would be rejected with an exception when the cipher is
     * initialized.
     */
    public final static byte[] CRYPTO_IV2 = {65, 1, 2, 69, 45, 54, 61, 64};

    /**
     * A compile-time constant, so its text is copied into every class that reads it rather than
     * looked up here.
     */
    public final static String CRYPTO_KEY = "CRYPTO_KEY_PLACEHOLDER";
    /**
     * A JCA transformation in algorithm/mode/padding form; its first part equals CRYPTO_ALGORITHM
     * on the next line, and the two are separate literals that have to be kept in step by hand.
     */
    public final static String CRYPTO_CIPHER_VALUE = "DES/CBC/PKCS5Padding";
    public final static String CRYPTO_ALGORITHM = "DES";
    /**
     * "UTF8" is accepted by Java as an alias for the UTF-8 charset.
     */
    public final static String CRYPTO_CODING = "UTF8";

    /**
     * A fixed port that does not go through ServerUtil, unlike TOMCAT_PORT above.
     */
    public final static String TOMCAT_PORT2 = "443";

    public static final String CONTACT_PHONE = "5555";
    public static final String CONTACT_TELEPHONE_BANK = "";
    public static final String CONTACT_SMS = "30005555";
    public static final String CONTACT_EMAIL = "5555@bank.example";

    /**
     * The boolean switches from here on are compile-time constants, so a guard such as if
     * (Config.HAS_X) is fixed when each reading class is compiled; flipping one takes effect only
     * after those classes are rebuilt.
     */
    public static final boolean HAS_MULTIPLE_CURRENCY = false;
    public static final boolean HAS_LOAN_SEPARATION_SETTLED_UNSETTLED = false;
    public final static boolean HAS_DIRECT_OTP_WITH_PAYMENT = false;
    public static final boolean HAS_INQUIRY_BY_HOLDER = false;
    public static final boolean HAS_INQUIRY_BAIL = false;
    public static final boolean HAS_INQUIRY_BY_EXPORTER = false;
    public static final boolean HAS_INQUIRY_BY_TRANSFER = false;
    public static final boolean HAS_MBS_ACTIVE_DEVICES = false;
    public static final boolean HAS_ACTIVE_DEVICES = false;


    public static final boolean HAS_PUBLIC_MESSAGE = true;
    public static final boolean HAS_INQUIRY_SERIES_SERIAL = false;
    public static final boolean HAS_CHAT_POD = false;
    public static final boolean HAS_DELETE_CHAT_POD_MESSAGES = false;
    public static final boolean HAS_BLOCK_CARD_WITHOUT_CVV2 = false;
    public final static boolean HAS_SHARE_SMS = false;
    public static final boolean HAS_SHARE_SMS_CARD = false;
    public static final boolean HAS_SHARE_SOURCE_CARD = false;
    public static final boolean HAS_SHARE_REPORT_CHEQUE = false;
    /**
     * Each min/max pair must keep min at or below max, or no length could satisfy both; these
     * ACCOUNT_* limits are separate from PASSWORD_MINIMUM_LENGTH and PASSWORD_MAXIMUM_LENGTH
     * further down.
     */
    public static final int ACCOUNT_MIN_USERNAME_LENGTH = 8;
    public static final int ACCOUNT_MAX_USERNAME_LENGTH = 16;
    public static final int ACCOUNT_MIN_PASSWORD_LENGTH = 8;
    public static final int ACCOUNT_MAX_PASSWORD_LENGTH = 16;
    /**
     * 120 * 1000 is multiplied as int and only then widened to long; 120000 fits easily, but
     * larger factors written this way could overflow int before widening, so a long operand such
     * as 120L is needed for values past the int range.
     */
    public static final long DEFAULT_OTP_VALID_DURATION = 120 * 1000;
    /**
     * Same int-then-long form: 60 * 1000 = 60000, in the unit the name's suffix gives.
     */
    public static final long OTP_EXPIRE_TIME_DEPOSIT_TRANSFER_MILISECOND = 60 * 1000;
    public static final boolean HAS_BASE64_PASSWORD = true;
    public final static int GENERAL_USER_SESSION_TIME_OUT = 15;
    /**
     * Also int-then-long: 20 * 1000 = 20000.
     */
    public static final long DISMISS_DIALOG_TIMEOUT = 20 * 1000;
    public final static String DEFAULT_FONT = "IRANSansMobile.ttf";
    public final static String BOLD_FONT = "IRANSansBold.ttf";
    public static final boolean HAS_BASE64_PASSWORD_FROM_MIDDLE = false;
    public final static boolean PUSH_NOTIFICATION = false;
    /**
     * Both values are in seconds, 120 s each; an API that takes milliseconds would need 120 * 1000
     * = 120000.
     */
    public final static int NETWORK_CONNECTION_TIMEOUT_IN_SECOND = 120;
    public final static int ALLOWED_IDLE_TIME_IN_SECOND = 120;
    /**
     * 2000 milliseconds is two seconds.
     */
    public static final int TRANSACTION_GAP_MILLISECOND = 2000;
    public static final int REFRESH_TOKEN_SERVICE_MAX_RETRY_COUNT = 3;
    public final static boolean HAS_HARIM_1 = false;
    public final static boolean HAS_HARIM_2 = true;
    public final static boolean HAS_PIE_GRAPH = false;
    public final static boolean HAS_INVOICE_GRAPH = true;

    public final static boolean HAS_BASE64_PASSWORD_FROM_BEGINNING = true;
    public final static boolean HAS_AUTHENTICATION_FOR_DIGITAL_SIGN = false;

    public final static boolean SUPPORT_PAY_INSTALLMENT_FOR_OTHER = true;
    public final static boolean SUPPORT_SEPAH_LOAN_LIST = true;
    public static final boolean SUPPORT_BLOCK_CARD_PIN2 = true;
    public static final boolean HAS_FORGOTTEN_LOGIN_PASSWORD = false;
    public static final boolean HAS_ONLINE_LOAN_SETTLEMENT = false;
    public static final boolean CONCERN_FORCED_IN_TRANSFER = true;
    public final static boolean HAS_CARD_PIN_ERROR_INFO = true;
    public static final boolean HAS_INQUIRY_CHEQUE_BY_SAYAD_ID_OR_SERI_SERIAL = false;
    public static final boolean HAS_QRCODE = true;
    public static final boolean HAS_MOBILE_BANK_ACTIVATION_WITH_SHAHKAR = false;

    public static final boolean HAS_CHECK_SECURE_ENVIRONMENT = true;
    public final static boolean HAVE_DESTINATION_CARD_AND_DEPOSIT_NOTEBOOK = true;
    public final static boolean HAVE_GROUP_DELETION_NOTEBOOK = false;
    public final static boolean HAVE_SYNC_DESTINATION_OBJECTS = true;
    /**
     * Holds the same code as BANK_CODE. For this and every array field here, final fixes only the
     * reference: any class can still overwrite an element, and every later reader sees the change.
     */
    public static final String[] SAYAD_SUPPORTED_BANKS = {"15"};
    /**
     * An empty array rather than null, so length is 0 and a loop over it runs zero times.
     */
    public static final String BANK_SMS_NUMBERS[] = {};
    public static final boolean FORCE_BANK_MARKAZI_SHEBA_PAYMENT = false;
    public static final boolean HAVE_REPORT_FOR_ISSUED_CHEQUE = true;
    public static final boolean HAVE_REPORT_FOR_SUBMITTED_CHEQUE = true;
    public static final boolean HAS_INVOICE_EXCEL = true;
    public static final boolean HAS_NESHAN_REQUEST = false;

    /**
     * Online is selected here, and the offline cancel-state list on the next line holds no values.
     */
    public final static DigitalChequeBookType DIGITAL_CHEQUE_BOOK_TYPE = DigitalChequeBookType.Online;
    /**
     * Holds no entries, so a search for any state in it finds nothing.
     */
    public final static int[] OFFLINE_DIGITAL_CHEQUE_REQUEST_CANCEL_ALLOWED_STATES = new int[]{};
    /**
     * Three values in ascending order, 10, 25 and 50; as an array it is read from this class at
     * runtime rather than inlined.
     */
    public static final int[] CHAKAD_PAGES_COUNT = {10, 25, 50};
    public static final boolean HAS_DIGITAL_CHEQUE = true;
    public static final boolean HAS_DIGITAL_CHEQUE_CANCELLATION = false;
    public static final boolean HAS_DIGITAL_CHEQUE_CASHING = true;
    public static final boolean HAS_DIGITAL_CHEQUE_INQUIRY_CASHING = true;
    public static final boolean HAS_DIGITAL_CHEQUE_ISSUE = true;
    public static final boolean HAS_DIGITAL_CHEQUE_REVOKE = false;
    public static final boolean HAS_DIGITAL_CHEQUE_REVOKING_STATUS = false;
    public static final boolean HAS_DIGITAL_CHEQUE_SATCHEL = true;
    public static final boolean HAS_CHAKAD_RECEPTION_STORE = false;
    public static final boolean HAS_CHEQUE_TYPE_IN_SAYAD = false;
    public static final boolean HAS_MATCHING_SIM_CARD_IN_CARD_SERVICES = false;
    public static final boolean HAS_HANDLING_RELATION_TYPES_FOR_SATCHEL_EXECUTION = false;
    public static final boolean HAS_CEILING_MANAGEMENT = false;
    public static final boolean HAS_CONFIRM_FOR_INCREASE_CEILING = false;
    public static final boolean HAS_REQUEST_LOAN = false;
    public static final boolean HAS_DOWNLOAD_LOAN_CONTRACT = false;
    public static final boolean HAS_COPY_AMOUNT_INSTALLMENT_LOAN = false;
    public static final boolean HAS_MIC_BILL_INQUIRY = false;
    public static final boolean HAVE_CHANGE_LOG = true;
    public static final boolean HAS_CARD_CONVERT = true;
    public static final boolean HAS_ISSUE_CARD = false;
    public static final boolean HAS_ISSUE_CARD_PIN1 = false;
    public static final boolean HAS_ISSUE_CARD_PIN2 = false;
    public static final boolean IS_DELIVER_CODE_NEEDED_FOR_CARD_ISSUE = false;
    public static final boolean NEED_PASSWORD_COMPLEXITY_IN_PAYMENT = false;
    public static final boolean HAS_CARD_OWNER_INQUIRY = true;
    public static final boolean QARZOL_HASANE_lOAN = false;
    public static final boolean QARZOL_HASANE_BANK = false;
    public static final boolean HAS_MERGING_BANKS = true;
    public static final boolean HAS_MERGING_LOAN = true;
    public static final boolean HAVE_MAP_ATM = false;
    public static final boolean HAVE_MAP_KIOSK = false;
    public static final boolean HAS_SECOND_USER = true;
    public static final boolean HAS_SECOND_USER_REGISTRATION = true;
    public static final boolean HAS_SECOND_USER_CARD = false;
    public static final boolean HAS_PERIODIC_TRANSFER_CUSTOMIZATION = true;
    /**
     * An enum value read at runtime, set separately from the plain SHOULD_SYNC_SOURCE_CARDS switch
     * on the next line; nothing here ties the two together.
     */
    public final static CardSync HAVE_SYNC_SOURCE_CARDS = CardSync.Once;
    public static final boolean SHOULD_SYNC_SOURCE_CARDS = true;
    public static final boolean SUPPORT_LAST_LOGIN = true;
    public static final boolean HAS_TRANSFER_CEILING = false;
    public static final boolean HAS_TRANSFER_COMMISSION = false;
    public static final boolean HAS_TRANSFER_TO_DIGITAL = false;
    public static final boolean HAS_TRANSFER_CARD_TO_SHEBA = false;

    /**
     * Split into literal pieces joined with +; because every piece is a literal, Java folds them
     * into one constant string with no spaces or line breaks between them, so each piece must stay
     * exactly as written.
     */
    public final static String DEFAULT_CARD_PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtVvDH2PZsw2crpt0/" +
                    "wP6OaFYPEG7CWvActDW2rXQzoYA7wOEgMasc+CuM0ewCE5TtkD3Ml/pBayixsMU4+" +
                    "tuvr5E1d3kflTDJPCEAYmLEmEF6QkPKKQyqU7T0PXIzq1d9nZRS9N/wG6Z6k3k170" +
                    "uWZQGRTAKHdYn8qGGatu9yncmDrUnAb1z3H1y7eivqXK416IhQM5jjmvvevvPy2X0" +
                    "I5T6GJrrOLdQvtfNbBy3S7gKZVcNTElweSTxvuTy2U8X3WpizUzVRCzhQLjQ/heoj" +
                    "xv03ZmFBvO9NfnpiJc3PQ8FB6TOlik8Ce0qtaT1DaRUvzdG4I2j2kjBG1Pl6ACsDQ" +
                    "IDAQAB";
    /**
     * Kept as its own literal; nothing here derives it from DEFAULT_CARD_PUBLIC_KEY, so replacing
     * the key text does not update it.
     */
    public static final String DEFAULT_CARD_PUBLIC_KEY_HASH = "0FBC7613173E34405C71D01E4455DA3E";

    /**
     * Built the same way as DEFAULT_CARD_PUBLIC_KEY, from adjacent literals folded into a single
     * constant.
     */
    public static final String LOGIN_PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvR7WPxHgJFjvcCgC+s2wxy" +
                    "1QuEoIQMRKdy/KbrAw1Cv3YioJUAXasG7heH9kaay2krWyZcG47QlVoXUERadzUyQ4" +
                    "J1v0OLl2Qh005NvHnv9t21tI6JnDE4uV4QSL3OU3AUM8xvUdg2Aa8UKQrZz7Ignjr" +
                    "748CNBBafEVg4Lm8UAYmeZz1/+K6LTrZ9m/iRoD0sIEn+gepnrMIEOC0nE9TFaEb+" +
                    "FtiszxmA7Jr2QMC2iSV6yhlsAUHobgo8lJS3NeUJtRpeWclj848U2ntr3zvcH6mhm" +
                    "SUAgcnSCI31sGkyYd5GPObeEEdsa6uH2y1TcEoMvtebXx0Fo/n7jCXyFcTQIDAQAB";

    /**
     * These four login-lock defaults are strings, not ints, so any numeric use must parse them; a
     * non-numeric edit would fail only at that parse, for example with NumberFormatException from
     * Integer.parseInt.
     */
    public static final String LOGIN_LOCK_DURATION_IN_SECOND_DEFAULT = "120";
    public static final String LOGIN_LOCK_PROGRESS_DURATION_IN_SECOND_DEFAULT = "10";
    public static final String LOGIN_TRY_COUNT_FOR_LOCK_DEFAULT = "5";
    public static final String LOGIN_TRY_COUNT_INTERVAL_FOR_LOCK_IN_SECOND_DEFAULT = "60";
    public static final boolean HAS_DELAY_BETWEEN_LOGIN_REQUEST = true;

    /**
     * A time of day in HH:mm:ss form, kept as text.
     */
    public final static String DEFAULT_INSTALLMENT_REMINDER = "08:00:00";

    public final static boolean HAS_AMOUNT_TO_WORD = true;
    public final static boolean HAS_BANK_URL = true;


    public final static boolean HAS_BABAT_IN_SAYAD = true;
    public final static boolean HAS_SAYAD_GET_RECEIVERS_NAME = true;
    public final static boolean HAS_SELF_AND_OTHER_CARD_SELECTION = false;
    public final static boolean HAS_SAYYAD_MULTI_RECEIVERS = false;
    public static final boolean HAS_SAYYAD = true;
    public static final boolean HAS_SAYYAD_CHEQUE_INQUIRY = true;
    public static final boolean HAS_SAYYAD_CHEQUE_REGISTER = false;
    public static final boolean HAS_SAYYAD_CHEQUE_STATUS = false;
    public static final boolean HAS_SAYYAD_GIVE_BACK = true;
    public static final boolean HAS_SAYAD_RECEPTION_STORE = false;
    public static final boolean HAS_SAYAD_SCAN = false;
    public static final boolean HAS_CHARGE_REPORT_BY_CARD = false;
    public static final boolean HAS_CHARGE_REPORT_BY_DEPOSIT = false;
    public static final boolean HAS_CHARGE_INTERNET = false;
    public static final boolean HAS_CHARGE_IN_DEPOSIT = true;
    public static final boolean HAS_CHARGE_TOP_UP_IN_DEPOSIT = false;
    public static final boolean HAS_REST_API_FOR_CHARGE = false;
    public static final boolean HAS_SPECIAL_ORGANIZATION_PAYMENT = false;
    public static final boolean HAS_LAST_TRANSACTION_PURCHASE_CHARGE = false;
    public final static boolean HAS_LOGIN_BY_FINGERPRINT_DEFAULT_ACTIVATED = false;
    public static final boolean HAS_FINGERPRINT_ALL_ITEM_ENABLED = true;


    public static final boolean CARD_INVOICE = true;
    public static final boolean CARD_INVOICE_BY_DEPOSIT = true;
    public static final boolean OPEN_CARD = true;
    public static final boolean HAVE_ONE_TIME_PASSWORD = true;
    public final static boolean CARD_SERVICES_RULES = false;
    public static final boolean HAVE_CARD_TO_DEPOSIT = true;
    public static final boolean HAVE_CARD_MULTI_BILL_PAYMENT = false;

    public static final boolean HAVE_REPORT_FOR_PERIODIC_PAYA = true;
    public static final boolean HAVE_REPORT_FOR_PERIODIC_SATNA = true;
    public static final boolean HAVE_REPORT_FOR_POL_LIST = true;
    public static final boolean HAVE_REPORT_FOR_PAYA_LIST = true;
    public static final boolean HAVE_REPORT_FOR_SATNA_LIST = true;
    public static final boolean HAVE_REPORT_FOR_PERIODIC_TRANSFER = true;
    public static final boolean HAVE_REPORT_IN_SETTING = false;
    public final static boolean HAVE_MAP = true;
    public final static boolean REQUEST_MAP_ENGINE = false;
    public static final String MAP_ENGINE_DEFAULT = "1";

    public static final boolean HAVE_PERIODIC_TRANSFER = true;
    public static final boolean HAVE_CHEQUE_REMINDER = false;
    public static final boolean HAVE_MBS_CHEQUE_REMINDER = false;
    public static final boolean HAVE_CONVERT_SHEBA_DEPOSIT = true;
    public static final boolean HAS_CONVERT_SHEBA_DEPOSIT_WITHOUT_LOGIN = true;
    public static final boolean HAVE_INVOICE_PDF = true;
    public static final boolean HAVE_INVOICE_NOTE = true;
    public static final boolean HAVE_CARD_OTP = true;
    public static final boolean HAVE_DEPOSIT_BILL_PAYMENT = true;
    public static final boolean HAVE_INSTALLMENT_DETAILS = true;
    public static final boolean HAVE_DIRECTLY_INSTALLMENT_PAY_IN_LOAN_LIST = false;
    public static final boolean HAS_INSTALLMENT_FILTER = true;
    public static final boolean HAS_DEPOSIT_SORT = true;
    public static final boolean HAS_DEPOSIT_INTEREST_RATE = true;
    public final static boolean HAVE_CHANGE_FIRST_PIN = false;
    public final static boolean HAVE_CHANGE_PIN = true;
    public final static boolean HAVE_THIRD_PASSWORD = false;
    public static final boolean HAS_OTP_INSIDE_PASSWORD = true;
    public static final boolean HAS_GEN2_DEPOSIT_TRANSFER = true;
    public static final boolean HAS_GEN2_CARD_LIST = true;
    public static final boolean ENABLE_ONCLICK_BANK_LOGO = false;
    public static final boolean HAS_UPDATED_DATE_FORMAT = true;
    /**
     * Constant false, so any if (Config.IS_TEST) block in a reading class compiles with a
     * condition already known to be false.
     */
    public static final boolean IS_TEST = false;
    public final static boolean HAVE_GENERAL_USER = true;
    public final static boolean HAVE_FINGERPRINT_4_GENERAL_USER = true;

    public final static boolean ADD_CUSTOM_DATA_TO_HTTP_REQUEST = false;

    public static final boolean HAS_DISMISS_DIALOG_ON_RESPONSE = false;

    /**
     * Unlike the bare host names in TOMCAT_IPs, this value already carries the https scheme, and
     * it is not resolved through ServerUtil.
     */
    public final static String TOMCAT_IP2 = "https://mb.bank.example";

    public static final String RECORD_STORE_NAME = "SEPAH";

    public static final boolean HAS_GET_BANK_TEL_LIST = false;
    public static final boolean HAS_TOP_UP = true;
    public final static boolean HAS_MATCHING_SIMCARD_WITH_HARDWARE_MOBILE_PHONE = true;
    public static final boolean HAS_BACK_BUTTON = false;

    public static final boolean SEND_MBS_LOGIN_DATA = true;
    public static final boolean SEND_PAYMENT_LOGIN_DATA = true;

    public static final boolean HAS_AFTER_LOGIN_UPDATE = false;
    public static final boolean HAS_MBS_CARD_BLOCK = true;
    public static final boolean HAVE_IPG_CARD_BLOCK = true;

    public final static boolean HAS_KEEP_USERNAME = false;

    /**
     * Empty like BANK_SMS_NUMBERS, so it contributes no entries.
     */
    public static final String DEPOSIT_TRANSFER_SMS_NUMBERS[] = {};

    public final static String DEFAULT_SHAHKAR_SMS_TEMPLATE = "";

    public final static String DEFAULT_CORE_SMS_TEMPLATE = "";


    public static final boolean HAS_BILL_ORGANIZATIONS_INFO = false;
    public static final String INVALID_PIN_FILE_NAME = "invalid_pin_message";

    public static final boolean HAS_EXTRA_ITEM_INQUIRY_SAYAD_CHEQUE = true;
    public static final boolean HAS_ONLINE_REPORT_IN_REPORT_TAB = true;
    public static final boolean SHW_TWO_STEP_TRANSFER = false;
    public static final boolean TWO_FACTOR_TRANSFER_ONE_FIELD = true;

    public final static boolean HAS_OTHER_LOANS = true;


    public static final boolean HAS_MAX_LOAN_REQUEST_AMOUNT = false;

    public static final boolean HAS_LOGIN_TOKEN = true;
    public static final boolean HAS_SSO_LOGIN = true;

    public final static boolean HAS_REST_UPDATE = true;

    public final static boolean HAVE_INSTALLMENT_REMINDER = false;


    public final static boolean HAS_BILL_INQUIRY_OTHER = true;
    /**
     * This switch and the next two lack final, so they are ordinary static variables: not inlined
     * into other classes, assignable at runtime, and not volatile, so a write on one thread is
     * guaranteed visible to another only through some other synchronization.
     */
    public static boolean HAS_BILL_INQUIRY = false;
    public static boolean HAS_BABAT = true;
    public static boolean HAS_SAVE_CVV2 = false;

    public static final boolean HAS_ESB_OTP_PASSWORD_FOR_OTHERS = true;
    public static final String AGENT_RULE_FILE_NAME = "";
    public static final boolean CHECK_AUTHENTICATION_STATE_FROM_SERVER = false;

    /**
     * These forced-character switches and the 10 to 20 length range below form a second set of
     * password limits, apart from the ACCOUNT_* limits of 8 to 16 near the top; nothing here links
     * the two sets.
     */
    public static final boolean IS_LETTER_FORCED = true;
    public static final boolean IS_DIGIT_FORCED = true;
    public static final boolean IS_LOWER_CASE_FORCED = false;
    public static final boolean IS_UPPER_CASE_FORCED = false;
    public static final boolean IS_SPECIAL_CHAR_FORCED = true;
    public static final int PASSWORD_MINIMUM_LENGTH = 10;
    public static final int PASSWORD_MAXIMUM_LENGTH = 20;
    public static final int MAX_OF_REPEATED_CHAR = 0;

    public static final boolean USE_NEW_EMULATOR_DETECTION = false;

    public static final String[] DEPOSIT_TYPE_NUMBERS_FOR_DEFAULT_BRANCH_SELECTION = {};
    public static final boolean CHECK_RANDOM_CODE_ON_FIRST_STEP = false;

    /**
     * Numeric strings in ascending order; the lists differ in length, and the one with TALIA in
     * its name is empty.
     */
    public static final String[] OPERATOR_LIST_IRANCELL = {"20000", "50000", "100000", "200000"};
    public static final String[] OPERATOR_LIST_MCI = {"20000", "50000", "100000", "200000", "500000", "1000000"};
    public static final String[] OPERATOR_LIST_TALIA = {};
    public static final String[] OPERATOR_LIST_RIGHTEL = {"20000", "50000", "100000", "200000", "500000"};

    /**
     * The top-up lists are separate arrays from those above and differ for some names: for
     * example, OPERATOR_LIST_MCI goes up to 1000000 while OPERATOR_LIST_MCI_TOPUP stops at 200000.
     */
    public static final String[] OPERATOR_LIST_IRANCELL_TOPUP = {"20000", "50000", "100000", "200000"};
    public static final String[] OPERATOR_LIST_MCI_TOPUP = {"20000", "50000", "100000", "200000"};
    public static final String[] OPERATOR_LIST_TALIA_TOPUP = {};
    public static final String[] OPERATOR_LIST_RIGHTEL_TOPUP = {"20000", "50000", "100000"};


    /**
     * Another enum value, read when Config is initialized rather than copied into reading classes.
     */
    public static final RootConfig ROOT_CONFIG_STATE = RootConfig.AlertRootedDevice;


    public static final boolean HAVE_WATCH = false;
    public final static boolean HAS_COPY_NOTEBOOK_ITEM_VALUE = false;
    public static final boolean ALLOW_REFRESH_DEPOSIT = false;
    public static final boolean ALLOW_SHOW_CARD_ISSUE_ACTION_AFTER_OPEN_DEPOSIT = true;
    public static final boolean TWO_WAY_BARCODE = false;

    public static final boolean HAS_POL_TRANSFER = true;
    public static final boolean HAS_SATNA_STATUS = false;
    public static final boolean HAS_SATCHEL_SATNA_TRANSFER = false;
    public static final boolean HAS_SATCHEL_RECEIPT_CHANGE = true;
    public static final boolean HAVE_SATCHEL = true;
    public static final boolean HAVE_SATNA = true;
    public static final boolean HAVE_GET_PAYA_SATNA_CYCLE_HINT = true;
    public static final boolean HAS_CONFIRMATION_FOR_SATNA_PAYA_TERMS = false;
    public final static boolean HAS_GENERATE_QR_CODE_FOR_LOAN_PAYMENT = false;
    public final static boolean HAS_CHANE_MAIN_ACCOUNT_OF_CARD = true;
    public final static boolean HAS_SAVE_TO_GALLERY = false;
    public final static boolean HAS_SCAN_QR_CODE_FOR_LOAN_PAYMENT = false;
    public static final boolean HAS_SCAN_CARD = false;
    public static final boolean HAS_MBS_OTP = false;

    public static final boolean HAS_CARD_OTP_MENU_IN_DEPOSIT = true;
    public static final boolean HAS_CARD_OTP_MENU_IN_PAYMENT = false;
    public static final boolean HAS_CARD_OTP_RECEIVING = false;
    public static final boolean HAS_CARD_OTP_RECEIVING_IN_DEPOSIT_DIALOG = false;
    public static final boolean HAS_CARD_OTP_RECEIVING_IN_TOP_ACTIVITY = false;
    public static final boolean HAS_CARD_WIDGET_OTP = false;
    public static final boolean HAS_LIMITATION_CARD = false;
    public static final boolean HAS_MANAGE_DEPOSIT_FOR_CARD = false;
    public static final boolean HAS_PAY_CREDIT_CARD = false;
    public static final boolean SHOW_BALANCE_IN_CARDS = true;

    public static final boolean HAS_DEPOSIT_FILTER_HIDE_BALANCE = false;
    public static final boolean HAS_DEPOSIT_FILTER = false;
    public static final boolean HAS_DEPOSIT_EXTENDED_INVOICE = true;
    public static final boolean HAS_DEPOSIT_INVOICE_TIME_FILTER = false;
    public static final boolean HAS_DEPOSIT_ALIAS = false;
    public static final boolean HAS_DEPOSIT_EXCHANGE_CURRENCY = false;
    public static final boolean HAS_DEPOSIT_STATE = false;
    public static final boolean HAS_DOCUMENT_ID_IN_DEPOSIT_INVOICE = false;
    public static final boolean HAS_PAYMENT_ID_IN_DEPOSIT_INVOICE = false;
    public static final boolean HAS_OPEN_DEPOSIT = false;
    public static final boolean HAS_CLOSE_DEPOSIT = false;
    public static final boolean HAS_INVESTMENT_DEPOSIT = false;
    public static final boolean HAS_DIGITAL_ACCOUNT = false;
    public static final boolean HAS_DIGITAL_WITHDRAW_ACCESS_FOR_BILL_CHARGE = false;
    public static final boolean HAS_DIGITAL_WITHDRAW_ACCESS_TO_TRANSFER = false;
    public static final boolean ONE_FIELD_DEPOSIT = true;
    public static final boolean ONE_FIELD_DEPOSIT_WITH_DOT = true;
    public static final boolean ONE_FIELD_LOAN = true;

    public static final boolean HAS_DISABLE_CLIPBOARD_OPERATIONS = false;

    public static final boolean HAS_DEPOSIT_TRANSFER_OTP_AUTOFILL = false;
    public final static boolean HAS_SELF_AND_OTHER_DEPOSIT_SELECTION = true;
    public final static boolean HAS_DEPOSIT_TWO_FACTOR_SMS = false;
    public static final boolean HAS_INVOICE_BRANCH_CODE_ITEM = true;
    public static final int DEPOSIT_MAX_MAIN_WITHDRAW_TOOL_CODE = 63;
    public static final int DEPOSIT_CAN_WITHDRAW_CARD_TOOL_CODE = 4;
    public static final String DEPOSIT_TRANSFER_OTP_TEMPLATE = "\u062f\u0631\u0635\u0648\u0631\u062a \u062a\u0627\u06cc\u06cc\u062f\u060c \u0631\u0645\u0632 \u0632\u06cc\u0631 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f:  ([0-9]+)";
    public static final boolean HAS_TOP_SERVICES = true;
    public static final boolean FORCE_START_LOGIN_ACTIVITY = true;

    public static final boolean SHOW_SAYYAD_CHEQUE_INQUIRY_MENU = true;
    public static final boolean HAS_INQUIRY_BOUNCED_CHEQUES = true;
    public static final boolean HAS_INQUIRY_OWNERS_CHEQUE_STATE = true;
    public static final boolean HAS_INQUIRY_RECIEVERS_CHEQUE = true;
    public static final boolean HAS_CHEQUE_AGENT = false;
    public static final boolean HAS_MANAGE_CHEQUE_AGENT = false;
    public static final boolean HAS_CHEQUE_BLOCK = false;
    public static final boolean HAS_CHEQUE_OTHER_TAB = false;
    public static final boolean HAS_CHEQUE_REGISTRATION = true;
    public static final boolean HAS_CHEQUE_REQUEST = false;
    public static final boolean HAS_CHEQUE_TRANSFER_CHAIN = true;
    public static final boolean HAS_PROMISSORY = false;

    public final static boolean HAS_PAYMENT_ACTIVATION_WITH_NATIONAL_ID = true;
    public static final boolean HAS_REFRESH_VIEW_IN_DEPOSIT = true;
    public static final boolean HAS_GET_SUPPORTED_BANK = true;

    public static final boolean HAS_OTP_TIMER_FROM_SERVER = true;

    public final static int NEEDED_COMMITED_RULES_COUNT = 3;

    public static final boolean HAS_ABILITY_CHANGE_PHONE_NUMBER_BY_USER = false;
    public static final boolean HAS_REMOVE_PHONE_SUGGESTION = false;
    public static final boolean HAS_IDENTIFICATION_NUMBER_SUGGESTION = true;
    public static final boolean HAS_SELF_CORE_AUTHENTICATION = false;
    public static final boolean HAS_BROKER_SERVICE = false;
    public static final boolean HAS_CLEAR_DATA = false;
    public static final boolean HAS_CLEAR_REPORTS = false;
    public static final boolean HAS_DIBA = false;
    public static final boolean HAS_KANON_TITLE = false;
    public static final boolean HAS_NEOBANK = false;
    public static final boolean HAS_NEW_ABOUT_DESIGN = false;
    public static final boolean HAS_OFFLINE_CHARITY = false;
    public static final boolean HAS_ONLINE_CHARITY = false;
    public static final boolean HAS_PERIODIC_BILL_PAYMENT = false;
    public static final boolean HAS_PRIVACY_RULES_CAFEBAZZAR = false;
    public static final boolean HAS_SAMAT = true;
    public static final boolean HAS_SEND_FEEDBACK = true;
    public static final boolean HAS_SHAHAB_INQUIRY = true;
    public static final boolean HAS_SHAPARAK_HUB = false;
    public static final boolean SHOW_AMOUNT_IN_PAY_INSTALLMENT = true;
    public static final boolean SHOW_DOTIN = true;
    public static final boolean SHOW_LAST_PART_OF_PAYMENT_ID = false;

    /**
     * A single literal, so it is a compile-time constant despite its lower-camel name, and readers
     * get their own copy of its text.
     */
    public static final String tomcatPubKey = "MIIDMDCCAhigAwIBAgIEXwLuBTANBgkqhkiG9w0BAQsFADBZMQswCQYDVQQGEwJJUjEMMAoGA1UECBMDVGVoMQwwCgYDVQQHEwNUZWgxDjAMBgNVBAoTBURvdGluMQ4wDAYDVQQLEwVEb3RpbjEOMAwGA1UEAxMFRG90aW4wIBcNMjAwNzA2MDkyNTI1WhgPMjA3NTA0MDkwOTI1MjVaMFkxCzAJBgNVBAYTAklSMQwwCgYDVQQIEwNUZWgxDDAKBgNVBAcTA1RlaDEOMAwGA1UEChMFRG90aW4xDjAMBgNVBAsTBURvdGluMQ4wDAYDVQQDEwVEb3RpbjCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBAMhmHxZS/K01WOrSc0ihw97CD5C2akZXNovA0EGC/xWBtpX4xOUizd8agtp0pNrjypHs18YhP6g7bTAmghS1RmzCUsgqRs+sg9NsTSZRPtMdqZ4ezAGwr6q1ggtcGFGW2OqJn4PgkiNpsovbSoN+G4KaITeL15JAP/XngsWMAUtv8YGh4pZWEBeCovA7uyeI8irtP+RlmQizmJvLJaVdOH/Or2MZCj2q9lzCLNA5pPbTDmQtfCFySQ73Wt49N5BVmdO1XmIRLhuqRQ72pYS8jIrSx9mjF1ySuF0u7Dsr4X7zQVxEhte0dHw0BnGDAKhh43UPv2FFYKXTmo7V2CHMvS0CAwEAATANBgkqhkiG9w0BAQsFAAOCAQEAC3LlA3n9ivSDL+m2v9ENiDqCiXjankkStFN2i37+0fmH+VYM9EAzyBvxvD6dtjVEQ9U4ri+5B0JKrxJh72qyJn6Z34CWba5lQuxpQ7lVEQclfSwNP4KyfrnB5yBydHn0Vz5JvCkh4fncKMbwy2+cg0cBbmlofnvtG3UZFJJM7p86mSv0MNxW+rXScRXuK9LCfbiMFKLnIpauB5ZfYaVhp2GPhEkGFCHN01/mh+u96rE72w4at+tRtu3/ZFnEr+j3k09oGoZ/9OKnZwA1XAZf+uU95PVEJwsYlyFl07tR8UB5dyruojSvsObh07C4J5TNEuIZ0OFXTbIfiIZHZFP95w==";
    public static final String pushPubKey = "";

    /**
     * An array holding two key strings; unlike tomcatPubKey it is not a constant, so reading it
     * loads Config, and its elements can be replaced at runtime although the field is final.
     */
    public static final String[] pubKeys = {"MIGMMA0GCSqGSIb3DQEBAQUAA3sAMHgCcQve3piXuJO8bndZWEThfyvvECc817PB3LtVvyo3WjEQLvi5KWrT22Zrz32ZxTEur5zouGC8lR4dvSqXrYMnj7q+N9Gv3NYqUGeNjOdViH/I38B/nQVnZs734qHjfJw45o6WR7XHyUkcn9WDbfkL/2TNAgMBAAE=", "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAtmoQmmId6mOCxb2O0VBxDtUjqNBuy2Vf1skryNo9DQppk0XUiIPDKVb4NESYuVa5sly6HJx7AFe8IImICCNCnsQAmnFsJKPcyC1vrJp5dJWU7fCgXsGjUX8p+3V9X4rb4ly1j85NhNKMTCuSm0Mrslo/wlMvdF8XE4okNwVTW37JUOxSYEaidrfZF8U+BIS2Ctp2hsIxrmhLmU/UDb9FX7bdHoIUrIhewpNxHz1QnbYi4sdwNlF7dNuZ0tnnolQQ5m8IOo3oHhIDGfVAU65sls4d2lGna7p2vMNv2VulLFam5tmTDqhNPccQNIG/2gAwdGFbqB1nTGMKsNxe3ZVDy/8GySV79c2OvS1cNRQ9YpuQhjJ75PzOnSTuqRFj4DOGg/fPyK+iuL5Aoqw/X7muiBJgTbpkeGD3hL8ymuo34kzV+tDMQUr3AMlM9qIzS/qb+htDuQLCWI+yq8fM3h64NItKCPN02EnxSDWqCi4cB/FkHSTK8qiFzJhi4U8Gb97iVdoLExYydFPfCqVq+ejD4vLMs82ASHHfV/AVaAOLGm7sQqLBrSsRjn6AsckSFyvAChOM+efKXMlQ5iy3E2T+0GfOuYtbtErVS1EzytR1/xdQff8dJfuVGxEk5l+jKshn93QTpxScbkFqHS1Bl0JNbBlWFzU/qDcxLYkTK89ijEUCAwEAAQ=="};

}
