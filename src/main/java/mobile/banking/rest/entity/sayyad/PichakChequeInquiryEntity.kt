package mobile.banking.rest.entity.sayyad

/**
 * Both fields are nullable, so either may be left unset.
 */
data class PichakChequeInquiryEntity(
    var sayadId: String?,

    /**
     * شناسه ملی حقیقی یا حقوقی صادر کننده چک
     */
    var nationalId: String?,
)
