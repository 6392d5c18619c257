/*
 * Pairs a Long timestamp with an access token; unlike the other entities here, both fields are
 * non-null.
 */
package mobile.banking.rest.entity

data class PodAccessTokenResponse(
	var timestamp: Long,
	var accessToken: String
)
