/*
 * Defines a file-private function object that takes three Ints, ignores them and returns Unit.
 */
package mobile.banking.presentation.account.register.ui.identifyinfo

private object NeobankIdentifyInformationPreviewIntsAction : (Int, Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int, p3: Int) = Unit
}
