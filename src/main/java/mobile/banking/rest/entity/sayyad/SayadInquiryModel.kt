/*
 * Carries one cheque sayadId as a BaseRestMessage, with data-class equality and copy.
 */
package mobile.banking.rest.entity.sayyad

import mobile.banking.rest.entity.BaseRestMessage

data class SayadInquiryModel(var sayadId: String) : BaseRestMessage()
