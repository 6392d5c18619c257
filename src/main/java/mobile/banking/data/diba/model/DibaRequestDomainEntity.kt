package mobile.banking.data.diba.model

/**
 * The Diba inquiry's request, the one the cheque inquiry repository sends.
 */
typealias DibaRequestDomainEntity = mobile.banking.data.cheque.inquiry.model.DibaRequestDomainEntity
