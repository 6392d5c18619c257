package mobile.banking.presentation.account.register.ui.identifyinfo

/**
 * No-op callback for the preview.
 */
private object OnDismiss : () -> Unit {
    /**
     * Does nothing, so a dismiss in the preview leaves all state unchanged.
     */
    override fun invoke() = Unit
}
