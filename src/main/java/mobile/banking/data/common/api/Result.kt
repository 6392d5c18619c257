package mobile.banking.data.common.api

import mobile.banking.data.common.model.ErrorResponseDomainEntity

/**
 * The outcome of a call to the bank's services.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val error: ErrorResponseDomainEntity) : Result<Nothing>()

    data object Loading : Result<Nothing>()
}
