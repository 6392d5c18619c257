/*
 * Looks up one cheque sheet by its Sayad id through PostLoginApiService and hands back the raw
 * Retrofit Response, with headers built at call time.
 */
package mobile.banking.repository

import android.app.Application
import javax.inject.Inject
import javax.inject.Named
import mobile.banking.data.util.headerMap
import mobile.banking.rest.entity.sayyad.ChequeSayadIdInquiryResponseModel
import mobile.banking.rest.service.apiService.PostLoginApiService
import retrofit2.Response
import retrofit2.Retrofit

/**
 * A cheque sheet looked up by its Sayad id, for the cheque register form.
 */
class ChequeBySayadIdRepository @Inject constructor(
    private val application: Application,
    @Named("data-module-default-retrofit") retrofit: Retrofit
) {
    /**
     * Built once per repository instance from the named Retrofit, rather than injected directly
     * like the service in most other repositories.
     */
    private val apiService = retrofit.create(PostLoginApiService::class.java)

    suspend fun searchChequeBySayadId(sayadId: String): Response<ChequeSayadIdInquiryResponseModel> =
        apiService.searchChequeBySayadId(headerMap(application), sayadId)
}
