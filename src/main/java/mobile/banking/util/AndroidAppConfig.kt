package mobile.banking.util

/**
 * The bank's settings of the app.
 */
object AndroidAppConfig {
    /**
     * The withdraw-tool bits that a deposit must have for a card to be issued on it (1: card).
     */
    val withdrawToolCode: Int = 1
}
