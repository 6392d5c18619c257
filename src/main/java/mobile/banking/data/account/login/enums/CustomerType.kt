package mobile.banking.data.account.login.enums

/**
 * A natural person or a company.
 */
enum class CustomerType {
    REAL,
    LEGAL,
}
