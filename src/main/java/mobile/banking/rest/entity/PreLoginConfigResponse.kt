/*
 * Holds the configuration needed before login as nullable properties with no behaviour, so each
 * consumer must choose its own value when a field is null.
 */
package mobile.banking.rest.entity

/**
 * Every property is val, so an instance cannot be changed once constructed.
 */
class PreLoginConfigResponse(
    val loginTryCountForLock: Int?,
    val loginTryCountIntervalForLockInSecond: Int?,
    val loginLockDurationInSecond: Int?,
    val loginLockProgressDurationInSecond: Int?,
    val mapEngine: Int?,
    val activationCoreSMSTemplate: String?,
    val activationShahkarSMSTemplate: String?,

    val bankSMSNumbers: ArrayList<String>?,
    val loginPublicKey : String?,
    val minimumLengthCharactersAllowedToChangePassword : Int?,
    val clientSideConnectionTimeOutTimeInSecond : Int?,
    val forgetPasswordLink : String?,
    val transferSmsNumbers:List<String>?,
    val transferSmsTemplate:String?
    )
