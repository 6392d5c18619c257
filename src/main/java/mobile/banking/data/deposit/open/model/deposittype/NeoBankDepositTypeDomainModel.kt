package mobile.banking.data.deposit.open.model.deposittype

/**
 * A kind of deposit the bank lets a customer open in the app: its name, its type code at the bank
 * and whether it earns interest.
 */
data class NeoBankDepositTypeDomainModel(
    val name: String? = null,
    val type: Int? = null,
    val hasInterest: Boolean? = null,
)

/**
 * The kinds offered, those with a name only; null when the bank names none.
 */
fun List<NeoBankDepositTypeDomainModel>.getDepositTypeList(): List<NeoBankDepositTypeDomainModel>? =
    filter { !it.name.isNullOrEmpty() }.takeIf { it.isNotEmpty() }
