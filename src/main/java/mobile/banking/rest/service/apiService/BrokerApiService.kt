/*
 * Declares Retrofit endpoints for broker permissions. Two GETs read the broker list and the
 * current permissions, and two POSTs apply or remove permissions with a typed body. All four are
 * suspend calls that return a Response wrapper, so a non-2xx status comes back as a value to
 * inspect rather than as an exception.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.rest.entity.BrokerApplyPermissionRequestEntity
import mobile.banking.rest.entity.BrokerApplyPermissionResponseEntity
import mobile.banking.rest.entity.BrokerListResponseEntity
import mobile.banking.rest.entity.BrokerPermissionsResponseEntity
import mobile.banking.rest.entity.BrokerRemovePermissionRequestEntity
import mobile.banking.rest.entity.BrokerRemovePermissionResponseEntity

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface BrokerApiService {
    @POST("broker/apply-permissions")
    suspend fun brokerApplyPermissionService(
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: BrokerApplyPermissionRequestEntity
    ): Response<BrokerApplyPermissionResponseEntity>

    /**
     * No body or query is sent, so the request depends only on the headers passed in.
     */
    @GET("broker/list")
    suspend fun brokerListService(
        @HeaderMap headers: Map<String, String>,
    ): Response<BrokerListResponseEntity>

    @GET("broker/permissions")
    suspend fun brokerPermissionListService(
        @HeaderMap headers: Map<String, String>,
    ): Response<BrokerPermissionsResponseEntity>

    @POST("broker/remove-permissions")
    suspend fun brokerRemovePermissionService(
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: BrokerRemovePermissionRequestEntity
    ): Response<BrokerRemovePermissionResponseEntity>
}
