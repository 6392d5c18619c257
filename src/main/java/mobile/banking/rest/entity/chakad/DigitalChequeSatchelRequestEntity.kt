/*
 * Holds the trace id and paging values of a satchel request; each defaults to null.
 */
package mobile.banking.rest.entity.chakad

data class DigitalChequeSatchelRequestEntity(
    var requestTraceId: String? = null,
    var page: Int? = null,
    var pageSize: Int? = null
)
