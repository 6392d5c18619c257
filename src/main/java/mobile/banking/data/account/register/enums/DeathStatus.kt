package mobile.banking.data.account.register.enums

/**
 * Whether the civil registry records the person as alive.
 */
enum class DeathStatus {
    ALIVE,
    DEAD,
    UNKNOWN;

    companion object {
        fun parse(name: String?): DeathStatus = entries.firstOrNull { it.name == name } ?: UNKNOWN
    }
}
