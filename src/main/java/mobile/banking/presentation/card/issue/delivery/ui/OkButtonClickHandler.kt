/*
 * Wraps a no-argument click callback so that each invocation forwards to it.
 */
package mobile.banking.presentation.card.issue.delivery.ui

internal class OkButtonClickHandler(
    private val onOkButtonClicked: () -> Unit, ) : () -> Unit {

    override fun invoke() {
        onOkButtonClicked()
    }
}
