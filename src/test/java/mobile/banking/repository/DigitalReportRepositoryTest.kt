/*
 * Stores DigitalTransferReport rows through DigitalReportRepository on the app database that
 * DatabaseModule builds, with MainReportRepository counting rows from the same database. logIn()
 * sets SessionData.customerNumber, which decides which rows getAllReports and deleteAllReport see.
 */
package mobile.banking.repository

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import mobile.banking.database.di.DatabaseModule
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.database.entity.DigitalTransferReport
import mobile.banking.session.SessionData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import stub.server.BankServer

@RunWith(AndroidJUnit4::class)
class DigitalReportRepositoryTest {

    private fun report(customer: String, requestId: String, amount: String) = DigitalTransferReport().apply {
        customerNumber = customer
        transactionRequestId = requestId
        transferAmount = amount
        transferStatus = "DONE"
    }

    @Test
    fun savedReceiptsComeBackPerCustomerAndAreDeleted() {
        val database = DatabaseModule.provideAppDatabase(ApplicationProvider.getApplicationContext())
        val reports = DigitalReportRepository(database.reportDao())
        val hub = MainReportRepository(database.mainReportDao())
        ComposeStandIn.logIn()
        // insertReport returns the new row's id, which the lookups below compare against.
        val id = reports.insertReport(report(SessionData.customerNumber, "77", "250000"))
        reports.insertReport(report("2002", "78", "1000"))

        // Only the logged-in customer's row comes back; customer 2002's row is left out.
        assertEquals(listOf("250000"), reports.getAllReports().map { it.transferAmount })
        assertEquals(id, reports.getReportBaseRequestId("77")!!.id)
        assertEquals("DONE", reports.getReportBaseId(id).transferStatus)
        assertEquals(1, hub.getCount(SessionData.customerNumber))

        // Deletion removes one row, the logged-in customer's, and the other customer's row is
        // still counted afterwards.
        assertEquals(1, reports.deleteAllReport())
        assertNull(reports.getReportBaseRequestId("77"))
        assertEquals(1, hub.getCount("2002"))
        database.close()
        BankServer.stop()
    }
}
