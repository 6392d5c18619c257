/*
 * Declares the deposit transfer operations as suspend functions that each return a Result wrapping
 * a response entity. They fall into three groups: inquiries, one-time password requests, and
 * confirm methods. Most inquiry and confirm pairs take the same request type, so one request
 * object can feed both steps. The two scheduled OTP methods share one request type but return
 * different response types. Nothing here holds state between calls, so values returned by one step
 * reach the next only through the request objects the caller builds.
 */
package mobile.banking.data.transfer.deposit.repository.abstraction

import mobile.banking.data.common.api.Result
import mobile.banking.data.transfer.deposit.model.todeposit.DepositToDepositConfirmResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.SatchelDepositToDepositConfirmResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.ScheduledDepositRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.ScheduledDepositResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todigital.DepositToDigitalConfirmResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PayaConfirmResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PolConfirmResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatchelPayaConfirmResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatchelSatnaConfirmResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatnaConfirmResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.ScheduledPayaRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.ScheduledPayaResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.common.OTPTransferRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.common.OTPTransferResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.DepositToDepositInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.DepositToDepositRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.SatchelDepositToDepositInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.SatchelDepositToDepositRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.ScheduledOTPTransferRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.ScheduledOTPTransferResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todigital.DepositToDigitalInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todigital.DepositToDigitalRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PayaInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PayaRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PolInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PolOTPTransferRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PolOTPTransferResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PolRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatchelPayaInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatchelPayaRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatchelSatnaInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatchelSatnaRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatnaInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatnaRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.ScheduledPayaOTPTransferResponseDomainEntity

/**
 * The bank's deposit transfer services: the inquiries before a transfer and the one-time passwords.
 */
interface DepositTransferRepository {
    /**
     * Each inquiry takes the same request type as its matching confirm method below. That lets a
     * caller fill one object for both steps, as long as it sets the fields each step reads.
     */
    suspend fun depositToDepositInquiry(request: DepositToDepositRequestDomainEntity): Result<DepositToDepositInquiryResponseDomainEntity>
    /**
     * The satchel variant has separate request and response types from the plain
     * deposit-to-deposit pair, so the two cannot be swapped.
     */
    suspend fun satchelDepositToDepositInquiry(request: SatchelDepositToDepositRequestDomainEntity): Result<SatchelDepositToDepositInquiryResponseDomainEntity>
    suspend fun depositToDigitalInquiry(request: DepositToDigitalRequestDomainEntity): Result<DepositToDigitalInquiryResponseDomainEntity>
    /**
     * The three Sheba-number inquiries (Paya, Satna and Pol) each have their own request and
     * response types, even though their responses are built with the same four fields in the
     * implementation.
     */
    suspend fun payaInquiry(request: PayaRequestDomainEntity): Result<PayaInquiryResponseDomainEntity>
    suspend fun satnaInquiry(request: SatnaRequestDomainEntity): Result<SatnaInquiryResponseDomainEntity>
    suspend fun polInquiry(request: PolRequestDomainEntity): Result<PolInquiryResponseDomainEntity>
    /**
     * The satchel Paya and Satna inquiries follow the same pattern with their own satchel request
     * types.
     */
    suspend fun satchelPayaInquiry(request: SatchelPayaRequestDomainEntity): Result<SatchelPayaInquiryResponseDomainEntity>
    suspend fun satchelSatnaInquiry(request: SatchelSatnaRequestDomainEntity): Result<SatchelSatnaInquiryResponseDomainEntity>

    /**
     * transferOTP takes the general OTP request type, while polTransferOTP has request and
     * response types of its own.
     */
    suspend fun transferOTP(request: OTPTransferRequestDomainEntity): Result<OTPTransferResponseDomainEntity>
    suspend fun polTransferOTP(request: PolOTPTransferRequestDomainEntity): Result<PolOTPTransferResponseDomainEntity>
    /**
     * scheduledDepositOTP and scheduledPayaOTP take the same request type and differ only in their
     * return type, so the method must be chosen by transfer kind rather than by the request passed
     * in.
     */
    suspend fun scheduledDepositOTP(request: ScheduledOTPTransferRequestDomainEntity): Result<ScheduledOTPTransferResponseDomainEntity>
    suspend fun scheduledPayaOTP(request: ScheduledOTPTransferRequestDomainEntity): Result<ScheduledPayaOTPTransferResponseDomainEntity>

    /**
     * The confirm methods reuse the inquiry request types listed above, so the request object
     * decides which fields the confirm call can read.
     */
    suspend fun depositToDepositConfirm(request: DepositToDepositRequestDomainEntity): Result<DepositToDepositConfirmResponseDomainEntity>
    suspend fun satchelDepositToDepositConfirm(request: SatchelDepositToDepositRequestDomainEntity): Result<SatchelDepositToDepositConfirmResponseDomainEntity>
    /**
     * The scheduled confirms are the only confirm methods whose request types are not shared with
     * any inquiry.
     */
    suspend fun scheduledDepositConfirm(request: ScheduledDepositRequestDomainEntity): Result<ScheduledDepositResponseDomainEntity>
    suspend fun depositToDigitalConfirm(request: DepositToDigitalRequestDomainEntity): Result<DepositToDigitalConfirmResponseDomainEntity>
    suspend fun payaConfirm(request: PayaRequestDomainEntity): Result<PayaConfirmResponseDomainEntity>
    /**
     * Like scheduledDepositConfirm, scheduledPayaConfirm has a request type and a response type of
     * its own.
     */
    suspend fun scheduledPayaConfirm(request: ScheduledPayaRequestDomainEntity): Result<ScheduledPayaResponseDomainEntity>
    suspend fun satnaConfirm(request: SatnaRequestDomainEntity): Result<SatnaConfirmResponseDomainEntity>
    suspend fun polConfirm(request: PolRequestDomainEntity): Result<PolConfirmResponseDomainEntity>
    suspend fun satchelPayaConfirm(request: SatchelPayaRequestDomainEntity): Result<SatchelPayaConfirmResponseDomainEntity>
    suspend fun satchelSatnaConfirm(request: SatchelSatnaRequestDomainEntity): Result<SatchelSatnaConfirmResponseDomainEntity>
}
