/*
 * Retrofit service that submits a withdraw condition for an opened deposit, sending
 * caller-supplied headers and a request body.
 */
package mobile.banking.data.deposit.withdraw.api.abstraction

import mobile.banking.data.deposit.withdraw.api.model.add.AddWithdrawConditionRequestApiEntity
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface WithdrawDepositWebService {

    /**
     * With no return type, success yields nothing and a failing HTTP status surfaces as a thrown
     * exception.
     */
    @POST("open-deposit/add-formula-signature")
    suspend fun addWithdrawCondition(
        @HeaderMap headerMap: Map<String, String>,
        @Body addWithdrawConditionRequestApiEntity: AddWithdrawConditionRequestApiEntity
    )

}
