package mobile.banking.data.card.managedeposit.model

/**
 * A deposit to join to the source card as one of its subsidiary deposits.
 */
data class AddCardSubsidiaryDepositRequestDomainEntity(
    val sourceCardNumber: String?,
    val subsidiaryDepositNumber: String?,
)

/**
 * A subsidiary deposit to take off the source card.
 */
data class RemoveCardSubsidiaryDepositRequestDomainEntity(
    val sourceCardNumber: String?,
    val subsidiaryDepositNumber: String?,
)

/**
 * A choice of the subsidiary deposits' report filter (a status, a subsystem or a kind of change): the code the bank
 * takes and its title.
 */
data class CardSubsidiaryDepositConfigItemDomainEntity(
    val code: String?,
    val title: String?,
)

/**
 * The choices the bank offers for the report's filter.
 */
data class CardSubsidiaryDepositConfigResponseDomainEntity(
    val statuses: List<CardSubsidiaryDepositConfigItemDomainEntity>?,
    val subSystems: List<CardSubsidiaryDepositConfigItemDomainEntity>?,
    val changeTypes: List<CardSubsidiaryDepositConfigItemDomainEntity>?,
)

/**
 * The report's filter: the requests of a status, made through a subsystem, of a kind of change, between two dates
 * (yyyy/MM/dd).
 */
data class CardSubsidiaryDepositReportRequestDomainEntity(
    val status: CardSubsidiaryDepositConfigItemDomainEntity,
    val subSystem: CardSubsidiaryDepositConfigItemDomainEntity,
    val typeOfChange: CardSubsidiaryDepositConfigItemDomainEntity,
    val fromDate: String?,
    val toDate: String?,
)

data class CardSubsidiaryDepositReportResponseDomainEntity(
    val items: List<CardSubsidiaryDepositReportItemResponseDomainEntity>?,
)

/**
 * A request to join a deposit to a card or take it off, as the report gives it; name is the name of the deposit's
 * branch (branchCode).
 */
data class CardSubsidiaryDepositReportItemResponseDomainEntity(
    val uniqueId: String?,
    val cardNumber: String?,
    val depositNumber: String?,
    val typeOfChange: String?,
    val status: String?,
    val subSystem: String?,
    val date: String?,
    val branchCode: String?,
    val name: String?,
)
