/*
 * Wraps PromissoryApiService. Six suspend calls pass headerMap headers plus the request entity and
 * return whatever the service returns. getMyPromissoryInquiry exposes the customer's notes as a
 * Paging Flow: its Pager builds a new MyPromissoryPagingSource whenever it needs one, and that
 * source pulls pages one at a time, turning failures into LoadResult.Error instead of throwing.
 */
package mobile.banking.repository

import android.app.Application

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import mobile.banking.data.util.headerMap
import mobile.banking.rest.entity.DigitalCertificateInquiryForPromissoryInputEntity
import mobile.banking.rest.entity.PromissoryGuaranteeFinalizeRequestEntity
import mobile.banking.rest.entity.PromissoryGuaranteeRegisterRequestEntity
import mobile.banking.rest.entity.PromissoryInquiryModel
import mobile.banking.rest.entity.PromissoryListRequestApiEntity
import mobile.banking.rest.entity.PromissoryRequestFinalizeEntity
import mobile.banking.rest.entity.PromissoryRequestInputEntity
import mobile.banking.rest.entity.PromissoryRequestInquiryEntity
import mobile.banking.rest.service.apiService.PromissoryApiService

/**
 * The digital promissory notes: issue, finalize, inquiry, guarantee and the paged list of my notes.
 */
class PromissoryRepository @Inject constructor(
    private val application: Application,
    private val promissoryApiService: PromissoryApiService
) {

    suspend fun promissoryRequest(request: PromissoryRequestInputEntity) =
        promissoryApiService.promissoryRequest(headerMap(application), request)

    suspend fun promissoryFinalize(request: PromissoryRequestFinalizeEntity) =
        promissoryApiService.promissoryFinalize(headerMap(application), request)

    suspend fun promissoryInquiry(request: PromissoryRequestInquiryEntity) =
        promissoryApiService.promissoryInquiry(headerMap(application), request)

    suspend fun promissoryGuaranteeRegister(request: PromissoryGuaranteeRegisterRequestEntity) =
        promissoryApiService.promissoryGuaranteeRegister(headerMap(application), request)

    suspend fun promissoryGuaranteeFinalize(request: PromissoryGuaranteeFinalizeRequestEntity) =
        promissoryApiService.promissoryGuaranteeFinalize(headerMap(application), request)

    suspend fun digitalCertificateInquiry(request: DigitalCertificateInquiryForPromissoryInputEntity) =
        promissoryApiService.digitalCertificateInquiryForPromissory(headerMap(application), request)

    /**
     * initialLoadSize equals pageSize, so the first load is the same size as later ones. The
     * request carries only a page number, and load's nextKey test assumes every page is pageSize
     * long.
     */
    fun getMyPromissoryInquiry(pageSize: Int): Flow<PagingData<PromissoryInquiryModel>> =
        Pager(PagingConfig(pageSize = pageSize, initialLoadSize = pageSize)) {
            MyPromissoryPagingSource(pageSize)
        }.flow

    /**
     * Pages are numbered from 1; the answer's count (all my notes) tells whether another page follows.
     */
    private inner class MyPromissoryPagingSource(private val pageSize: Int) : PagingSource<Int, PromissoryInquiryModel>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PromissoryInquiryModel> =
            try {
                // A null key means the first load, so loading starts at page 1.
                val page = params.key ?: 1
                val response = promissoryApiService.getMyPromissoryInquiry(
                    headerMap(application), PromissoryListRequestApiEntity(page)
                )
                // With pageSize 10 and count 25, page 1 gives prev null and next 2 (10 < 25), and
                // page 2 gives next 3 (20 < 25). Page 3 gives next null, since 30 is not below 25.
                // A count of 0 ends the list after page 1.
                LoadResult.Page(
                    data = response.promissoryList.orEmpty(),
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (page * pageSize < response.count) page + 1 else null
                )
            } catch (e: Exception) {
                // Any exception becomes an Error result, which Paging reports through its load
                // state instead of rethrowing.
                LoadResult.Error(e)
            }

        /**
         * Returning null makes a refresh restart from page 1, not from near the current scroll
         * position.
         */
        override fun getRefreshKey(state: PagingState<Int, PromissoryInquiryModel>): Int? = null
    }
}
