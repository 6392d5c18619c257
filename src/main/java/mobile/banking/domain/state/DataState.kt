package mobile.banking.domain.state

/**
 * One emission of an interactor: a new view state, a message for the user, or both. loading is
 * true while the request is on its way.
 */
data class DataState<T>(
    val data: T? = null,
    val responseStateMessage: ResponseStateMessage? = null,
    val loading: Boolean = false,
) {
    companion object {
        fun <T> loading(data: T? = null): DataState<T> = DataState(data = data, loading = true)

        fun <T> data(data: T?, responseStateMessage: ResponseStateMessage? = null): DataState<T> =
            DataState(data = data, responseStateMessage = responseStateMessage)

        fun <T> error(message: String?, data: T? = null, uiComponentType: UIComponentType = UIComponentType.Dialog): DataState<T> =
            DataState(
                data = data,
                responseStateMessage = ResponseStateMessage(Response(message, uiComponentType, MessageType.Error))
            )
    }
}
