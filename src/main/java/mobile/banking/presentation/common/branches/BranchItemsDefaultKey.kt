package mobile.banking.presentation.common.branches

// Default per-item lambda for the branch list: yields no value.
private object BranchItemsDefaultKey : Function1<Any?, Any?> {
    /**
     * Ignores its argument, so every item maps to the same null value.
     */
    override fun invoke(it: Any?): Any? = null
}
