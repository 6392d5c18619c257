/*
 * Defines a file-private function object that takes no arguments, does nothing and returns Unit.
 */
package mobile.banking.presentation.account.register.ui.identifyinfo

private object NeobankIdentifyInformationPreviewNoArgAction : () -> Unit {
    override fun invoke() = Unit
}
