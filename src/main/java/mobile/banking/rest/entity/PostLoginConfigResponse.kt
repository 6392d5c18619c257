/*
 * Holds the configuration values delivered after login as constructor properties, with no
 * behaviour of its own, so callers read the fields directly. Nearly every field is nullable, so a
 * value that was not supplied shows up as null and each reader has to handle that case. Only
 * chakadCancelAllowedState and stockCodeMaxLen are declared non-null and must always be provided
 * when an instance is built. The fields up to otpLockSecondsForChequeTransfer are var and can be
 * reassigned after construction, while the later ones are val and stay fixed.
 */
package mobile.banking.rest.entity

import java.math.BigDecimal
import mobile.banking.data.deposit.open.api.model.deposittype.NeoBankDepositTypeConfigResponseApiEntity
import mobile.banking.data.general.api.model.CustomerTypeResponseApiEntity
import mobile.banking.rest.entity.sayyad.SayadReasonModel

/**
 * As a plain class rather than a data class, instances compare by reference and get no generated
 * copy, structural equals or field-listing toString.
 */
class PostLoginConfigResponse(

    var minimumPromissoryAmount: Long?,
    var maximumPromissoryAmount: Long?,
    var digitalCertificatePrice: Long?,
    var loanMaximumAmountInRial: Long?,
    var otpLockSeconds: Int?,
    var notificationBankTypeCode: String?,
    var notificationBankUserIds: ArrayList<String>?,
    var promissoryOtherParticipantAllowed: Boolean?,
    var promissoryPaymentByCard: Boolean?,
    var updateMobileNumberExpirationTimeInSecond: Int?,

    var chargeCardIrancell: ArrayList<Int>?,
    var chargeCardMci: ArrayList<Int>?,
    var chargeCardRightel: ArrayList<Int>?,
    var chargeCardTalia: ArrayList<Int>?,

    var chargeTopupIrancell: ArrayList<Int>?,
    var chargeTopupMci: ArrayList<Int>?,
    var chargeTopupRightel: ArrayList<Int>?,
    var chargeTopupTalia: ArrayList<Int>?,

    var chakadCancelAllowedState: ArrayList<String>,
    var chakadCheckBookCounts: ArrayList<Int>?,
    var pichakSupportedBanks: ArrayList<String>?,
    var pichakReasons: ArrayList<SayadReasonModel>?,
    var cardPublicKeyHashCode: String?,
    var relationTypesForSatchelExecution: ArrayList<Int>?,
    var mbsInfinityValue: BigDecimal?,
    var brokerAllowedPermissions: ArrayList<Int>?,
    var invoiceMaxRecordCount: Int?,

    var cardMaskFormat: String?,
    var shaparakHubAddress: String?,
    var clientAllowedIdleTime: Int?,

    var otpLockSecondsForChequeTransfer: Long?,
    val neoConfigs: NeoBankDepositTypeConfigResponseApiEntity?,
    val cardWithDrawToolCode: Int?,
    val chequeDigitalRequestCancelStates: List<Int>?,


    val deliverCodeNeededForCardIssue : Boolean?,
    val cardIssueCommissionAmount : BigDecimal?,

    val customerTypeList: List<CustomerTypeResponseApiEntity>?,
    val cardPrintCommissionEnabled: Boolean?,
    val cardPrintCommissionAmount: BigDecimal?,
    val newCardIssueCommissionAmount: BigDecimal?,
    val newCardIssueCommissionEnabled:Boolean?,
    val stockCodeMaxLen:Int


)
