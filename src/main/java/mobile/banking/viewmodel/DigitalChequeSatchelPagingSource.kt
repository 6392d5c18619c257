/*
 * Loads the cheque satchel for the Paging library, one page per call of load. Each call asks the
 * API service for a page, turns each network cheque into the display model, and works out the
 * neighbour keys from the page number and the total page count. The bank's trace id is kept in a
 * companion field that every instance shares, and later pages send whatever id the last response
 * left there.
 */
package mobile.banking.viewmodel

import android.app.Application

import androidx.paging.PagingSource
import androidx.paging.PagingState

import mob.banking.android.R
import mobile.banking.data.util.headerMap
import mobile.banking.rest.entity.chakad.DigitalChequeDetailsNetworkModel
import mobile.banking.rest.entity.chakad.DigitalChequeSatchelModel
import mobile.banking.rest.entity.chakad.DigitalChequeSatchelRequestEntity
import mobile.banking.rest.service.apiService.DigitalChequeSatchelApiService
import mobile.banking.util.ShebaUtil

/**
 * Pages of the satchel are numbered from 1. The bank names the listing by the trace id of its first
 * page; the later pages carry it, so they come from the same listing.
 */
class DigitalChequeSatchelPagingSource(
    private val application: Application,
    private val apiService: DigitalChequeSatchelApiService,
    private val pageSize: Int
) : PagingSource<Int, DigitalChequeSatchelModel>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DigitalChequeSatchelModel> =
        try {
            // Paging passes a null key on the first load, which becomes page 1; page 1 sends no
            // trace id, so the bank starts a new listing.
            val page = params.key ?: 1
            val response = apiService.getCheques(
                headerMap(application),
                DigitalChequeSatchelRequestEntity(if (page == 1) null else requestTraceId, page, pageSize)
            )
            // Every response overwrites the shared id, so the next page asks for the listing this
            // one came from.
            requestTraceId = response.requestTraceId
            // With totalPages 3, page 3 gets no next key and page 1 gets no previous key; a null
            // totalPages counts as 0, so the page just loaded is taken as the last.
            LoadResult.Page(
                data = response.chequeDetails.orEmpty().map { toModel(it) },
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (page < (response.totalPages ?: 0)) page + 1 else null
            )
        } catch (e: Exception) {
            // Any failure of the call or the mapping becomes an error result that the Paging
            // library shows and can retry; load itself throws nothing.
            LoadResult.Error(e)
        }

    /**
     * No key is kept across refreshes, so a refresh starts again at page 1 and therefore at a new
     * listing.
     */
    override fun getRefreshKey(state: PagingState<Int, DigitalChequeSatchelModel>): Int? = null

    private fun toModel(cheque: DigitalChequeDetailsNetworkModel): DigitalChequeSatchelModel {
        // The bank code is looked up as text; with no code, the bank name and logo stay null.
        val bank = cheque.bankCode?.let { ShebaUtil.getBankByBankCode(it.toString()) }
        return DigitalChequeSatchelModel(
            sayadId = cheque.sayadId,
            serialNo = cheque.serialNo,
            seriesNo = cheque.seriesNo,
            fromIban = cheque.fromIban,
            amount = cheque.amount?.toPlainString(),
            dueDate = cheque.dueDate,
            description = cheque.description,
            bankName = bank?.name,
            bankLogo = bank?.logo,
            branchCode = cheque.branchCode,
            currencyImage = cheque.currency,
            chequeTypeDescription = cheque.chequeTypeDescription,
            chequeMediaDescription = cheque.chequeMediaDescription,
            digitalSatchelState = cheque.chequeStatus,
            chequeStatusDescription = cheque.chequeStatusDescription,
            guaranteeStatusDescription = cheque.guaranteeStatusDescription,
            blockStatusDescription = cheque.blockStatusDescription,
            locked = yesOrNo(cheque.locked),
            shared = yesOrNo(cheque.shared)
        )
    }

    /**
     * Null stays null; true and false become the app's Yes and No strings.
     */
    private fun yesOrNo(value: Boolean?): String? =
        value?.let { application.getString(if (it) R.string.cmd_Yes else R.string.cmd_No) }

    companion object {
        /**
         * There is one value for the whole process, not one per source, and each page-1 load
         * replaces it.
         */
        var requestTraceId: String? = null
    }
}
