/*
 * Wraps one Response for DataChannelManager's message stack.
 */
package mobile.banking.domain.state

data class ResponseStateMessage(
    val response: Response? = null,
)
