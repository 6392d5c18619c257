/*
 * Implements DepositTransferRepository by turning each domain request into an API request entity
 * and calling the matching injected web service with a freshly built header map. The web service's
 * reply is then turned back into a domain entity. Every override passes its body to
 * safeApiDataSourceCall together with the injected IO dispatcher, and returns whatever Result that
 * helper produces. The class keeps no state beyond its injected dependencies, so transferId and
 * dynamicPass pass from inquiry to OTP to confirm only through the caller's request objects. The
 * methods differ mainly in which service they call, the order of positional arguments, and which
 * reply fields they keep.
 */
package mobile.banking.data.transfer.deposit.repository.implementation

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import mobile.banking.data.common.di.coroutine.IoDispatcher
import mobile.banking.data.transfer.deposit.api.abstraction.common.DepositTransferOTPWebService
import mobile.banking.data.transfer.deposit.api.abstraction.todeposit.DepositToDepositTransferWebService
import mobile.banking.data.transfer.deposit.api.abstraction.todeposit.SatchelDepositToDepositWebService
import mobile.banking.data.transfer.deposit.api.abstraction.todigital.DepositToDigitalTransferWebService
import mobile.banking.data.transfer.deposit.api.abstraction.tosheba.PayaTransferWebService
import mobile.banking.data.transfer.deposit.api.abstraction.tosheba.PolTransferWebService
import mobile.banking.data.transfer.deposit.api.abstraction.tosheba.SatchelPayaTransferWebService
import mobile.banking.data.transfer.deposit.api.abstraction.tosheba.SatchelSatnaTransferWebService
import mobile.banking.data.transfer.deposit.api.abstraction.tosheba.SatnaTransferWebService
import mobile.banking.data.transfer.deposit.api.model.common.OTPTransferRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.todeposit.DepositInquiryResultApiEntity
import mobile.banking.data.transfer.deposit.api.model.todeposit.DepositToDepositInquiryRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.todeposit.SatchelDepositToDepositInquiryRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.todeposit.ScheduledOTPTransferRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.todigital.DepositToDigitalInquiryRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.DestinationNamesApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.PayaInquiryRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.PolInquiryRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.PolOTPTransferRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.SatchelPayaInquiryRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.SatchelSatnaInquiryRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.SatnaInquiryRequestApiEntity
import mobile.banking.data.transfer.deposit.model.common.OTPTransferRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.common.OTPTransferResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.DepositInquiryResultDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.DepositToDepositInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.DepositToDepositRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.SatchelDepositToDepositInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.SatchelDepositToDepositRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.ScheduledOTPTransferRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.ScheduledOTPTransferResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todigital.DepositToDigitalInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todigital.DepositToDigitalRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.todigital.DigitalAccountInfoDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.DestinationNamesDomainEntity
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
import mobile.banking.data.transfer.deposit.repository.abstraction.DepositTransferRepository
import mobile.banking.data.transfer.deposit.api.model.todeposit.DepositToDepositConfirmRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.todeposit.SatchelDepositToDepositConfirmRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.todeposit.ScheduledDepositRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.todigital.DepositToDigitalConfirmRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.PayaConfirmRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.PolConfirmRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.SatchelPayaConfirmRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.SatchelSatnaConfirmRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.SatnaConfirmRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.ScheduledPayaRequestApiEntity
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
import mobile.banking.data.util.headerMap
import mobile.banking.data.util.safeApiDataSourceCall

/**
 * There is one web service per transfer kind, plus a shared OTP service. The deposit-to-deposit
 * service also serves the scheduled deposit OTP and confirm, and the Paya service also serves the
 * scheduled Paya OTP and confirm. The Application is used only to build headers, and the
 * dispatcher is used only by safeApiDataSourceCall.
 */
