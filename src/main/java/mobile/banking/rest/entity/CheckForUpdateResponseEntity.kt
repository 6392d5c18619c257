package mobile.banking.rest.entity

import java.io.Serializable

/**
 * The answer to the update check; StartActivity hands it on to ForceUpdateActivity as the extra
 * ANDROID_UPDATE.
 */
data class CheckForUpdateResponseEntity(
    var timestamp: Long?,
    var updateInfo: UpdateInfo
) : Serializable
