package mobile.banking.data.common.enums

/**
 * The banks this app is built for; the application sets its own before anything else starts.
 * clientTimeOut is the REST client's write, read and connect timeout in milliseconds.
 */
enum class MobileBankFlavors(val clientTimeOut: Int) {
    SepahFlavor(30000),
    ResalatFlavor(30000),
}
