/*
 * Declares the data-layer contract for reference lists (cities, educations, jobs, marriage
 * statuses, religions, states) and two branch lists, each returned as a Flow of Result that
 * callers collect.
 */
package mobile.banking.data.general.repository.abstraction

import kotlinx.coroutines.flow.Flow

import mobile.banking.data.common.api.Result
import mobile.banking.data.general.model.BranchDomainEntity
import mobile.banking.data.general.model.EsbBranchDomainEntity
import mobile.banking.data.general.model.GeneralCategoryItemResponseDomainEntity

interface GeneralRepository {
    /**
     * The state argument has the same type as the items fetchStates returns, so an entry from that
     * list can be passed here, and it may be null.
     */
    fun fetchCities(state: GeneralCategoryItemResponseDomainEntity?): Flow<Result<List<GeneralCategoryItemResponseDomainEntity>>>

    fun fetchEducations(): Flow<Result<List<GeneralCategoryItemResponseDomainEntity>>>

    fun fetchJobs(): Flow<Result<List<GeneralCategoryItemResponseDomainEntity>>>

    fun fetchMarriageStatus(): Flow<Result<List<GeneralCategoryItemResponseDomainEntity>>>

    fun fetchReligions(): Flow<Result<List<GeneralCategoryItemResponseDomainEntity>>>

    fun fetchStates(): Flow<Result<List<GeneralCategoryItemResponseDomainEntity>>>

    fun getBranchList(): Flow<Result<List<BranchDomainEntity>>>

    fun getEsbBranchList(): Flow<Result<List<EsbBranchDomainEntity>>>
}
