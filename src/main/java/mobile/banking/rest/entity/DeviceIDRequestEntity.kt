/*
 * Parcelable carrier for a device identifier; unlike its siblings, it has no default.
 */
package mobile.banking.rest.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceIDRequestEntity(
    var deviceId: String
) : Parcelable
