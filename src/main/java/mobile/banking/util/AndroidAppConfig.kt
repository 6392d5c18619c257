package mobile.banking.util

/**
 * The bank's settings of the app.
 */
object AndroidAppConfig {
    /**
     * The withdraw-tool bits that a deposit must have for a card to be issued on it (1: card).
     */
    val withdrawToolCode: Int = 1

    /**
     * The amounts (in rials) the bank sells for each operator: charge cards (PIN) and direct
     * top-ups; null or empty when the operator is not offered that way.
     */
    var chargeCardIrancellAmounts: List<String>? = null
    var chargeCardMciAmounts: List<String>? = null
    var chargeCardRightelAmounts: List<String>? = null
    var chargeCardTaliaAmounts: List<String>? = null
    var chargeTopUpIrancellAmounts: List<String>? = null
    var chargeTopUpMciAmounts: List<String>? = null
    var chargeTopUpRightelAmounts: List<String>? = null
    var chargeTopUpTaliaAmounts: List<String>? = null

    /**
     * The commission (in rials) the bank takes for a new card, and whether it takes one; the
     * request screen warns of it.
     */
    var newCardIssueCommissionAmount: java.math.BigDecimal? = null
    var isNewCardIssueCommissionEnabled: Boolean = false

    /**
     * Whether the bank asks for the code delivered with a printed card to activate it.
     */
    var deliverCodeNeededForCardIssue: Boolean = false

    fun isDeliverCodeNeededForCardIssue(): Boolean = deliverCodeNeededForCardIssue

    /**
     * The three-digit codes of the banks whose Sayad cheques the inquiries offer; null when the
     * bank names none.
     */
    var sayyadBankCodes: List<String>? = null

    fun getSayyadSupportedBanks(): List<String>? = sayyadBankCodes

    /**
     * The relation types (numbers) of a customer to a deposit that let the customer execute its
     * satchel; none when the bank names none.
     */
    var satchelExecutionRelationTypes: List<String> = emptyList()

    fun getRelationTypesForSatchelExecution(): List<String> = satchelExecutionRelationTypes

    /**
     * The amount the bank takes for "no limit" (an unlimited broker permission is sent with it).
     */
    var mbsInfinityValue: java.math.BigDecimal? = null

    /**
     * The numbers of sheets a digital cheque book may have.
     */
    var chakadChequeBookSheetCounts: List<Int> = listOf(10, 25)

    fun getChakadCheckBookCounts(): List<Int> = chakadChequeBookSheetCounts

    /**
     * The commission (in rials) the bank takes for printing and sending a card, and whether it
     * takes one; the print request asks for the deposit it is taken from.
     */
    var cardPrintCommissionAmount: java.math.BigDecimal? = null
    var isCardPrintCommissionEnabled: Boolean = false

    /**
     * The kinds of deposit the bank lets a customer open in the app; null when it names none.
     */
    var neoBankDepositTypes: List<mobile.banking.data.deposit.open.model.deposittype.NeoBankDepositTypeDomainModel>? = null

    /**
     * The reasons the bank names for Sayad cheques; null when it names none.
     */
    var sayyadReasons: ArrayList<mobile.banking.rest.entity.sayyad.SayadReasonModel>? = null

    /** How long (seconds) the code for a new mobile number lasts before another may be asked; unset, 120. */
    var updateMobileNumberExpirationTimeInSecond: Int? = null

    /** The most lines a statement may be asked for by count (the post-login configuration's invoiceMaxRecordCount). */
    var invoiceMaxRecordCount: Int = 100

    /**
     * The numbers the bank's SMS come from, and the patterns (regular expressions, the code in
     * their first group) of its activation code SMS by the core and by the Shahkar check; null when
     * the bank names none.
     */
    var bankSMSNumberList: Array<String>? = null
    var activationCoreSMSPattern: String? = null
    var activationShahkarSMSPattern: String? = null

    fun getBankSMSNumbers(): Array<String>? = bankSMSNumberList

    fun getActivationCoreSMSTemplate(): String? = activationCoreSMSPattern

    fun getActivationShahkarSMSTemplate(): String? = activationShahkarSMSPattern

    /**
     * The smallest and largest amounts (rials) of a digital promissory note, and whether its
     * receiver may be someone other than the bank (the post-login config's minimumPromissoryAmount,
     * maximumPromissoryAmount, promissoryOtherParticipantAllowed); unset, 0 and not allowed.
     */
    var promissoryMinimumAmount: Long = 0
    var promissoryMaximumAmount: Long = 0
    var promissoryOtherParticipantAllowed: Boolean = false

    fun getMinimumPromissoryAmount(): Long = promissoryMinimumAmount

    fun getMaximumPromissoryAmount(): Long = promissoryMaximumAmount

    fun isPromissoryOtherParticipantAllowed(): Boolean = promissoryOtherParticipantAllowed

    /** The longest place-of-issue code a new customer may type. */
    var exchangeCodeMaxLength: Int = 10

    /**
     * The kinds of customer the bank names (post-login config): each one's Sayad identification type
     * and the digits of its code. Unset, the four Sayad types with the lengths of their codes
     * (national code 10, national id 11, foreign national code 12; none for a foreign company).
     */
    var customerTypeList: List<mobile.banking.data.general.model.CustomerTypeResponseDomainEntity> = listOf(
        mobile.banking.data.general.model.CustomerTypeResponseDomainEntity("1", 10),
        mobile.banking.data.general.model.CustomerTypeResponseDomainEntity("2", 11),
        mobile.banking.data.general.model.CustomerTypeResponseDomainEntity("3", 12),
        mobile.banking.data.general.model.CustomerTypeResponseDomainEntity("4", null),
    )
}
