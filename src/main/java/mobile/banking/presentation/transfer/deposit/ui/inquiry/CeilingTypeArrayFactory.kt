/*
 * Supplies an all-null array sized to the number of flows, one slot each.
 */
package mobile.banking.presentation.transfer.deposit.ui.inquiry

import kotlinx.coroutines.flow.Flow

class CeilingTypeArrayFactory(private val flows: Array<Flow<Enum<*>>>) :
    () -> Array<Enum<*>?> {

    override operator fun invoke() = arrayOfNulls<Enum<*>>(flows.size)
}
