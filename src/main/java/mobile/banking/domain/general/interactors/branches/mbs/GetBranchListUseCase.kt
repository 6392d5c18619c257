/*
 * Gives the branch list as one Result: from DomainSessionData's cache when it is set, otherwise
 * from the web service. The cache is filled only on success.
 */
package mobile.banking.domain.general.interactors.branches.mbs

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.common.api.Result
import mobile.banking.data.common.di.coroutine.IoDispatcher
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.data.general.api.abstraction.GeneralWebService
import mobile.banking.data.general.model.BranchDomainEntity
import mobile.banking.data.util.headerMap
import mobile.banking.data.util.safeApiDataSourceCall

/**
 * The bank's branches (general/real-branches), kept in the session's branch list; asked once a session.
 */
class GetBranchListUseCase @Inject constructor(
    private val application: Application,
    private val webService: GeneralWebService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    operator fun invoke(): Flow<Result<List<BranchDomainEntity>>> = flow {
        // A cached list, even an empty one, is emitted, and the flow returns without a network
        // call.
        DomainSessionData.branchList?.let {
            emit(Result.Success(it))
            return@flow
        }
        val result = safeApiDataSourceCall(ioDispatcher) {
            // A null branches field becomes an empty list, and each item keeps only its code and
            // name.
            webService.getBranchList(headerMap(application).toMutableMap()).branches.orEmpty().map { BranchDomainEntity(it.code, it.name) }
        }
        // Errors are not cached, so the next collection calls the network again. A successful
        // empty list is cached and served from then on.
        if (result is Result.Success)
            DomainSessionData.branchList = result.data
        emit(result)
    }
}
