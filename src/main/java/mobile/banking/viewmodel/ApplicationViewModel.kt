/*
 * Loads the customer's deposits, their balances, the digital (POD) account with its balance, and
 * the post-login configuration, and publishes each result as a Resource through LiveData. A
 * deposit list fetch stores every deposit in SessionData's deposit map, posts the list, requests
 * balances for those numbers and then calls sortDeposits, which merges the session deposits with
 * the database copies. SessionData's deposit map is the shared state: almost every handler reads a
 * Deposit from it, changes it and puts it back. The deposit repository and logout interactor are
 * injected through setters and must be set before the calls that use them. Server failures become
 * Resource.error holding the error code parsed by convertErrorBody.
 */
package mobile.banking.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mob.banking.android.R
import mobile.banking.activity.DepositListActivity2
import mobile.banking.activity.SettingListActivity
import mobile.banking.common.Keys
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.data.common.model.ErrorResponseDomainEntity
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.data.deposit.open.model.deposittype.NeoBankDepositTypeDomainModel
import mobile.banking.data.general.model.CustomerTypeResponseDomainEntity
import mobile.banking.domain.account.login.interactors.authentication.interactors.LogoutInteractor
import mobile.banking.entity.AmountInfo
import mobile.banking.entity.Deposit
import mobile.banking.entity.Entity
import mobile.banking.entity.manager.DepositManager
import mobile.banking.entity.manager.EntityManager
import mobile.banking.enums.DepositAmountState
import mobile.banking.repository.DepositListRepository
import mobile.banking.repository.PostLoginRepository
import mobile.banking.rest.entity.BalanceListResponseModel
import mobile.banking.rest.entity.DepositBalanceModel
import mobile.banking.rest.entity.DepositItemResponseModel
import mobile.banking.rest.entity.DepositItemResponseModel.Companion.convertToDepositModel
import mobile.banking.rest.entity.DepositListResponseModel
import mobile.banking.rest.entity.DigitalAccountResponseModel
import mobile.banking.rest.entity.DigitalBalanceResponseModel
import mobile.banking.rest.entity.PodAccountBalance
import mobile.banking.rest.entity.PostLoginConfigResponse
import mobile.banking.session.SessionData
import mobile.banking.util.AndroidAppConfig
import mobile.banking.util.Log
import mobile.banking.util.PreferenceUtil
import mobile.banking.util.Resource
import mobile.banking.util.Util
import retrofit2.Response

/**
 * Uses the Application to read string resources, check network state and build
 * PostLoginRepository; DepositListRepository and LogoutInteractor are supplied later through their
 * setters.
 */
