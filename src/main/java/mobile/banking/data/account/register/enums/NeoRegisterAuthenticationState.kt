package mobile.banking.data.account.register.enums

/**
 * Where a registration stands at the bank, in the order the steps pass.
 */
enum class NeoRegisterAuthenticationState {
    START,
    WAITING_FOR_SHAHKAR,
    SHAHKAR_CONFIRMED,
    WAITING_FOR_BIRTH_DATE_CONFIRMATION,
    BIRTH_DATE_CONFIRMED,
    WAITING_FOR_IMAGE,
    IMAGE_RECEIVED,
    IMAGE_UPLOADING,
    IMAGE_UPLOADED,
    VIDEO_UPLOADING,
    VIDEO_UPLOADED,
    WAITING_FOR_VIDEO_CONFIRMATION,
    AUTHENTICATED;

    companion object {
        /**
         * The state the bank names; an unknown or missing name gives START.
         */
        fun parse(name: String?): NeoRegisterAuthenticationState =
            entries.firstOrNull { it.name == name } ?: START
    }
}
