package mobile.banking.enums

/**
 * How a screen shows a server error: a refusal that carries a code is told to the user in a dialog
 * (UnavailableService); an error with no code is left to the screen (Whatever).
 */
enum class ServerErrorTypes {
    UnavailableService,
    Whatever;

    companion object {
        @JvmStatic
        fun parseErrorCode(errorCode: Int?): ServerErrorTypes =
            if (errorCode == null) Whatever else UnavailableService
    }
}
