/*
 * Talks to the destination-IBAN web service: each method builds fresh headers from the application
 * and runs its request inside safeApiDataSourceCall with the IO dispatcher, which yields the
 * Result. Each IBAN's bank comes from its number through ShebaUtil.getBankBySheba. Fetched IBANs
 * are also stored in DomainSessionData.destinationIbans, which only getDestinationIbans writes
 * here.
 */
package mobile.banking.data.notebook.destinationiban.repository.implementation

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import mobile.banking.data.common.di.coroutine.IoDispatcher
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.data.notebook.destinationiban.api.abstraction.DestinationIbanWebService
import mobile.banking.data.notebook.destinationiban.api.model.DestinationIbanAddRequestApiEntity
import mobile.banking.data.notebook.destinationiban.api.model.DestinationIbanMultipleDeleteRequestApiEntity
import mobile.banking.data.notebook.destinationiban.api.model.DestinationIbanSingleDeleteRequestApiEntity
import mobile.banking.data.notebook.destinationiban.api.model.DestinationIbanUpdateRequestApiEntity
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.data.notebook.destinationiban.repository.abstraction.DestinationIbanRepository
import mobile.banking.data.util.headerMap
import mobile.banking.data.util.safeApiDataSourceCall
import mobile.banking.util.ShebaUtil

class DestinationIbanRepositoryImpl @Inject constructor(
    private val application: Application,
    private val webService: DestinationIbanWebService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : DestinationIbanRepository {

    override suspend fun getDestinationIbans() = safeApiDataSourceCall(ioDispatcher) {
        // A missing list reads as empty and a missing order sorts as 0, with equal orders keeping
        // the server's sequence. The server id fills both fields: id becomes 0 when it is null,
        // and mbsId stays null.
        webService.getDestinationIbanList(headerMap(application)).ibans.orEmpty()
            .sortedBy { it.order ?: 0 }
            .map { DestinationIbanDomainEntity(it.id ?: 0, it.ibanNumber, it.ibanName, ShebaUtil.getBankBySheba(it.ibanNumber), it.order, it.id) }
            .also { DomainSessionData.destinationIbans = it }
    }

    override suspend fun addDestinationIban(ibanNumber: String, ibanName: String?) = safeApiDataSourceCall(ioDispatcher) {
        val id = webService.addDestinationIban(headerMap(application), DestinationIbanAddRequestApiEntity(ibanNumber, ibanName)).id
        // The new IBAN has no order, and mbsId holds the raw, possibly null, id.
        DestinationIbanDomainEntity(id ?: 0, ibanNumber, ibanName, ShebaUtil.getBankBySheba(ibanNumber), mbsId = id)
    }

    override suspend fun updateDestinationIban(iban: DestinationIbanDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        // Sends the IBAN's id, number, name and order as they are; the response is dropped.
        webService.updateDestinationIban(
            headerMap(application),
            DestinationIbanUpdateRequestApiEntity(iban.id, iban.ibanNumber, iban.ibanName, iban.order)
        )
        Unit
    }

    /**
     * One IBAN goes by the single delete, more by the group deletion.
     */
    override suspend fun deleteDestinationIbans(ibans: List<DestinationIbanDomainEntity>) = safeApiDataSourceCall(ioDispatcher) {
        // An empty list fails the size check and goes to the group delete with no ids; two IBANs
        // send both ids in one request.
        if (ibans.size == 1)
            webService.deleteSingleDestinationIban(headerMap(application), DestinationIbanSingleDeleteRequestApiEntity(ibans[0].id))
        else
            webService.deleteMultipleDestinationIban(headerMap(application), DestinationIbanMultipleDeleteRequestApiEntity(ibans.map { it.id }))
        Unit
    }
}
