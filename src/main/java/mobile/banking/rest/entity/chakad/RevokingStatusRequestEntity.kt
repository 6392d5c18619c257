package mobile.banking.rest.entity.chakad

/**
 * Asks how the revoking of a digital cheque stands, by its Sayad id or by the reference number the
 * revoke request returned; checkedSayadId (not sent) tells which of the two the user chose.
 */
class RevokingStatusRequestEntity {
    private var sayadId: String? = null
    private var requestId: String? = null

    @Transient
    private var checkedSayadId: Boolean = true

    fun getSayadId(): String? = sayadId

    fun setSayadId(sayadId: String?) {
        this.sayadId = sayadId
    }

    fun getRequestId(): String? = requestId

    fun setRequestId(requestId: String?) {
        this.requestId = requestId
    }

    fun isCheckedSayadId(): Boolean = checkedSayadId

    fun setCheckedSayadId(checkedSayadId: Boolean) {
        this.checkedSayadId = checkedSayadId
    }
}
