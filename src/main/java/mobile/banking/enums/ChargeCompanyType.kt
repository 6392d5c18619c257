package mobile.banking.enums

/**
 * The charge companies of the top-up service: the operator id of the charge screens and the name
 * the service takes.
 */
enum class ChargeCompanyType(val companyCode: Int, val companyName: String) {
    MCI(1, "MCI"),
    IRANCELL(2, "IRANCELL"),
    RIGHTEL(3, "RIGHTEL"),
    TALIA(4, "TALIA");

    companion object {
        fun parseWithCompanyCode(companyCode: Int): ChargeCompanyType =
            entries.first { it.companyCode == companyCode }
    }
}
