/*
 * Turns a list index into the branch at that position, then into its content type using the given
 * function.
 */
package mobile.banking.presentation.common.branches

import mobile.banking.data.general.model.EsbBranchDomainEntity

private class BranchItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<EsbBranchDomainEntity>,
) : (Int) -> Any?{
    override fun invoke(it: Int): Any? = contentType(items[it])
}
