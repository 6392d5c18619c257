/*
 * Bundles a message's text with how it shows and its kind.
 */
package mobile.banking.domain.state

data class Response(
    val message: String?,
    val uiComponentType: UIComponentType,
    val messageType: MessageType,
)
