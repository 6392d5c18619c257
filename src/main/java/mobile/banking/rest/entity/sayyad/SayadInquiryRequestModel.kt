/*
 * Adds an optional SayadInquiryModel to UserInfo, left null until a caller assigns one.
 */
package mobile.banking.rest.entity.sayyad

import mobile.banking.rest.entity.UserInfo

class SayadInquiryRequestModel : UserInfo() {

    var inquiryEntity: SayadInquiryModel? = null
}
