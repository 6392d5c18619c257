package mobile.banking.enums

/**
 * How a charge is bought: a charge card whose PIN is shown (Pin) or a top-up credited straight to
 * the mobile number (Direct).
 */
enum class ChargeType {
    Pin,
    Direct,
}
