/*
 * Tests the deposit-to-deposit inquiry end to end, from DepositToDepositInquiryInteractor through
 * DepositTransferRepositoryImpl and Retrofit to the local BankServer. setUp logs testuser1 in and
 * builds the repository by hand, one web service per transfer kind, all from the same Retrofit.
 * inquire sends a fixed pair of deposits with a given amount and keeps only the flow's last state.
 * One amount succeeds and another comes back with the bank's error message.
 */
package mobile.banking.domain.transfer.deposit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mobile.banking.data.transfer.deposit.api.abstraction.common.DepositTransferOTPWebService
import mobile.banking.data.transfer.deposit.api.abstraction.todeposit.DepositToDepositTransferWebService
import mobile.banking.data.transfer.deposit.api.abstraction.todeposit.SatchelDepositToDepositWebService
import mobile.banking.data.transfer.deposit.api.abstraction.todigital.DepositToDigitalTransferWebService
import mobile.banking.data.transfer.deposit.api.abstraction.tosheba.PayaTransferWebService
import mobile.banking.data.transfer.deposit.api.abstraction.tosheba.PolTransferWebService
import mobile.banking.data.transfer.deposit.api.abstraction.tosheba.SatchelPayaTransferWebService
import mobile.banking.data.transfer.deposit.api.abstraction.tosheba.SatchelSatnaTransferWebService
import mobile.banking.data.transfer.deposit.api.abstraction.tosheba.SatnaTransferWebService
import mobile.banking.data.transfer.deposit.model.todeposit.DepositToDepositRequestDomainEntity
import mobile.banking.data.transfer.deposit.repository.implementation.DepositTransferRepositoryImpl
import mobile.banking.domain.transfer.deposit.interactors.common.DepositToDepositInquiryInteractor
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferInquiryStateEvent
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.SessionData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.BankServer

/**
 * The deposit transfer's first step: the deposit-to-deposit inquiry through its interactor and repository, against the bank stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DepositTransferInquiryTest {

    /**
     * Built anew in each setUp, so every test gets a repository bound to that test's logged-in
     * server.
     */
    private lateinit var interactor: DepositToDepositInquiryInteractor

    @Before
    fun setUp() {
        val retrofit = ComposeStandIn.logIn().first
        val app = RuntimeEnvironment.getApplication()
        // The repository needs every transfer web service even though only the deposit-to-deposit
        // inquiry is exercised. Each one is created from the single Retrofit, so all calls reach
        // the same server.
        val repository = DepositTransferRepositoryImpl(
            app, retrofit.create(DepositToDepositTransferWebService::class.java),
            retrofit.create(SatchelDepositToDepositWebService::class.java), retrofit.create(DepositToDigitalTransferWebService::class.java),
            retrofit.create(PayaTransferWebService::class.java), retrofit.create(SatnaTransferWebService::class.java),
            retrofit.create(PolTransferWebService::class.java), retrofit.create(SatchelPayaTransferWebService::class.java),
            retrofit.create(SatchelSatnaTransferWebService::class.java), retrofit.create(DepositTransferOTPWebService::class.java),
            Dispatchers.IO,
        )
        interactor = DepositToDepositInquiryInteractor(app, repository)
    }

    @After
    fun tearDown() {
        // Stops the server and clears the login, so the next setUp logs in from scratch.
        BankServer.stop()
        SessionData.clearData()
    }

    /**
     * The source is "1000123001", the destination "1000123002" and the currency "IRR". last()
     * skips any earlier states the flow emits and returns the final result.
     */
    private fun inquire(amount: Long) = runBlocking {
        interactor.depositTransferDepositToDepositInquiry(
            DepositToDepositRequestDomainEntity("1000123001", "1000123002", amount, "IRR"),
            DepositTransferInquiryStateEvent.DepositToDepositTransferInquiryEvent,
        ).last()
    }

    /** The inquiry names the destination's holder; an amount over the usable balance comes back as the bank's message. */
    @Test
    fun depositToDepositInquiry() {
        // Each !! fails the test with a null pointer exception if any layer of the success result
        // is missing.
        val result = inquire(5_000_000).data!!.depositToDepositInquiryResponseEntity!!.inquiryResult!!
        assertEquals("Test Customer", result.depositName)
        // At 5,000,000 the bank asks for no second factor.
        assertEquals(false, result.needSecondFactor)

        // At 250,000,000 the same pair is refused, so the source deposit's usable balance must lie
        // between the two amounts. On refusal, data is null and only the response message is
        // filled in.
        val refused = inquire(250_000_000)
        assertNull(refused.data)
        assertEquals("Insufficient balance", refused.responseStateMessage?.response?.message)
    }
}
