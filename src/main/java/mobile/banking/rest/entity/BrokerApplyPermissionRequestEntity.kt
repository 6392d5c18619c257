/*
 * Parcelable request with deposit number, broker id, BigDecimal amount, signer list and permission
 * fields; every field except hasLimitPermissionType may be null.
 */
package mobile.banking.rest.entity

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrokerApplyPermissionRequestEntity(

var depositNumber: String? = null,

var brokerId: Int? = null,

var transactionAmount: BigDecimal? = null,

var signerList: String? = null,

var brokerPermission: Int? = null,

var hasLimitPermissionType: Boolean = false

) : Parcelable
