/*
 * Converts card transfer receipts between two shapes and forwards every call to the cache service.
 * The domain shape has three destination pairs: card, deposit and IBAN. The cache row holds one
 * destNumber and destOwner. destinationKind turns the transfer type into an index, 0 for card, 1
 * for deposit and 2 for IBAN. Writing stores only the pair at that index. Reading puts the row's
 * pair back at that index and leaves the other two pairs null.
 */
package mobile.banking.data.transfer.card.cache.implementation

import javax.inject.Inject
import mobile.banking.data.transfer.card.cache.abstraction.CardTransferReportCacheDataSource
import mobile.banking.data.transfer.card.cache.abstraction.CardTransferReportCacheService
import mobile.banking.data.transfer.card.cache.model.CardTransferReportCacheEntity
import mobile.banking.data.transfer.card.enums.CardTransferType
import mobile.banking.data.transfer.card.model.common.CardTransferReportDomainEntity

/**
 * The stored row keeps one destination (destNumber/destOwner); its kind follows cardTransferType.
 */
class CardTransferReportCacheDataSourceImpl @Inject constructor(
    private val cacheService: CardTransferReportCacheService
) : CardTransferReportCacheDataSource {

    /**
     * Returns the row id that the DAO insert gives.
     */
    override suspend fun insertReport(report: CardTransferReportDomainEntity) =
        cacheService.insertReport(report.toCache())

    /**
     * The customer filter and the newest-first order come from the service and the DAO.
     */
    override suspend fun getReports() = cacheService.getReports().map { it.toDomain() }

    override suspend fun getReport(reportId: String) = cacheService.getReport(reportId)?.toDomain()

    override suspend fun deleteReports(reports: List<CardTransferReportDomainEntity>) =
        cacheService.deleteReports(reports.map { it.toCache() })

    /**
     * Turns a stored type ordinal into an index into the three destination pairs. Ordinals 0 and 1
     * give 0 (card) and 4 and 5 give 2 (IBAN). Anything else gives 1 (deposit), including 2, 3 and
     * null.
     */
    private fun destinationKind(type: Int?) = when (type) {
        // The match is on ordinals, so it depends on CardTransferType's declaration order.
        // Reordering that enum changes how rows already stored are read.
        CardTransferType.CardToCardInquiry.ordinal, CardTransferType.CardToCardConfirm.ordinal -> 0
        CardTransferType.CardToIbanInquiry.ordinal, CardTransferType.CardToIbanConfirm.ordinal -> 2
        else -> 1
    }

    /**
     * Example: a row with cardTransferType 5 and destNumber "IR..." gives destIban "IR..." and
     * leaves destinationCardNumber and destinationDepositNumber null.
     */
    private fun CardTransferReportCacheEntity.toDomain(): CardTransferReportDomainEntity {
        val kind = destinationKind(cardTransferType)
        return CardTransferReportDomainEntity(
            reportId = reportId,
            sourceCardNumber = cardNumber,
            destinationCardNumber = destNumber.takeIf { kind == 0 },
            destCardName = destOwner.takeIf { kind == 0 },
            destinationDepositNumber = destNumber.takeIf { kind == 1 },
            destinationDepositName = destOwner.takeIf { kind == 1 },
            destIban = destNumber.takeIf { kind == 2 },
            destIbanName = destOwner.takeIf { kind == 2 },
            amount = transferAmount,
            balance = balance,
            sequenceNumber = sequenceNumber,
            referenceNumber = referenceNumber,
            transferFromDesc = sourceDescription,
            transferToDesc = destinationDescription,
            encryptedSMS = encryptedSMS,
            transactionDate = date,
            time = time,
            transferType = cardTransferType,
            state = state,
            description = description,
            customerNumber = customerNumber,
            transactionId = transactionId,
            registrationDate = registrationDate,
            shaparakTID = shaparakTID,
            persianDate = persianDate,
        )
    }

    /**
     * Only the destination pair chosen by transferType is kept. For instance, a type-1 (card)
     * receipt keeps destinationCardNumber and drops any destIban. The selected flag has no column,
     * so it reads back as false.
     */
    private fun CardTransferReportDomainEntity.toCache(): CardTransferReportCacheEntity {
        // This index is used on three-element lists and so must stay within 0..2, which
        // destinationKind guarantees.
        val kind = destinationKind(transferType)
        return CardTransferReportCacheEntity(
            reportId = reportId,
            cardNumber = sourceCardNumber,
            sequenceNumber = sequenceNumber,
            referenceNumber = referenceNumber,
            destNumber = listOf(destinationCardNumber, destinationDepositNumber, destIban)[kind],
            destOwner = listOf(destCardName, destinationDepositName, destIbanName)[kind],
            transferAmount = amount,
            balance = balance,
            sourceDescription = transferFromDesc,
            destinationDescription = transferToDesc,
            encryptedSMS = encryptedSMS,
            date = transactionDate,
            time = time,
            cardTransferType = transferType,
            state = state,
            description = description,
            customerNumber = customerNumber,
            transactionId = transactionId,
            registrationDate = registrationDate,
            shaparakTID = shaparakTID,
            persianDate = persianDate,
        )
    }
}
