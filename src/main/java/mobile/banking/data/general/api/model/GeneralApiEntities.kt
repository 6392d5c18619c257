package mobile.banking.data.general.api.model

/**
 * branch/with-detail: the bank's branches with their details.
 */
class EsbBranchListResponseApiEntity(
    val branches: List<EsbBranchApiEntity>? = null,
)

class EsbBranchApiEntity(
    val branchCode: String? = null,
    val branchName: String? = null,
    val phoneNumber: String? = null,
    val samCode: String? = null,
    val postalCode: String? = null,
    val address: String? = null,
    val swiftCode: String? = null,
)

/**
 * general/real-branches: the bank's branches, each its code and name.
 */
class BranchListResponseApiEntity(
    val branches: List<BranchApiEntity>? = null,
)

class BranchApiEntity(
    val code: String? = null,
    val name: String? = null,
)

/**
 * The general category lists (states, cities, jobs, ...): each item's id and name.
 */
class GeneralCategoryResponseApiEntity(
    val items: List<GeneralCategoryItemApiEntity>? = null,
)

class GeneralCategoryItemApiEntity(
    val id: String? = null,
    val name: String? = null,
)
