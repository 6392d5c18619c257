package mobile.banking.data.common.api

import retrofit2.Response

/**
 * A call succeeded when the server answered 2xx with a body.
 */
fun isSuccess(response: Response<*>): Boolean = response.isSuccessful && response.body() != null