class DepositTransferRepositoryImpl @Inject constructor(
    private val application: Application,
    private val depositToDepositTransferWebService: DepositToDepositTransferWebService,
    private val satchelDepositToDepositWebService: SatchelDepositToDepositWebService,
    private val depositToDigitalTransferWebService: DepositToDigitalTransferWebService,
    private val payaTransferWebService: PayaTransferWebService,
    private val satnaTransferWebService: SatnaTransferWebService,
    private val polTransferWebService: PolTransferWebService,
    private val satchelPayaTransferWebService: SatchelPayaTransferWebService,
    private val satchelSatnaTransferWebService: SatchelSatnaTransferWebService,
    private val depositTransferOTPWebService: DepositTransferOTPWebService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : DepositTransferRepository {

    /**
     * Called again for every request and copied with toMutableMap into a new mutable map. Each web
     * call therefore receives its own map, and a change made to one call's headers never reaches
     * another call.
     */
    private fun headers() = headerMap(application).toMutableMap()

    /**
     * Keeps only transferId, depositName and needSecondFactor from the API result. Both
     * deposit-to-deposit inquiries use it, and each wraps the result in its own response type.
     */
    private fun DepositInquiryResultApiEntity.toDomain() = DepositInquiryResultDomainEntity(transferId, depositName, needSecondFactor)

    /**
     * A null list maps to null, not to an empty list, and an empty list maps to an empty
     * ArrayList. For example, two API entries give an ArrayList of two domain entries with the
     * same firstName and lastName in the same order.
     */
    private fun List<DestinationNamesApiEntity>?.toDomain() = this?.mapTo(ArrayList()) { DestinationNamesDomainEntity(it.firstName, it.lastName) }

    /**
     * The arguments are positional, so they must match the order of the API entity's constructor.
     * Here the order is source and destination deposit numbers, amount, currency, paymentId, then
     * the source and destination descriptions.
     */
    override suspend fun depositToDepositInquiry(request: DepositToDepositRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        val response = depositToDepositTransferWebService.transferDepositToDepositInquiryService(
            headers(),
            DepositToDepositInquiryRequestApiEntity(
                request.sourceDepositNumber, request.destinationDepositNumber, request.amount, request.currency,
                request.paymentId, request.sourceDepositDescription, request.destinationDepositDescription,
            )
        )
        // A reply without inquiryResult produces a response holding null rather than failing at
        // this point, so callers must handle a missing result.
        DepositToDepositInquiryResponseDomainEntity(response.inquiryResult?.toDomain())
    }

    /**
     * Same flow as depositToDepositInquiry, except that expirationDate takes the position of
     * paymentId and satchelTitle and satchelDescription are added at the end.
     */
    override suspend fun satchelDepositToDepositInquiry(request: SatchelDepositToDepositRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        val response = satchelDepositToDepositWebService.satchelDepositToDepositInquiryService(
            headers(),
            SatchelDepositToDepositInquiryRequestApiEntity(
                request.sourceDepositNumber, request.destinationDepositNumber, request.amount, request.currency,
                request.expirationDate, request.sourceDepositDescription, request.destinationDepositDescription,
                request.satchelTitle, request.satchelDescription,
            )
        )
        SatchelDepositToDepositInquiryResponseDomainEntity(response.inquiryResult?.toDomain())
    }

    /**
     * Sends destinationAdditionalData after paymentId in place of the two descriptions that the
     * deposit-to-deposit inquiry sends.
     */
    override suspend fun depositToDigitalInquiry(request: DepositToDigitalRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        val response = depositToDigitalTransferWebService.transferDepositToDigitalInquiryService(
            headers(),
            DepositToDigitalInquiryRequestApiEntity(
                request.sourceDepositNumber, request.destinationDepositNumber, request.amount, request.currency,
                request.paymentId, request.destinationAdditionalData,
            )
        )
        // Unlike the deposit inquiries, transferId and needSecondFactor come straight from the top
        // level of the reply. When accountInfo is present, its sheba, cellphoneNumber, firstName
        // and lastName are copied field by field; when it is absent, the domain field stays null.
        DepositToDigitalInquiryResponseDomainEntity(
            response.transferId,
            response.accountInfo?.let { DigitalAccountInfoDomainEntity(it.sheba, it.cellphoneNumber, it.firstName, it.lastName) },
            response.needSecondFactor,
        )
    }

    /**
     * description2 is sent before description1, and commissionDepositNumber is passed through as
     * the last argument, after replCode.
     */
    override suspend fun payaInquiry(request: PayaRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        val response = payaTransferWebService.transferPayaInquiryService(
            headers(),
            PayaInquiryRequestApiEntity(
                request.sourceDepositNumber, request.destinationShebaNumber, request.amount, request.currency,
                request.paymentId, request.description2, request.description1, request.replCode, request.commissionDepositNumber,
            )
        )
        // destinationNames goes through the nullable list mapper, so a reply without names yields
        // null names. The Satna, Pol and satchel Sheba inquiries below build the same four-field
        // response shape.
        PayaInquiryResponseDomainEntity(response.transferId, response.destinationNames.toDomain(), response.accountStatusName, response.needSecondFactor)
    }

    /**
     * Sends description1 in the sixth position, where payaInquiry sends description2, and null in
     * the seventh. replCode and commissionDepositNumber are sent in the same positions as in
     * payaInquiry.
     */
    override suspend fun satnaInquiry(request: SatnaRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        val response = satnaTransferWebService.transferSatnaInquiryService(
            headers(),
            SatnaInquiryRequestApiEntity(
                request.sourceDepositNumber, request.destinationShebaNumber, request.amount, request.currency,
                request.paymentId, request.description1, null, request.replCode, request.commissionDepositNumber,
            )
        )
        SatnaInquiryResponseDomainEntity(response.transferId, response.destinationNames.toDomain(), response.accountStatusName, response.needSecondFactor)
    }

    /**
     * Only description2 is sent. The seventh argument and the last argument, which payaInquiry
     * fills with description1 and commissionDepositNumber, are null here.
     */
    override suspend fun polInquiry(request: PolRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        val response = polTransferWebService.transferPolInquiryService(
            headers(),
            PolInquiryRequestApiEntity(
                request.sourceDepositNumber, request.destinationShebaNumber, request.amount, request.currency,
                request.paymentId, request.description2, null, request.replCode, null,
            )
        )
        PolInquiryResponseDomainEntity(response.transferId, response.destinationNames.toDomain(), response.accountStatusName, response.needSecondFactor)
    }

    /**
     * destinationDescription and sourceDescription take the two description positions and the
     * commission position is null. The satchel title, description and expiration date are appended
     * after it.
     */
    override suspend fun satchelPayaInquiry(request: SatchelPayaRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        val response = satchelPayaTransferWebService.satchelPayaInquiryService(
            headers(),
            SatchelPayaInquiryRequestApiEntity(
                request.sourceDepositNumber, request.destinationShebaNumber, request.amount, request.currency,
                request.paymentId, request.destinationDescription, request.sourceDescription, request.replCode, null,
                request.satchelTitle, request.satchelDescription, request.satchelExpirationDate,
            )
        )
        SatchelPayaInquiryResponseDomainEntity(response.transferId, response.destinationNames.toDomain(), response.accountStatusName, response.needSecondFactor)
    }

    /**
     * Builds the same argument list as satchelPayaInquiry, except that the source description
     * position is sent as null.
     */
    override suspend fun satchelSatnaInquiry(request: SatchelSatnaRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        val response = satchelSatnaTransferWebService.satchelSatnaInquiryService(
            headers(),
            SatchelSatnaInquiryRequestApiEntity(
                request.sourceDepositNumber, request.destinationShebaNumber, request.amount, request.currency,
                request.paymentId, request.destinationDescription, null, request.replCode, null,
                request.satchelTitle, request.satchelDescription, request.satchelExpirationDate,
            )
        )
        SatchelSatnaInquiryResponseDomainEntity(response.transferId, response.destinationNames.toDomain(), response.accountStatusName, response.needSecondFactor)
    }

    /**
     * Sends the name of request.type (null when type is null) along with transferId, the two
     * deposit numbers and amount. Only expiresIn is kept from the reply.
     */
    override suspend fun transferOTP(request: OTPTransferRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        OTPTransferResponseDomainEntity(
            depositTransferOTPWebService.getTransferOTP(
                headers(),
                OTPTransferRequestApiEntity(request.type?.name, request.transferId, request.sourceDepositNo, request.destinationDepositNo, request.amount)
            ).expiresIn
        )
    }

    /**
     * Uses the Pol endpoint of the shared OTP service. The argument order here is amount first,
     * then destination Sheba number, source deposit number and transferId.
     */
    override suspend fun polTransferOTP(request: PolOTPTransferRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        PolOTPTransferResponseDomainEntity(
            depositTransferOTPWebService.getPolTransferOTP(
                headers(),
                PolOTPTransferRequestApiEntity(request.amount, request.destinationShebaNo, request.sourceDepositNo, request.transferId)
            ).expiresIn
        )
    }

    /**
     * Goes to the deposit-to-deposit service rather than the shared OTP service, and keeps only
     * expiresIn from its reply.
     */
    override suspend fun scheduledDepositOTP(request: ScheduledOTPTransferRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        ScheduledOTPTransferResponseDomainEntity(
            depositToDepositTransferWebService.transferDepositToDepositScheduledOTPService(
                headers(),
                ScheduledOTPTransferRequestApiEntity(request.sourceNumber, request.destinationNumber, request.amount, request.transferId)
            ).expiresIn
        )
    }

    /**
     * Takes the same request type and builds the same API entity as scheduledDepositOTP, but calls
     * the Paya service and wraps expiresIn in a Paya-specific response. Calling the wrong one of
     * the two sends identical data to the other service.
     */
    override suspend fun scheduledPayaOTP(request: ScheduledOTPTransferRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        ScheduledPayaOTPTransferResponseDomainEntity(
            payaTransferWebService.scheduledPayaOTPTransfer(
                headers(),
                ScheduledOTPTransferRequestApiEntity(request.sourceNumber, request.destinationNumber, request.amount, request.transferId)
            ).expiresIn
        )
    }

    /**
     * Reverse of the list mapper above, used by the confirm calls. Null stays null and each entry
     * is copied with its first and last name; the result is a plain List rather than an ArrayList.
     */
    private fun List<DestinationNamesDomainEntity>?.toApi() = this?.map { DestinationNamesApiEntity(it.firstName, it.lastName) }

    /**
     * Reads a different set of properties of DepositToDepositRequestDomainEntity than the inquiry
     * does: transferId, sourceNumber, destinationNumber, the description fields and dynamicPass.
     * One object used for both calls needs both sets filled.
     */
    override suspend fun depositToDepositConfirm(request: DepositToDepositRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        val response = depositToDepositTransferWebService.transferDepositToDepositConfirmService(
            headers(),
            DepositToDepositConfirmRequestApiEntity(
                request.transferId, request.sourceNumber, request.destinationNumber, request.amount, request.currency,
                request.sourceDescription, request.destinationDescription, request.paymentId, request.dynamicPass,
            )
        )
        // Keeps the destination deposit number and the reference number from the reply, and
        // nothing else.
        DepositToDepositConfirmResponseDomainEntity(response.destinationDepositNumber, response.referenceNumber)
    }

    /**
     * Sends satchelExpirationDate, the srcDescription, dstDescription and paymentID properties,
     * and the satchel title and description, followed by dynamicPass as the last argument.
     */
    override suspend fun satchelDepositToDepositConfirm(request: SatchelDepositToDepositRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        val response = satchelDepositToDepositWebService.satchelDepositToDepositConfirmService(
            headers(),
            SatchelDepositToDepositConfirmRequestApiEntity(
                request.transferId, request.sourceNumber, request.destinationNumber, request.amount, request.currency,
                request.satchelExpirationDate, request.srcDescription, request.dstDescription, request.paymentID,
                request.satchelTitle, request.satchelDescription, request.dynamicPass,
            )
        )
        SatchelDepositToDepositConfirmResponseDomainEntity(response.referenceNumber)
    }

    /**
     * After dynamicPass, adds the schedule fields startDate, time and day, the name of dayType
     * (null when dayType is null), and counts. The call goes to the scheduled endpoint of the
     * deposit-to-deposit service.
     */
    override suspend fun scheduledDepositConfirm(request: ScheduledDepositRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        val response = depositToDepositTransferWebService.transferDepositToDepositScheduledService(
            headers(),
            ScheduledDepositRequestApiEntity(
                request.transferId, request.sourceNumber, request.destinationNumber, request.amount, request.srcDescription,
                request.destDescription, request.paymentId, request.dynamicPass, request.startDate, request.time,
                request.day, request.dayType?.name, request.counts,
            )
        )
        ScheduledDepositResponseDomainEntity(response.referenceNumber)
    }

    /**
     * Sends cellNumber alongside destinationNumber, and a single description in place of separate
     * source and destination descriptions.
     */
    override suspend fun depositToDigitalConfirm(request: DepositToDigitalRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        val response = depositToDigitalTransferWebService.transferDepositToDigitalConfirmService(
            headers(),
            DepositToDigitalConfirmRequestApiEntity(
                request.transferId, request.sourceNumber, request.destinationNumber, request.cellNumber, request.amount,
                request.currency, request.description, request.dynamicPass,
            )
        )
        // Keeps destinationIban and referenceNumber from the reply.
        DepositToDigitalConfirmResponseDomainEntity(response.destinationIban, response.referenceNumber)
    }

    /**
     * Uses request.id as the first argument, where the deposit confirms use transferId. The
     * destination names from the request are sent back through toApi, together with babat,
     * srcDepositNumber and dynamicPass.
     */
    override suspend fun payaConfirm(request: PayaRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        val response = payaTransferWebService.transferPayaConfirmService(
            headers(),
            PayaConfirmRequestApiEntity(
                request.id, request.sourceNumber, request.destinationNumber, request.amount, request.currency, request.paymentId,
                request.description, request.sourceDescription, request.babat, request.srcDepositNumber,
                request.destinationNames.toApi(), request.dynamicPass,
            )
        )
        PayaConfirmResponseDomainEntity(response.referenceNumber)
    }

    /**
     * Combines the Paya confirm fields, using transferId and paymentID instead of id and
     * paymentId, with the same schedule fields as scheduledDepositConfirm. The call goes to the
     * scheduled endpoint of the Paya service.
     */
    override suspend fun scheduledPayaConfirm(request: ScheduledPayaRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        val response = payaTransferWebService.scheduledPayaTransfer(
            headers(),
            ScheduledPayaRequestApiEntity(
                request.transferId, request.sourceNumber, request.destinationNumber, request.amount, request.paymentID,
                request.commonDescription, request.sourceDescription, request.babat, request.srcDepositNumber,
                request.destinationNames.toApi(), request.dynamicPass, request.startDate, request.time, request.day,
                request.dayType?.name, request.counts,
            )
        )
        ScheduledPayaResponseDomainEntity(response.referenceNumber)
    }

    /**
     * The eighth argument, which payaConfirm fills with sourceDescription, is null here, and
     * srcDeposit takes the source deposit position.
     */
    override suspend fun satnaConfirm(request: SatnaRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        val response = satnaTransferWebService.transferSatnaConfirmService(
            headers(),
            SatnaConfirmRequestApiEntity(
                request.id, request.sourceNumber, request.destinationNumber, request.amount, request.currency, request.paymentId,
                request.description, null, request.babat, request.srcDeposit, request.destinationNames.toApi(), request.dynamicPass,
            )
        )
        SatnaConfirmResponseDomainEntity(response.referenceNumber)
    }

    /**
     * Both the source description position and the source deposit position are null. The
     * destination names and dynamicPass are still sent.
     */
    override suspend fun polConfirm(request: PolRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        val response = polTransferWebService.transferPolConfirmService(
            headers(),
            PolConfirmRequestApiEntity(
                request.id, request.sourceNumber, request.destinationNumber, request.amount, request.currency, request.paymentId,
                request.description, null, request.babat, null, request.destinationNames.toApi(), request.dynamicPass,
            )
        )
        PolConfirmResponseDomainEntity(response.referenceNumber)
    }

    /**
     * Sends sourceDeposit and destination as the two account fields, followed by both
     * commonDescriptions and commonDescription. satchelTitle, destinationDescription and
     * expirationDate are appended after dynamicPass.
     */
    override suspend fun satchelPayaConfirm(request: SatchelPayaRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        val response = satchelPayaTransferWebService.satchelPayaConfirmService(
            headers(),
            SatchelPayaConfirmRequestApiEntity(
                request.transferId, request.sourceDeposit, request.destination, request.amount, request.currency, request.paymentID,
                request.commonDescriptions, request.commonDescription, request.babat, request.srcDepositNumber,
                request.destinationNames.toApi(), request.dynamicPass, request.satchelTitle, request.destinationDescription,
                request.expirationDate,
            )
        )
        SatchelPayaConfirmResponseDomainEntity(response.referenceNumber)
    }

    /**
     * Uses the same argument layout as satchelPayaConfirm, with null in place of
     * commonDescription.
     */
    override suspend fun satchelSatnaConfirm(request: SatchelSatnaRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        val response = satchelSatnaTransferWebService.satchelSatnaConfirmService(
            headers(),
            SatchelSatnaConfirmRequestApiEntity(
                request.transferId, request.sourceDeposit, request.destination, request.amount, request.currency, request.paymentID,
                request.commonDescriptions, null, request.babat, request.srcDepositNumber, request.destinationNames.toApi(),
                request.dynamicPass, request.satchelTitle, request.destinationDescription, request.expirationDate,
            )
        )
        // Keeps only referenceNumber from the reply, as do the other Sheba and satchel confirm
        // calls.
        SatchelSatnaConfirmResponseDomainEntity(response.referenceNumber)
    }
}
