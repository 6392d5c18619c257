/*
 * Stores card transfer receipts through the cache data source built directly over the app's Room
 * DAO, then lists and deletes them through the interactors. ComposeStandIn.logIn supplies
 * SessionData.customerNumber, so one receipt belongs to the logged-in customer and the other to
 * customer "2002". The listing is expected to return only the first, read as its IBAN and name.
 * Deleting what was listed is expected to leave the source empty.
 */
package mobile.banking.data.transfer.card

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mobile.banking.data.transfer.card.cache.implementation.CardTransferReportCacheDataSourceImpl
import mobile.banking.data.transfer.card.cache.implementation.CardTransferReportCacheServiceImpl
import mobile.banking.data.transfer.card.enums.CardTransferType
import mobile.banking.data.transfer.card.model.common.CardTransferReportDomainEntity
import mobile.banking.database.di.DatabaseModule
import mobile.banking.domain.transfer.card.interactors.common.state.report.CardTransferReportStateEvent
import mobile.banking.domain.transfer.card.interactors.common.state.report.CardTransferReportViewState
import mobile.banking.domain.transfer.card.interactors.report.CardTransferReportInteractor
import mobile.banking.domain.transfer.card.interactors.report.DeleteCardTransferReportInteractor
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.SessionData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import stub.server.BankServer

/** Card transfer receipts kept per customer, their destination by transfer type, and deleted. */
@RunWith(AndroidJUnit4::class)
class CardTransferReportStoreTest {

    @Test
    fun receiptsAreKeptListedAndDeleted() = runBlocking {
        // The database is built the way the app's DatabaseModule provides it, then closed at the
        // end of the test.
        val database = DatabaseModule.provideAppDatabase(ApplicationProvider.getApplicationContext())
        val source = CardTransferReportCacheDataSourceImpl(CardTransferReportCacheServiceImpl(database.cardTransferReportCacheDao()))
        // Logged in before inserting, because the first receipt takes its customer number from the
        // session.
        ComposeStandIn.logIn()
        source.insertReport(CardTransferReportDomainEntity("a", customerNumber = SessionData.customerNumber, destIban = "IR01", destIbanName = "Sara",
            transferType = CardTransferType.CardToIbanConfirm.ordinal))
        source.insertReport(CardTransferReportDomainEntity("b", customerNumber = "2002", destinationCardNumber = "6037"))
        val event = CardTransferReportStateEvent.GetAllTransferCardReportStateEvent
        // last() takes the flow's final state. The cast fails the test unless that state is the
        // success case.
        val all = CardTransferReportInteractor(source).getCardTransferReports(event).last().data
                as CardTransferReportViewState.GetAllCardTransferReportSuccess
        // Only report "a" is listed: report "b" belongs to another customer, and its destination
        // is a card rather than an IBAN.
        assertEquals(listOf("IR01" to "Sara"), all.reportCardTransferList.map { it.destIban to it.destIbanName })

        DeleteCardTransferReportInteractor(source).deleteMultipleReportCardTransfer(event, all.reportCardTransferList).last()
        // Read straight from the data source, so the check does not depend on the interactor's own
        // listing.
        assertEquals(emptyList<CardTransferReportDomainEntity>(), source.getReports())
        database.close()
        BankServer.stop()
    }
}
