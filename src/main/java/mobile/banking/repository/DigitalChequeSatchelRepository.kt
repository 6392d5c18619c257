/*
 * Exposes the satchel's digital cheques as a Paging 3 flow. A Pager builds a
 * DigitalChequeSatchelPagingSource, which gets the Application and the service, and loads pages of
 * ten.
 */
package mobile.banking.repository

import android.app.Application

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import mobile.banking.rest.entity.chakad.DigitalChequeSatchelModel
import mobile.banking.rest.service.apiService.DigitalChequeSatchelApiService
import mobile.banking.viewmodel.DigitalChequeSatchelPagingSource

/**
 * The digital cheques in the customer's satchel (cartable), page by page.
 */
class DigitalChequeSatchelRepository @Inject constructor(
    private val application: Application,
    private val apiService: DigitalChequeSatchelApiService
) {

    fun getCheques(): Flow<PagingData<DigitalChequeSatchelModel>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE)) {
            // The factory runs again each time the Pager needs a new source, such as after
            // invalidation, so every source starts fresh. PAGE_SIZE is passed in so the source and
            // the PagingConfig agree.
            DigitalChequeSatchelPagingSource(application, apiService, PAGE_SIZE)
        }.flow

    companion object {
        const val PAGE_SIZE = 10
    }
}
