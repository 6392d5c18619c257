package mobile.banking.data.general.model

import java.io.Serializable

/**
 * A branch of the bank as the general lists give it. Only its type is used yet (the session's branch list).
 */
class BranchDomainEntity : Serializable
