/*
 * Carries an optional sayadId together with an optional list of receiver ids.
 */
package mobile.banking.rest.entity.sayyad

import java.util.ArrayList

data class SayadReceiversInquiryRequestEntity(
    var sayadId: String? = null,
    var receiversId: ArrayList<SayadReceiversIdModel>? = null
)
