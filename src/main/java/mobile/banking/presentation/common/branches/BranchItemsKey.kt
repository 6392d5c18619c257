/*
 * Turns a list index into that branch's key by applying the given key function.
 */
package mobile.banking.presentation.common.branches

import mobile.banking.data.general.model.EsbBranchDomainEntity

private class BranchItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<EsbBranchDomainEntity>,
) : (Int) -> Any?{
    override fun invoke(it: Int): Any? = key(items[it])
}
