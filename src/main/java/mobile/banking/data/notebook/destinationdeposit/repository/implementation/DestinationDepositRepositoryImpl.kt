/*
 * Talks to the destination-deposit web service: each method builds fresh headers from the
 * application and runs its request inside safeApiDataSourceCall with the IO dispatcher, which
 * yields the Result. Fetched deposits are also stored in DomainSessionData.destinationDeposits.
 * Only getDestinationDeposits writes that here, so adds, updates and deletes show there only after
 * the next fetch.
 */
package mobile.banking.data.notebook.destinationdeposit.repository.implementation

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import mobile.banking.data.common.di.coroutine.IoDispatcher
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.data.notebook.destinationdeposit.api.abstraction.DestinationDepositWebService
import mobile.banking.data.notebook.destinationdeposit.api.model.DestinationDepositAddRequestApiEntity
import mobile.banking.data.notebook.destinationdeposit.api.model.DestinationDepositMultipleDeleteRequestApiEntity
import mobile.banking.data.notebook.destinationdeposit.api.model.DestinationDepositSingleDeleteRequestApiEntity
import mobile.banking.data.notebook.destinationdeposit.api.model.DestinationDepositUpdateRequestApiEntity
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.data.notebook.destinationdeposit.repository.abstraction.DestinationDepositRepository
import mobile.banking.data.util.headerMap
import mobile.banking.data.util.safeApiDataSourceCall

class DestinationDepositRepositoryImpl @Inject constructor(
    private val application: Application,
    private val webService: DestinationDepositWebService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : DestinationDepositRepository {

    override suspend fun getDestinationDeposits() = safeApiDataSourceCall(ioDispatcher) {
        // A missing list reads as empty and a missing order sorts as 0, with equal orders keeping
        // the server's sequence. Each entry keeps the server id as mbsId, so a null id gives id 0
        // and mbsId null, and sourceOwner stays null.
        webService.getDestinationDepositList(headerMap(application)).deposits.orEmpty()
            .sortedBy { it.order ?: 0 }
            .map { DestinationDepositDomainEntity(it.id ?: 0, it.depositNumber, it.depositName, it.order, mbsId = it.id) }
            .also { DomainSessionData.destinationDeposits = it }
    }

    override suspend fun addDestinationDeposit(depositNumber: String, depositName: String?) = safeApiDataSourceCall(ioDispatcher) {
        val id = webService.addDestinationDeposit(headerMap(application), DestinationDepositAddRequestApiEntity(depositNumber, depositName)).id
        // id falls back to 0 while mbsId keeps the raw, possibly null, id; order stays null.
        DestinationDepositDomainEntity(id ?: 0, depositNumber, depositName, mbsId = id)
    }

    override suspend fun updateDestinationDeposit(deposit: DestinationDepositDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        // The deposit's id, number, name and order are sent as they are, and the response is
        // dropped.
        webService.updateDestinationDeposit(
            headerMap(application),
            DestinationDepositUpdateRequestApiEntity(deposit.id, deposit.depositNumber, deposit.depositName, deposit.order)
        )
        Unit
    }

    /**
     * One deposit goes by the single delete, more by the group deletion.
     */
    override suspend fun deleteDestinationDeposits(deposits: List<DestinationDepositDomainEntity>) = safeApiDataSourceCall(ioDispatcher) {
        // An empty list is not size 1, so it goes to the group delete with no ids; e.g. [a] sends
        // a.id alone, while [a, b] sends [a.id, b.id].
        if (deposits.size == 1)
            webService.deleteSingleDestinationDeposit(headerMap(application), DestinationDepositSingleDeleteRequestApiEntity(deposits[0].id))
        else
            webService.deleteMultipleDestinationDeposit(headerMap(application), DestinationDepositMultipleDeleteRequestApiEntity(deposits.map { it.id }))
        Unit
    }
}
