package mobile.banking.util

import mobile.banking.rest.entity.ErrorResponseMessage

/**
 * A request's state as a view model hands it to its screen: loading, its data, or its error.
 */
data class Resource<out T>(
    @JvmField val status: Status,
    @JvmField val data: T?,
    @JvmField val message: String?,
    @JvmField val error: ErrorResponseMessage? = null
) {
    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        @JvmStatic
        fun <T> error(message: String?, data: T?): Resource<T> = Resource(Status.ERROR, data, message)

        @JvmStatic
        fun <T> error(error: ErrorResponseMessage?): Resource<T> =
            Resource(Status.ERROR, null, error?.errorMessage, error)

        @JvmStatic
        @JvmOverloads
        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
