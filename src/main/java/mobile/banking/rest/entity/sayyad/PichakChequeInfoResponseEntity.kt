package mobile.banking.rest.entity.sayyad

import java.util.ArrayList

/**
 * Every field is a nullable var with no default, so each must be passed, even as null. Amount and
 * dates stay strings for callers to parse. Equality and hashCode cover all fields, holder and
 * signer lists included, and change when a field is reassigned. A null neededOtp is distinct from
 * false.
 */
data class PichakChequeInfoResponseEntity(
    /**
     * شماره سریال
     */
    var serialNo: String?,

    /**
     * شماره سری
     */
    var seriesNo: String?,

    /**
     * کد بانک صادر کننده
     */
    var bankCode: String?,

    /**
     * مبلغ
     */
    var amount: String?,

    /**
     * ارز
     */
    var currency: String?,

    /**
     * تاریخ سررسید
     */
    var dueDate: String?,

    /**
     * وضعیت
     */
    var chequeStatus: String?,
    var chequeStatusStr: String?,

    /**
     * شماره شبا کد
     */
    var fromIban: String?,

    /**
     * شرح
     */
    var description: String?,

    /**
     * کد شعبه صادر کننده
     */
    var branchCode: String?,

    /**
     * شناسه درخواست
     */
    var requestTraceId: String?,

    /**
     * نوع
     */
    var chequeType: String?,

    /**
     * نوع
     */
    var chequeTypeStr: String?,

    /**
     * رسانه
     */
    var chequeMedia: String?,

    /**
     * رسانه
     */
    var chequeMediaStr: String?,

    /**
     * وضعیت واگذاری
     */
    var guaranteeStatus: String?,

    /**
     * وضعیت واگذاری
     */
    var guaranteeStatusStr: String?,

    /**
     * وضعیت انسداد
     */
    var blockStatus: String?,

    /**
     * وضعیت انسداد
     */
    var blockStatusStr: String?,

    /**
     * قفل
     */
    var locked: String?,

    /**
     * قفل
     */
    var lockedStr: String?,

    var reason: String?,

    /**
     * تاریخ صدور
     */
    var issueDate: String?,

    /**
     * لیست دارنده گان
     */
    var holders: ArrayList<PichakChequeHolderAndSingerEntity>?,

    /**
     * لیست امضا کننده گان
     */
    var signers: ArrayList<PichakChequeHolderAndSingerEntity>?,

    var inquiryId: String?,

    /**
     * need otp
     */
    var neededOtp: Boolean?
)
