package mobile.banking.data.general.model

import java.io.Serializable

/**
 * A branch of the bank as the general lists give it (the session's branch list): its code and name.
 */
class BranchDomainEntity(
    val code: String? = null,
    val name: String? = null,
) : Serializable
