/*
 * Drives the broker permission screens: it loads the broker list and the current broker
 * permissions, removes a permission, and builds an apply-permission request field by field before
 * submitting it. Each setter takes the current request from
 * getCurrentPermissionTypeRequestModelOrNew, changes one field and posts the same object to
 * applyPermissionRequestLiveData. Network calls pass their target LiveData to apiCallWithCoroutine
 * and hand the repository result to handleResponseFromLambdaFunction for that same LiveData.
 * hasValidDataForApplyPermission is the completeness check, and applyBrokerPermission adds an
 * amount check for limited permissions.
 */
package mobile.banking.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.math.BigDecimal
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import mob.banking.android.R
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.repository.BrokerServiceRepository
import mobile.banking.rest.entity.BrokerApplyPermissionRequestEntity
import mobile.banking.rest.entity.BrokerApplyPermissionResponseEntity
import mobile.banking.rest.entity.BrokerListResponseEntity
import mobile.banking.rest.entity.BrokerPermissionTypeEntity
import mobile.banking.rest.entity.BrokerPermissionsResponseEntity
import mobile.banking.rest.entity.BrokerRemovePermissionRequestEntity
import mobile.banking.rest.entity.BrokerRemovePermissionResponseEntity
import mobile.banking.util.AndroidAppConfig
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.ValidationUtil

