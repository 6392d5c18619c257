/*
 * Retrofit service for read-only reference lookups. Six calls fetch category lists for marriage
 * status, jobs, states, cities, education and religion, and two calls fetch branch directories.
 * Every call is a suspend GET that takes the whole header map from the caller, so authentication
 * and any other headers are built outside this interface.
 */
package mobile.banking.data.general.api.abstraction

import mobile.banking.data.general.api.model.BranchListResponseApiEntity
import mobile.banking.data.general.api.model.EsbBranchListResponseApiEntity
import mobile.banking.data.general.api.model.GeneralCategoryResponseApiEntity
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface GeneralWebService {

    @GET("general/marriage-category")
    suspend fun fetchMarriageStatus(@HeaderMap headers: MutableMap<String, String>): GeneralCategoryResponseApiEntity

    @GET("general/job-category")
    suspend fun fetchJobs(@HeaderMap headers: MutableMap<String, String>): GeneralCategoryResponseApiEntity

    @GET("general/state-category")
    suspend fun fetchStates(@HeaderMap headers: MutableMap<String, String>): GeneralCategoryResponseApiEntity

    /**
     * This is the only lookup with an extra argument: stateId goes into the query string. The
     * response has the same category shape as the other category calls.
     */
    @GET("general/city-category")
    suspend fun fetchCities(
        @HeaderMap headers: MutableMap<String, String>,
        @Query("stateId") stateId: String
    ): GeneralCategoryResponseApiEntity

    @GET("general/education-category")
    suspend fun fetchEducations(@HeaderMap headers: MutableMap<String, String>): GeneralCategoryResponseApiEntity

    @GET("general/religion-category")
    suspend fun fetchReligions(@HeaderMap headers: MutableMap<String, String>): GeneralCategoryResponseApiEntity

    @GET("general/real-branches")
    suspend fun getBranchList(@HeaderMap headers: MutableMap<String, String>): BranchListResponseApiEntity

    /**
     * Differs from getBranchList in both path and response type, and its result is converted by
     * EsbBranchListResponseMapper.
     */
    @GET("branch/with-detail")
    suspend fun getEsbBranchList(@HeaderMap headers: MutableMap<String, String>): EsbBranchListResponseApiEntity

}
