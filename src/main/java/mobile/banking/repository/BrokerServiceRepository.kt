/*
 * Wraps the broker endpoints: listing brokers, listing permissions, and granting or removing a
 * permission. Each call builds headers through headerMap and returns Retrofit's raw Response.
 */
package mobile.banking.repository

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.util.headerMap
import mobile.banking.rest.entity.BrokerApplyPermissionRequestEntity
import mobile.banking.rest.entity.BrokerApplyPermissionResponseEntity
import mobile.banking.rest.entity.BrokerListResponseEntity
import mobile.banking.rest.entity.BrokerPermissionsResponseEntity
import mobile.banking.rest.entity.BrokerRemovePermissionRequestEntity
import mobile.banking.rest.entity.BrokerRemovePermissionResponseEntity
import mobile.banking.rest.service.apiService.BrokerApiService
import retrofit2.Response

/**
 * The brokers and the permissions the customer gave them on the customer's deposits.
 */
class BrokerServiceRepository @Inject constructor(
    private val application: Application,
    private val apiService: BrokerApiService
) {

    /**
     * Listing the permissions and listing the brokers take no body, only headers.
     */
    suspend fun getBrokerPermissionList(): Response<BrokerPermissionsResponseEntity> =
        apiService.brokerPermissionListService(headerMap(application))

    /**
     * Removing and granting each send a request entity and return that operation's own response
     * type.
     */
    suspend fun removeBrokerPermission(requestEntity: BrokerRemovePermissionRequestEntity): Response<BrokerRemovePermissionResponseEntity> =
        apiService.brokerRemovePermissionService(headerMap(application), requestEntity)

    suspend fun applyBrokerPermission(requestEntity: BrokerApplyPermissionRequestEntity): Response<BrokerApplyPermissionResponseEntity> =
        apiService.brokerApplyPermissionService(headerMap(application), requestEntity)

    suspend fun getAllBrokers(): Response<BrokerListResponseEntity> =
        apiService.brokerListService(headerMap(application))
}