@HiltViewModel
class BrokerViewModel @Inject constructor(
    private val application: Application,
    private val repository: BrokerServiceRepository
) : BaseViewModel(application) {

    var shouldPermissionListRefreshed: Boolean = true
    var brokerPermissionListLiveData: MutableLiveData<Resource<BrokerPermissionsResponseEntity>> =
        MutableLiveData()
    var removePermissionLiveData: SingleLiveEvent<Resource<BrokerRemovePermissionResponseEntity>> =
        SingleLiveEvent()
    private val _errorLiveData = SingleLiveEvent<String>()
    /**
     * The event is exposed as read-only LiveData, so only this class can post error messages.
     */
    val errorLiveData: LiveData<String> get() = _errorLiveData
    var applyPermissionResponseLiveData: SingleLiveEvent<Resource<BrokerApplyPermissionResponseEntity>> =
        SingleLiveEvent()
    var brokerListLiveData: SingleLiveEvent<Resource<BrokerListResponseEntity>> = SingleLiveEvent()
    var applyPermissionRequestLiveData: SingleLiveEvent<BrokerApplyPermissionRequestEntity> =
        SingleLiveEvent()
    /**
     * Holds the request built before the first post reaches applyPermissionRequestLiveData.value,
     * because postValue updates the value later on the main thread.
     */
    private var unpostedRequest: BrokerApplyPermissionRequestEntity? = null

    /**
     * Reads only the delivered value, so a request posted but not yet delivered is judged as it
     * was before that post.
     */
    fun hasValidDataForApplyPermission(): Boolean {
        if (applyPermissionRequestLiveData.value == null) {
            return false
        }
        applyPermissionRequestLiveData.value?.apply {
            // A limited permission needs an amount, while the other permission types pass this
            // check even when the amount is null.
            if (hasLimitPermissionType) {
                if (transactionAmount == null) {
                    return false
                }
            }
            // Broker id and permission type must be set, and the deposit number must pass
            // ValidationUtil.hasValidValue.
            if (brokerId == null || !ValidationUtil.hasValidValue(depositNumber) || brokerPermission == null) {
                return false
            }
        }

        return true
    }

    fun getBrokerPermissionList() {
        try {
            apiCallWithCoroutine(brokerPermissionListLiveData) {
                handleResponseFromLambdaFunction(
                    brokerPermissionListLiveData,
                    repository.getBrokerPermissionList()
                )
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    fun removePermission(
        requestRemovePermissionEntity: BrokerRemovePermissionRequestEntity
    ) {
        apiCallWithCoroutine(removePermissionLiveData) {
            handleResponseFromLambdaFunction(
                removePermissionLiveData,
                repository.removeBrokerPermission(requestRemovePermissionEntity)
            )
        }
    }

    /**
     * Changes the shared request in place and then posts it, so any field set earlier through the
     * other setters is kept.
     */
    fun setDepositNumber(depositNumber: String) {
        try {
            getCurrentPermissionTypeRequestModelOrNew().apply {
                this.depositNumber = depositNumber
                applyPermissionRequestLiveData.postValue(this@apply)
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    /**
     * If nothing has been posted yet, this call also creates the pending request that later
     * setters will reuse.
     */
    fun getDepositNumber(): String? {
        return getCurrentPermissionTypeRequestModelOrNew().depositNumber
    }

    fun setMaxAmount(amount: BigDecimal?) {
        try {
            getCurrentPermissionTypeRequestModelOrNew().apply {
                transactionAmount = amount
                applyPermissionRequestLiveData.postValue(this@apply)
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    /**
     * The permission value decides how the amount and the limited flag are set, and
     * brokerPermission always takes that value. Values other than 1, 2 and 4 leave the amount and
     * the flag unchanged.
     */
    fun setPermissionType(permissionTypeEntity: BrokerPermissionTypeEntity) {
        try {
            getCurrentPermissionTypeRequestModelOrNew().apply {
                when (permissionTypeEntity.value) {
                    4 -> {
                        this.transactionAmount = null
                        this.hasLimitPermissionType = false
                    }

                    // For example, choosing unlimited withdraw under value 1 and then value 2
                    // clears the infinity amount again and leaves the flag false.
                    2 -> {
                        this.transactionAmount = null
                        this.hasLimitPermissionType = false
                    }

                    // Value 1 is split by its displayed title. The unlimited-withdraw title gets
                    // the configured infinity amount, and any other title becomes a limited
                    // permission that keeps the amount already set.
                    1 -> {
                        // The unlimited withdraw option is sent with the configured "infinity" amount
                        if (permissionTypeEntity.title == application.getString(R.string.broker_service_withdraw_from_deposit_unlimited)) {
                            this.transactionAmount = AndroidAppConfig.mbsInfinityValue
                            this.hasLimitPermissionType = false
                        } else {
                            this.hasLimitPermissionType = true
                        }
                    }
                }

                this.brokerPermission = permissionTypeEntity.value
                applyPermissionRequestLiveData.postValue(this@apply)
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    fun setBroker(brokerId: Int?) {
        try {
            getCurrentPermissionTypeRequestModelOrNew().apply {
                this.brokerId = brokerId
                applyPermissionRequestLiveData.postValue(this@apply)
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    /**
     * Posts a new empty request. Once it is delivered, the getter returns this value instead of
     * unpostedRequest.
     */
    fun resetBrokerApplyPermissionRequest() {
        try {
            applyPermissionRequestLiveData.postValue(BrokerApplyPermissionRequestEntity())
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    /**
     * A limited request is sent only when its amount is above zero, and a null amount neither
     * sends a request nor posts an error. A request that is not limited is sent without any amount
     * check.
     */
    fun applyBrokerPermission() {
        try {
            if (applyPermissionRequestLiveData.value?.hasLimitPermissionType == true) {
                applyPermissionRequestLiveData.value?.transactionAmount?.apply {
                    // BigDecimal comparison ignores scale, so an amount of 0.00 is not above zero
                    // and posts the error message.
                    if (this > BigDecimal(0)) {
                        apiCallWithCoroutine(
                            applyPermissionResponseLiveData
                        ) {
                            // The request is read again inside the block, and the repository is
                            // called only if a value is present.
                            applyPermissionRequestLiveData.value?.apply {
                                handleResponseFromLambdaFunction(
                                    applyPermissionResponseLiveData,
                                    repository.applyBrokerPermission(this)
                                )
                            }
                        }
                    } else {
                        _errorLiveData.postValue(application.getString(R.string.broker_service_max_amount_must_more_than_zero))
                    }
                }
            } else {
                apiCallWithCoroutine(
                    applyPermissionResponseLiveData
                ) {
                    applyPermissionRequestLiveData.value?.apply {
                        handleResponseFromLambdaFunction(
                            applyPermissionResponseLiveData,
                            repository.applyBrokerPermission(this)
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    fun getBrokers() {
        try {
            apiCallWithCoroutine(brokerListLiveData) {
                handleResponseFromLambdaFunction(brokerListLiveData, repository.getAllBrokers())
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    /**
     * When nothing has been posted yet, this returns the same new request on every call until a
     * posted value is available, so that consecutive setters share one request.
     */
    private fun getCurrentPermissionTypeRequestModelOrNew(): BrokerApplyPermissionRequestEntity {
        // The check order is the delivered value, then the pending request, then a new request
        // that is stored as pending.
        return applyPermissionRequestLiveData.value ?: unpostedRequest
            ?: BrokerApplyPermissionRequestEntity().also { unpostedRequest = it }
    }
}
