package mobile.banking.enums

/**
 * Bill types for POD
 */
enum class PodBillType {
    MENU,
    GAS,
    ELECTRICITY,
    WATER,
    TELLNOW,
    MOBILE,
    MOBILENOW,
    DRIVINGOFFENSE,
}
