package mobile.banking.presentation.account.register.ui.identifyinfo

/**
 * No-op string callback for the preview.
 */
private object OnStringChanged : (String) -> Unit {
    /**
     * Ignores the text; as an object, the same instance is always passed.
     */
    override fun invoke(it: String) = Unit
}
