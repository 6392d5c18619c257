/*
 * Forwards every search field change to the view model's onSearchValueChanged handler, and the
 * value is passed on unchanged.
 */
package mobile.banking.presentation.common.branches

import androidx.compose.ui.text.input.TextFieldValue

private class BranchSearchChanged(
    private val receiver: FetchBranchesViewModel,
) : Function1<TextFieldValue, Unit> {
    override fun invoke(
        p1: TextFieldValue,
    ) = receiver.onSearchValueChanged(p1)
}
