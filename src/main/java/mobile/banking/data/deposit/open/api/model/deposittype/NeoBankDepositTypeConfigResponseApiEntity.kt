package mobile.banking.data.deposit.open.api.model.deposittype

/**
 * The post-login configuration's neoConfigs: the kinds of deposit the bank lets a customer open in the app.
 */
class NeoBankDepositTypeConfigResponseApiEntity(
    val depositTypes: List<NeoBankDepositTypeResponseApiEntity>? = null,
)

class NeoBankDepositTypeResponseApiEntity(
    val name: String? = null,
    val type: Int? = null,
    val hasInterest: Boolean? = null,
)
