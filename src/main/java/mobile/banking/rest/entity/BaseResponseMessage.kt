/*
 * Open base that gives subclasses a nullable timestamp and client request id.
 */
package mobile.banking.rest.entity

open class BaseResponseMessage (var timestamp: Long? = null, var clientRequestId: String? = null)
