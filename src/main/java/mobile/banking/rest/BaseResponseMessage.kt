package mobile.banking.rest

/**
 * The plain answer of the REST services, as the statement's services name it.
 */
typealias BaseResponseMessage = mobile.banking.rest.entity.BaseResponseMessage
