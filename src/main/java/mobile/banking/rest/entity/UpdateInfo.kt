package mobile.banking.rest.entity

import java.io.Serializable

/**
 * What the update check tells: whether a newer version is there, whether it must be installed
 * before the app goes on, and where to download it.
 */
data class UpdateInfo(
    var updateNeeded: Boolean,
    var forceUpdate: Boolean,
    var updateMessage: String?,
    var versionName: String?,
    var changeLog: String?,
    var updateLink: String?,
    var versionCode: Long,
    var optionalUpdate: Boolean?
) : Serializable