class ApplicationViewModel
constructor(private val application: Application) : BaseViewModel(application) {

    // Declared as var because resetData swaps in a new instance; the public getter below returns
    // whichever instance is current at the moment it is read.
    private var balanceListLiveData = MutableLiveData<Resource<BalanceListResponseModel>>()
    // Public and mutable: getDepositWithoutCache posts loading here and, on failure, posts back
    // the success value it had captured.
    var depositListLiveData = MutableLiveData<Resource<DepositListResponseModel>>()
    // One-shot event for the uncached refresh. Its LOADING status also acts as the in-progress
    // guard in getDepositWithoutCache.
    var depositWithoutCacheListLiveData =
        SingleLiveEvent<Resource<DepositListResponseModel>>()
    private var digitalBalanceLiveData = MutableLiveData<Resource<DigitalBalanceResponseModel>>()
    private var digitalAccountLiveData = MutableLiveData<Resource<DigitalAccountResponseModel>>()


    // Optional: logout checks isInitialized, so logout does nothing until setLogoutInteractor has
    // run.
    private lateinit var logoutInteractor: LogoutInteractor

    // Read without an initialization check, so setDepositListRepository must run before any fetch.
    // An earlier access throws, and most callers catch that in their try blocks.
    private lateinit var repository: DepositListRepository

    private val postLoginRepository = PostLoginRepository(application)

    // Each read returns the current backing field, so an observer that subscribed before resetData
    // stays on the old instance.
    val depositListData: LiveData<Resource<DepositListResponseModel>>
        get() = depositListLiveData

    val digitalAccountData: LiveData<Resource<DigitalAccountResponseModel>>
        get() = digitalAccountLiveData

    val digitalBalanceData: LiveData<Resource<DigitalBalanceResponseModel>>
        get() = digitalBalanceLiveData

    val balanceListData: LiveData<Resource<BalanceListResponseModel>>
        get() = balanceListLiveData



    // Posts loading, then sends a success response with a body to handleSuccessGetDigitalAccount
    // and any other response to handleErrorGetDigitalAccount. A thrown exception posts its message
    // as the error.
    private suspend fun getDigitalAccount() {
        try {
            digitalAccountLiveData.postValue(Resource.loading())
            val response = repository.getDigitalAccount()
            if (response.isSuccessful && response.body() != null) {
                handleSuccessGetDigitalAccount((response))
                return
            } else {
                handleErrorGetDigitalAccount(response)
            }
        } catch (e: Exception) {
            digitalAccountLiveData.postValue(Resource.error(e.message, null))
            Log.e("DepositViewModel", e.message)
        }
    }

    // Runs the fetch on the IO context and returns the Job. The callback is registered with
    // invokeOnCompletion, so it fires whether the job completes, fails or is cancelled, and it may
    // run on a background thread.
    fun getDeposits(onGetDepositCompleted : (() -> Unit)? = null): Job {
        val job= viewModelScope.launch (coroutineContextIO()) {
            try {
                depositListLiveData.postValue(Resource.loading())

                val response = repository.getDepositList()
                if (response.isSuccessful && response.body() != null) {
                    // A child coroutine: the parent Job completes only after it finishes. The
                    // completion callback therefore runs after the deposits are stored, their
                    // balances requested and the list sorted.
                    launch {handleSuccessDepositResponse((response))}
                    return@launch
                } else {
                    // A failed response or an empty body ends up here; the parsed server error
                    // code is posted as a string.
                    handleErrorDepositResponse(response)
                }
            } catch (e: Exception) {
                depositListLiveData.postValue(Resource.error(e.message, null))
                Log.e("DepositViewModel", e.message)
            }

        }
        job.invokeOnCompletion {
            onGetDepositCompleted?.invoke()
        }
        return job
    }


    /**
     * The bank's settings after the login: AndroidAppConfig and the Shaparak hub's address are filled from them.
     */
    fun getPostLoginConfig(): Job =
        viewModelScope.launch(coroutineContextIO()) {
            try {
                // The body is read as raw text and parsed with Gson below. use closes the response
                // body when parsing ends or throws.
                val response = postLoginRepository.getPostLoginConfig()
                if (response.isSuccessful) {
                    response.body()?.use { setPostLoginConfig(Gson().fromJson(it.string(), PostLoginConfigResponse::class.java)) }
                    // Set on any successful HTTP status, even one with a null body. A failed
                    // status or an exception leaves the flag unchanged.
                    DomainSessionData.isPostLoginConfigHasCalledSuccessfully = true
                }
            } catch (e: Exception) {
                Log.e("getPostLoginConfig", e.message)
            }
        }

    // Copies the configuration into the global AndroidAppConfig. Amount lists become lists of each
    // element's toString, or null when absent. Boolean flags use == true, so a missing value
    // counts as false. The promissory limits fall back to 0, and the satchel relation types fall
    // back to an empty list. Cheque book counts, the invoice record limit and customer types are
    // assigned only when present, so a response without them keeps the earlier values.
    private fun setPostLoginConfig(config: PostLoginConfigResponse) {
        AndroidAppConfig.apply {
            chargeCardIrancellAmounts = config.chargeCardIrancell?.map { it.toString() }
            chargeCardMciAmounts = config.chargeCardMci?.map { it.toString() }
            chargeCardRightelAmounts = config.chargeCardRightel?.map { it.toString() }
            chargeCardTaliaAmounts = config.chargeCardTalia?.map { it.toString() }
            chargeTopUpIrancellAmounts = config.chargeTopupIrancell?.map { it.toString() }
            chargeTopUpMciAmounts = config.chargeTopupMci?.map { it.toString() }
            chargeTopUpRightelAmounts = config.chargeTopupRightel?.map { it.toString() }
            chargeTopUpTaliaAmounts = config.chargeTopupTalia?.map { it.toString() }
            newCardIssueCommissionAmount = config.newCardIssueCommissionAmount
            isNewCardIssueCommissionEnabled = config.newCardIssueCommissionEnabled == true
            deliverCodeNeededForCardIssue = config.deliverCodeNeededForCardIssue == true
            sayyadBankCodes = config.pichakSupportedBanks
            sayyadReasons = config.pichakReasons
            satchelExecutionRelationTypes = config.relationTypesForSatchelExecution.orEmpty().map { it.toString() }
            mbsInfinityValue = config.mbsInfinityValue
            config.chakadCheckBookCounts?.let { chakadChequeBookSheetCounts = it }
            cardPrintCommissionAmount = config.cardPrintCommissionAmount
            isCardPrintCommissionEnabled = config.cardPrintCommissionEnabled == true
            neoBankDepositTypes = config.neoConfigs?.depositTypes?.map { NeoBankDepositTypeDomainModel(it.name, it.type, it.hasInterest) }
            updateMobileNumberExpirationTimeInSecond = config.updateMobileNumberExpirationTimeInSecond
            config.invoiceMaxRecordCount?.let { invoiceMaxRecordCount = it }
            promissoryMinimumAmount = config.minimumPromissoryAmount ?: 0
            promissoryMaximumAmount = config.maximumPromissoryAmount ?: 0
            promissoryOtherParticipantAllowed = config.promissoryOtherParticipantAllowed == true
            config.customerTypeList?.let { types -> customerTypeList = types.map { CustomerTypeResponseDomainEntity(it.code, it.codeLength) } }
        }
        // Stored in DomainSessionData rather than AndroidAppConfig. A null in the response clears
        // any earlier address.
        DomainSessionData.shaparakHubAddress = config.shaparakHubAddress
    }

    // Refreshes the list while bypassing the repository cache. It runs on viewModelScope's default
    // dispatcher and moves only the network call to IO. It proceeds only when the current list is
    // a SUCCESS and no uncached refresh is already LOADING. Otherwise it returns without posting
    // anything.
    fun getDepositWithoutCache() {
        viewModelScope.launch {
            try {
                val currentDeposit = depositListLiveData.value ?: return@launch
                if (currentDeposit.status != Resource.Status.SUCCESS)
                    return@launch
                if (depositWithoutCacheListLiveData.value?.status == Resource.Status.LOADING)
                    return@launch   //service call in progress

                // Both streams show loading: the list screen through depositListLiveData and the
                // request state through the event.
                depositListLiveData.postValue(Resource.loading())  //update portfolio list
                depositWithoutCacheListLiveData.postValue(Resource.loading())  //service call in progress
                val response = withContext(Dispatchers.IO) {
                    repository.getDepositListWithoutCache()
                }
                response.apply {
                    if (isSuccessful) {
                        // A null body makes this cast throw. The catch below then posts the
                        // generic try-again message.
                        val responseModel = response.body() as DepositListResponseModel
                        depositWithoutCacheListLiveData.postValue(Resource.success(responseModel))
                        // Passes the response through the same path as getDeposits: store the
                        // deposits, fetch balances and sort. The call suspends until all of that
                        // is done.
                        handleSuccessDepositResponse(response, true)
                    } else {
                        val errorData = convertErrorBody(response)
                        depositWithoutCacheListLiveData.postValue(
                            Resource.error(
                                errorData.errorCode.toString(),
                                null
                            )
                        )
                        // currentDeposit was captured before loading was posted, so observers
                        // return to the last good list rather than staying on loading.
                        depositListLiveData.postValue(currentDeposit)  //preserve previous value
                    }
                }
            } catch (e: Exception) {
                depositWithoutCacheListLiveData.postValue(
                    Resource.error(
                        application.getString(R.string.general_error_try_again_message),
                        null
                    )
                )
                Log.e("DepositViewModel", e.message)
            }
        }
    }

    // Offline, it posts error "12164" and marks every listed deposit as failed, without calling
    // the server. When online, it updates the deposits in SessionData from the balance response.
    // An exception is only logged, and no state is posted for it.
    suspend fun getBalanceOfDeposits(deposits: ArrayList<String>) {
        try {

            val isNetworkAvailable = Util.isNetworkAvailable(application)
            if (!isNetworkAvailable) {
                balanceListLiveData.postValue(Resource.error("12164", null))
                // An empty map sends every number down the failed branch of setBalanceToDeposits.
                setBalanceToDeposits(deposits, HashMap())
                return
            }

            val response = repository.getAmountOfDeposits(deposits)

            if (response.isSuccessful)
                handleSuccessBalanceResponse(deposits, response)
            else
                handleErrorBalanceResponse(deposits, response)
        } catch (e: Exception) {
            Log.e("getBalanceOfDeposits", e.message)
        }
    }

    // Single-number overload. It wraps the number in a one-item list and runs the suspend version
    // on the IO context.
    fun getBalanceOfDeposits(deposit: String) {
        viewModelScope.launch(coroutineContextIO()) {
            val deposits = arrayListOf(deposit)
            getBalanceOfDeposits(deposits)
        }

    }

    // Ignores a null body or any type other than DepositListResponseModel. Null deposits are
    // treated as an empty list: success is still posted and the balance request carries no
    // numbers. Each deposit is stored in SessionData under its number, so a repeated number keeps
    // the last entry.
    private suspend fun handleSuccessDepositResponse(
        response: Response<*>?,
        refreshDeposit: Boolean = false
    ) {
        response?.let {
            var responseBodyModel = it.body() ?: return
            try {
                if (responseBodyModel !is DepositListResponseModel)
                    return

                val depositsData = responseBodyModel.deposits ?: ArrayList()
                val depositsNumbers = ArrayList<String>()
                for (i in 0 until depositsData.size) {
                    depositsNumbers.add(depositsData[i].depositNumber)
                    // If any deposit has an active satchel, the preference is set and the setting
                    // list is told to refresh. An inactive satchel never clears these flags.
                    if (depositsData[i].isSatchelActive) {
                        PreferenceUtil.setBooleanValue(Keys.getKeyCheckUserHasSatchel(), true)
                        if (!SettingListActivity.forceRefreshList)
                            SettingListActivity.forceRefreshList = true
                    }
                    SessionData.putDeposit(
                        depositsData[i].depositNumber,
                        depositsData[i].convertToDepositModel()
                    )
                }

                // Posted before balances arrive, so observers see the list first. Amounts follow
                // through balanceListData and the deposits stored in SessionData.
                depositListLiveData.postValue(Resource.success(responseBodyModel))
                // Balances are written into the session deposits before sortDeposits runs, so the
                // copies it persists already carry the amounts.
                getBalanceOfDeposits(depositsNumbers)
                sortDeposits()
            } catch (e: Exception) {
                Log.e(null, e.message)
            }
        }
    }

    // Only the parsed error code is posted. The deposits already in SessionData are left as they
    // were.
    private fun handleErrorDepositResponse(response: Response<*>?) {
        try {
            val errorData = convertErrorBody(response)
            depositListLiveData.postValue(Resource.error(errorData.errorCode.toString(), null))

        } catch (e: Exception) {
            Log.e("handleErrorDepositResponse", e.message)
        }
    }


    // Indexes the balances by deposit number, with the last entry winning for a repeated number,
    // and then updates only the numbers that were requested. For example, if A and B are requested
    // and the response holds a successful balance for A only, A gets its amounts and B is marked
    // failed. The deposit list screen's forceRefresh flag is raised before success is posted.
    private fun handleSuccessBalanceResponse(
        depositsNumbers: ArrayList<String>,
        response: Response<*>?
    ) {
        response?.let {
            var responseBodyModel = it.body() ?: return
            try {
                if (responseBodyModel !is BalanceListResponseModel)
                    return

                val balanceHashMap = HashMap<String, DepositBalanceModel>()

                val balances = responseBodyModel.balances
                if (balances != null) {
                    for (balance in balances) {
                        val dNumber = balance.depositNumber ?: ""
                        balanceHashMap[dNumber] = balance
                    }
                }

                setBalanceToDeposits(depositsNumbers, balanceHashMap)
                DepositListActivity2.forceRefresh = true

                balanceListLiveData.postValue(Resource.success(responseBodyModel))
            } catch (e: Exception) {
                Log.e(null, e.message)
            }
        }
    }

    // Every requested deposit is marked failed before the error is posted, so the list never keeps
    // stale amounts next to an error state. If this step throws, "-100" is posted instead.
    private fun handleErrorBalanceResponse(
        depositsNumbers: ArrayList<String>,
        response: Response<*>?
    ) {
        try {
            setBalanceToDeposits(depositsNumbers, HashMap())

            val errorData = convertErrorBody(response)
            balanceListLiveData.postValue(Resource.error(errorData.errorCode.toString(), null))

        } catch (e: Exception) {
            Log.e("handleErrorDepositResponse", e.message)
            balanceListLiveData.postValue(Resource.error("-100", null))
        }
    }

    // Numbers not present in SessionData are skipped. A missing balance, or one whose isSuccess is
    // not true, marks the deposit failed. A successful balance with null amount infos leaves the
    // deposit unchanged. Each deposit is changed in place and put back under its own number.
    private fun setBalanceToDeposits(
        depositsNumbers: ArrayList<String>,
        balanceHashMap: HashMap<String, DepositBalanceModel>
    ) {
        try {
            for (dNumber in depositsNumbers) {
                var deposit: Deposit? = SessionData.getAllDeposits().getOrDefault(dNumber, null)
                if (deposit == null)
                    continue
                var balanceData = balanceHashMap.getOrDefault(dNumber, null)

                if (balanceData == null || balanceData.isSuccess != true) {
                    setDepositAmountOnFailed(deposit)
                } else {
                    val depositAmounts = balanceData.depositAmountInfos
                    if (depositAmounts != null)
                        setDepositAmountOnSuccess(deposit, depositAmounts)
                }

                SessionData.putDeposit(dNumber, deposit)
            }

        } catch (e: Exception) {
            Log.e("setBalanceToDeposit", e.message)
        }
    }

    // Error 850100 clears the stored POD number and re-sorts. Any other error rebuilds the digital
    // account from the stored number, adds it to the session, sorts and requests its balance. Both
    // branches then post the parsed error code, and an exception posts "-100".
    private fun handleErrorGetDigitalAccount(response: Response<*>?) {
        try {
            val errorData = convertErrorBody(response)
            if (errorData?.errorCode == 850100) {
                removeDigitalAccountFromCache()
                sortDeposits()
            } else {
                // The rebuilt item carries only the POD kind and the deposit number, so its
                // balance comes from the request that follows.
                val cachedDigital = getDigitalFromCache()
                if (cachedDigital != null) {
                    SessionData.putDeposit(
                        cachedDigital.depositNumber,
                        cachedDigital.convertToDepositModel()
                    )
                    sortDeposits()
                    getBalanceOfDigitalAccount(cachedDigital.depositNumber)
                }
            }

            digitalAccountLiveData.postValue(Resource.error(errorData.errorCode.toString(), null))

        } catch (e: Exception) {
            Log.e("handleErrorGetDigitalAccount", e.message)
            digitalAccountLiveData.postValue(Resource.error("-100", null))
        }
    }

    // Converts accountInfo into a deposit item. It saves the item's number in preferences under
    // the KIND_POD key, so the error path can rebuild the account later. It then stores the item
    // in SessionData, sorts, posts success and requests the balance. A missing body or accountInfo
    // does nothing and posts nothing.
    private fun handleSuccessGetDigitalAccount(response: Response<DigitalAccountResponseModel>) {
        try {
            val responseBodyModel = response.body()
            val accountInfo = responseBodyModel?.accountInfo
            val digitalItem = if (responseBodyModel != null && accountInfo != null) {
                accountInfo.convertToDepositItem(responseBodyModel.accountInfo)
            } else null

            digitalItem?.let {
                // With three deposits already in the session, the digital item gets sequence 3.
                // sortDeposits may later replace this with a persisted sequence.
                it.sequence = SessionData.getAllDeposits().size //place after existing deposits
                PreferenceUtil.setStringValue(
                    DepositItemResponseModel.KIND_POD,
                    it.depositNumber
                )
                SessionData.putDeposit(
                    digitalItem.depositNumber,
                    digitalItem.convertToDepositModel()
                )
                sortDeposits()
                digitalAccountLiveData.postValue(Resource.success(responseBodyModel))
                getBalanceOfDigitalAccount(it.depositNumber)
            }

        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    // Launched in a standalone CoroutineScope, so it is not cancelled together with
    // viewModelScope. Offline, it posts "12164" but leaves the deposit's state unchanged. The
    // surrounding try only covers launching the coroutine, not the work inside it.
    fun getBalanceOfDigitalAccount(depositNumber: String) {
        try {
            CoroutineScope(coroutineContextIO()).launch {

                val isNetworkAvailable = Util.isNetworkAvailable(application)
                if (!isNetworkAvailable) {
                    digitalBalanceLiveData.postValue(Resource.error("12164", null))
                    return@launch
                }

                val response = repository.getDigitalAccountBalance()

                // The success or error handler runs on the IO dispatcher and changes the session
                // deposit there.
                withContext(Dispatchers.IO) {
                    if (response.isSuccessful)
                        handleSuccessGetBalanceOfDigitalAccount(
                            response,
                            depositNumber
                        ) else
                        handleErrorGetBalanceOfDigitalAccount(response, depositNumber)
                }
            }
        } catch (e: Exception) {
            Log.e("getBalanceOfDigitalAccount", e.message)
            handleErrorGetBalanceOfDigitalAccount(depositNumber = depositNumber)
        }

    }

    // Marks the session deposit as failed but with withdraw access, and then posts the parsed
    // error code. When called without a response, the posted code comes from whatever
    // convertErrorBody returns for a null response.
    internal fun handleErrorGetBalanceOfDigitalAccount(
        response: Response<*>? = null,
        depositNumber: String
    ) {
        try {
            applyFailedUpdateBalanceOnDigitalAccount(
                SessionData.getAllDeposits().get(depositNumber)
            )
            val errorData = convertErrorBody(response)
            digitalBalanceLiveData.postValue(Resource.error(errorData.errorCode.toString(), null))

        } catch (e: Exception) {
            Log.e("handleErrorGetBalanceOfDigitalAccount", e.message)
            digitalBalanceLiveData.postValue(Resource.error("-100", null))
        }

    }

    // Acts only when the deposit is still in SessionData. A null body sets amount and currency to
    // null, yet marks the deposit UPDATED and posts an empty model.
    internal fun handleSuccessGetBalanceOfDigitalAccount(
        response: Response<DigitalBalanceResponseModel>,
        depositNumber: String
    ) {
        val balanceData: DigitalBalanceResponseModel? = response.body()
        val cachedDigitalDeposit = SessionData.getAllDeposits().get(depositNumber)
        cachedDigitalDeposit?.let {
            applyBalanceOnDigitalAccount(it, balanceData?.podAccountBalance)
            digitalBalanceLiveData.postValue(Resource.success(balanceData ?: DigitalBalanceResponseModel()))
        }
    }

    // KIND_POD is used both as the preference key and, parsed to Int, as the item's kind. A
    // missing or empty stored number returns null; the empty case is what
    // removeDigitalAccountFromCache leaves behind.
    private fun getDigitalFromCache(): DepositItemResponseModel? {
        try {
            val cachedDigitalDepositNumber =
                PreferenceUtil.getStringValue(DepositItemResponseModel.KIND_POD)
                ?: return null
            if (cachedDigitalDepositNumber.isNotEmpty()) {
                val digitalDeposit = DepositItemResponseModel()
                digitalDeposit.kind = DepositItemResponseModel.KIND_POD.toInt()
                digitalDeposit.depositNumber = cachedDigitalDepositNumber
                return digitalDeposit
            }
        } catch (e: Exception) {
            Log.e("getDigitalFromCache", e.message)
        }
        return null
    }

    // Clears only the stored number. A digital deposit already in SessionData stays there.
    private fun removeDigitalAccountFromCache() {
        try {
            PreferenceUtil.setStringValue(DepositItemResponseModel.KIND_POD, "")
        } catch (e: Exception) {
            Log.e("removeDigitalAccountFromCache", e.message)
        }

    }

    // Gives new deposits sequences that continue after lastSequence: with lastSequence 4, two new
    // deposits get 5 and 6. When nothing matched a persisted sequence, lastSequence is -1, so they
    // start at 0. Deposits always go into the session. They are persisted only for a non-temporary
    // customer with a manager, and each persist failure is logged and skipped.
    private fun putNewDeposits(
        newDepositList: ArrayList<Deposit>,
        lastSequence: Int,
        manager: DepositManager?
    ) {
        for (i in newDepositList.indices) {

            try {
                Log.i(
                    "putNewDeposits",
                    "deposit number:" + newDepositList[i].number
                )


                newDepositList[i].sequence = lastSequence + i + 1

                SessionData.putDeposit(
                    newDepositList[i].number,
                    newDepositList[i]
                )

                //region persist new deposit
                if (SessionData.isTempCustomer() || manager == null)
                    continue //not persist
                try {
                    manager.persist(newDepositList[i])
                } catch (e: Exception) {
                    Log.i(
                        "putNewDeposits",
                        "Exception in persist deposit " + newDepositList[i].number
                    )
                }

                //endregion
            } catch (e: Exception) {
                Log.i("putNewDeposits", e.message)
            }
        }
    }

    // Assigns sequences and aliases rather than reordering a collection. Every persisted Deposit
    // is hard-deleted and only the current session deposits are persisted again, so deposits that
    // are not in the session drop out of the database. For a temporary customer, nothing is
    // re-persisted. The session map is cleared and refilled, with the POD deposit handled last.
    // Deposits already known keep their stored sequence and alias, and unseen ones get numbers
    // after the highest kept sequence.
    private fun sortDeposits() {
        try {
            val depositManager = EntityManager.getInstance().getDepositManager() as DepositManager
            // retrieve all session data deposits
            val inputSessionDeposits = SessionData.getAllDeposits().values
            // get digital deposit from session deposits
            val digitalAccountDeposit = inputSessionDeposits.firstOrNull {
                it.kind == DepositItemResponseModel.KIND_POD
            }
            // retrieve other deposits from session deposits
            val otherDeposits = inputSessionDeposits.filter {
                it.kind != DepositItemResponseModel.KIND_POD
            }
            // Built as separate lists before the session map is cleared, so the deposits survive
            // that clear.
            val resultSessionDeposits = ArrayList(otherDeposits)
            // if user had a digital account, added at end of list
            digitalAccountDeposit?.let {
                Log.i("sortDeposits", "digitalAccountNumber: ${it.number}")
                resultSessionDeposits.add(it)
            }

            // get persistent deposits from database
            val persistedDeposits: Array<Entity>? =
                depositManager.getEntities(Deposit::class.java, null)
            // Sequence and alias are captured per number before the row is deleted, because they
            // are the only persisted values carried over.
            val lastSequences = HashMap<String, Int>()
            val lastAliases = HashMap<String, String>()
            if (persistedDeposits != null) {
                var lastDeposit: Deposit
                for (anEntity in persistedDeposits) {
                    if (anEntity != null) {
                        try {
                            lastDeposit = anEntity as Deposit
                            lastSequences[lastDeposit.number] = lastDeposit.sequence
                            lastAliases[lastDeposit.number] = lastDeposit.alias
                            depositManager.hardDelete(lastDeposit)
                        } catch (e: Exception) {
                            Log.e(null, e.message)
                        }

                    }
                }
            }

            Log.i("sortDeposits", "Clear All Session Deposits")
            SessionData.getAllDeposits().clear() //clear all deposit from session

            //region set sequence numbers to sort with
            var maxSequence = -1
            val newDepositList = ArrayList<Deposit>()
            for (i in resultSessionDeposits.indices) {
                Log.i("sortDeposits", "Deposit:" + resultSessionDeposits[i].number)
                Log.i("sortDeposits", "Size: " + resultSessionDeposits.size)

                // The persisted alias replaces the incoming one. A saved custom name, applied
                // next, wins over both.
                resultSessionDeposits[i].alias = lastAliases[resultSessionDeposits[i].number]
                    ?: resultSessionDeposits[i].alias

                // apply saved custom names to deposits
                val destDepositNamesHashtable =
                    SessionData.destDepositNames
                if (destDepositNamesHashtable != null) {
                    // remove consumes the custom name, so it is applied once and then dropped from
                    // destDepositNames.
                    val customName =
                        destDepositNamesHashtable.remove(resultSessionDeposits[i].number)
                    if (customName != null)
                        resultSessionDeposits[i].alias = customName
                }

                if (lastSequences.containsKey(
                        resultSessionDeposits[i].number
                    )
                ) {
                    lastSequences[resultSessionDeposits[i].number]?.let {
                        resultSessionDeposits[i].sequence = it //add last deposit sequence
                    }
                    // -1 means no sequence has been kept yet. For kept sequences 2, 5 and 3,
                    // maxSequence ends at 5, and new deposits then receive 6, 7 and so on.
                    if (maxSequence != -1 && maxSequence < resultSessionDeposits[i].sequence)
                        maxSequence = resultSessionDeposits[i].sequence  //find max sequence
                    else if (maxSequence == -1)
                        maxSequence = resultSessionDeposits[i].sequence  //find max sequence
                } else {
                    newDepositList.add(resultSessionDeposits[i])
                }
                //endregion
                //region persist deposit

                if (SessionData.isTempCustomer()) {
                    Log.i("sortDeposits", "Not allowed to persist deposit")
                } else {
                    Log.i("sortDeposits", "Allowed to persist deposit")
                    try {
                        depositManager.persist(resultSessionDeposits[i])
                    } catch (e: Exception) {
                        Log.i("sortDeposits", "Exception on persisting deposit")
                    }

                }
                //endregion
                SessionData.putDeposit(
                    resultSessionDeposits[i].number,
                    resultSessionDeposits[i]
                )
            }
            //region new deposits
            putNewDeposits(newDepositList, maxSequence, depositManager)
            //endregion
        } catch (e: Exception) {
            Log.e("sortDeposits", e.message)
        } finally {
            Log.i("sortDeposits", "sort deposit completed")
        }
    }

    // Clears every stored amount and currency, shows the update-error text as both amount and
    // withdrawable amount, and flags FAILED_UPDATE.
    private fun setDepositAmountOnFailed(deposit: Deposit?) {
        deposit?.let {
            it.setAllAmounts(null)
            it.amount = application.getString(R.string.deposit_amount_update_error)
            it.withdrawableAmount = application.getString(R.string.deposit_amount_update_error)
            it.currency = null
            it.depositAmountState = DepositAmountState.FAILED_UPDATE
        }
    }

    // Unlike setDepositAmountOnFailed, this keeps the currency and withdrawable amount and still
    // grants withdraw access.
    private fun applyFailedUpdateBalanceOnDigitalAccount(digitalDeposit: Deposit?) {
        try {
            digitalDeposit?.let {
                it.amount = application.getString(R.string.deposit_amount_update_error)
                it.isHaveWithdrawAccess = true
                it.isWithdrawPossibility = true
                it.depositAmountState = DepositAmountState.FAILED_UPDATE
                SessionData.putDeposit(it.number, it)
            }
        } catch (e: Exception) {
            Log.e("applyFailedBalanceOnDigital", e.message)
        }
    }

    // Amount and currency come straight from the POD balance; a null balance sets both to null.
    // The state is always UPDATED and withdrawal is always allowed.
    private fun applyBalanceOnDigitalAccount(
        digitalDeposit: Deposit?,
        balance: PodAccountBalance?
    ) {
        try {
            digitalDeposit?.let {
                it.amount = balance?.amount
                it.currency = balance?.currency?.code?.toString()
                it.depositAmountState = DepositAmountState.UPDATED
                it.isHaveWithdrawAccess = true
                it.isWithdrawPossibility = true
                SessionData.putDeposit(it.number, it)
            }
        } catch (e: Exception) {
            Log.e("applyBalanceOnDigital", e.message)
        }
    }

    // An empty list is shown as a failed update. Otherwise the full list is stored, and the first
    // entry alone supplies amount, currency and withdrawable amount. With two entries, for
    // example, only the first one's values appear in the main fields.
    private fun setDepositAmountOnSuccess(deposit: Deposit?, depositAmounts: ArrayList<AmountInfo>) {
        deposit?.let {
            try {
                if (depositAmounts.isNullOrEmpty()) {
                    it.amount = application.getString(R.string.deposit_amount_update_error)
                    it.depositAmountState = DepositAmountState.FAILED_UPDATE
                    it.withdrawableAmount = application.getString(R.string.deposit_amount_update_error)
                    it.currency = null
                } else {
                    it.setAllAmounts(depositAmounts.toMutableList())
                    it.amount = depositAmounts[0].amount
                    it.currency = depositAmounts[0].currencyISOCode
                    it.withdrawableAmount = depositAmounts[0].withdrawableAmount
                    it.depositAmountState = DepositAmountState.UPDATED
                }

            } catch (e: Exception) {
                Log.e(null, e.message)
            }
        }
    }

    // Replaces four streams with new, empty instances, but leaves the uncached-refresh event in
    // place. Observers must subscribe again through the getters to see later posts.
    fun resetData() {
        try {

            balanceListLiveData = MutableLiveData()
            depositListLiveData = MutableLiveData()
            digitalBalanceLiveData = MutableLiveData()
            digitalAccountLiveData = MutableLiveData()

        } catch (e: Exception) {
            Log.e("Reset ApplicationData", e.message)
        }
    }

    // Does nothing if setLogoutInteractor was never called.
    fun logout() {
        viewModelScope.launch {
            if (::logoutInteractor.isInitialized)
                logoutInteractor.executeLogout()
        }
    }

    // Parses the JSON error body into an ErrorResponseDomainEntity. Reading errorBody consumes it,
    // so a second call on the same response falls back. Any failure returns code -100, the
    // server-error text and the current time.
    private fun convertErrorBody(response: Response<*>?): ErrorResponseDomainEntity {
        try {
            val gson = GsonBuilder().create()
            val errorResponseModel: ErrorResponseDomainEntity =
                gson.fromJson(
                    response?.errorBody()?.string(),
                    ErrorResponseDomainEntity::class.java
                )
            return errorResponseModel
        } catch (e: Exception) {
            return ErrorResponseDomainEntity(
                errorMessage = application.getString(R.string.server_error),
                errorCode = -100,
                timestamp = System.currentTimeMillis(),
            )
        }
    }

    // Public entry point that runs the suspend balance fetch on the IO context for several numbers
    // at once.
    fun updateDepositBalances(deposits: ArrayList<String>) {
        viewModelScope.launch(coroutineContextIO()) {
            getBalanceOfDeposits(deposits)
        }
    }

    // Must run before any deposit, balance or digital-account fetch, because repository is
    // lateinit.
    fun setDepositListRepository(depositListRepository: DepositListRepository) {
        repository = depositListRepository
    }

    // Makes logout effective; without it, logout does nothing.
    fun setLogoutInteractor(logoutUseCase: LogoutInteractor) {
        logoutInteractor = logoutUseCase
    }

}
