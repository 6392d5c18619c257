package mobile.banking.data.transfer.deposit.enums

/**
 * How often a scheduled transfer runs.
 */
enum class PeriodType {
    DAILY,
    WEEKLY,
    MONTHLY,
}
