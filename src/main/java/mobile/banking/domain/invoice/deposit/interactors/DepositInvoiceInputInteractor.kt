/*
 * Maps the form's domain request to the API entity, then calls the invoice repository inside
 * safeApiDataSourceCall on Dispatchers.IO rather than an injected dispatcher. The answer's invoice
 * list is wrapped in the basic information view state, or the error becomes its userMessage text.
 */
package mobile.banking.domain.invoice.deposit.interactors

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.common.api.Result
import mobile.banking.data.invoice.deposit.api.model.DepositInvoiceListRequestApiEntity
import mobile.banking.data.invoice.deposit.model.DepositInvoiceListRequestDomainEntity
import mobile.banking.data.invoice.deposit.model.DepositInvoiceListResponseDomainEntity
import mobile.banking.data.util.safeApiDataSourceCall
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.invoice.deposit.interactors.state.DepositInvoiceBasicInformationStateEvent
import mobile.banking.domain.invoice.deposit.interactors.state.DepositInvoiceBasicInformationViewState
import mobile.banking.domain.state.DataState
import mobile.banking.repository.InvoiceRepository

/**
 * The statement the input form asks for, as a job: loading, then the view state with the
 * statement, or the bank's message.
 */
class DepositInvoiceInputInteractor @Inject constructor(
    private val application: Application,
    private val invoiceRepository: InvoiceRepository,
) {

    /**
     * The repository is called again on each collection of the returned flow.
     */
    fun getDepositInvoiceList(
        request: DepositInvoiceListRequestDomainEntity,
        stateEvent: DepositInvoiceBasicInformationStateEvent
    ): Flow<DataState<DepositInvoiceBasicInformationViewState>> = flow {
        // This loading state carries no view state, unlike the branch and category flows.
        emit(DataState.loading())
        // toApiEntity sends either a count or dates, never both. With filteredByDate false and
        // recordCount "20", the count 20 goes and all dates and times are null; a count that is
        // not a number becomes null. With filteredByDate true, the count is null. Times are added
        // only when timeOptionEnabled is true: hour and minute are joined as given with a colon,
        // so "08" and "30" give "08:30".
        when (val result = safeApiDataSourceCall(Dispatchers.IO) { invoiceRepository.getDepositInvoiceList(request.toApiEntity()) }) {
            is Result.Success -> emit(
                DataState.data(
                    DepositInvoiceBasicInformationViewState(
                        invoiceResult = DepositInvoiceListResponseDomainEntity(result.data.invoiceList)
                    )
                )
            )
            is Result.Error -> emit(DataState.error(result.error.userMessage(application)))
            // A Loading result emits nothing further.
            Result.Loading -> Unit
        }
    }

    /**
     * A count for the last lines, or the two dates (with their times when the time option is on).
     */
    private fun DepositInvoiceListRequestDomainEntity.toApiEntity() = DepositInvoiceListRequestApiEntity(
        depositNumber = number,
        currency = currencyUnit,
        recordCount = if (filteredByDate) null else recordCount?.toIntOrNull(),
        filteredByDate = filteredByDate,
        fromDate = if (filteredByDate) startDate else null,
        toDate = if (filteredByDate) endDate else null,
        fromTime = if (filteredByDate && timeOptionEnabled == true) "$startHour:$startMinute" else null,
        toTime = if (filteredByDate && timeOptionEnabled == true) "$endHour:$endMinute" else null,
    )
}
