/*
 * Drives the post-login self authentication for a digital signature through
 * DigitalSignAuthenticationPostLoginApiService. It first reads the current state by device id,
 * then runs the Shahkar, birthday and card serial checks. Finally it uploads a video and asks for
 * it to be compared. Each method adds headers built at call time, and return types are inferred
 * from the service.
 */
package mobile.banking.repository

import android.app.Application

import javax.inject.Inject

import mobile.banking.data.util.headerMap
import mobile.banking.rest.entity.DigitalSignBirthdayRequestEntity
import mobile.banking.rest.entity.DigitalSignCardSerialRequestEntity
import mobile.banking.rest.entity.DigitalSignShahkarRequestEntity
import mobile.banking.rest.service.apiService.DigitalSignAuthenticationPostLoginApiService

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The steps of the self authentication for a digital signature, made after the login.
 */
class DigitalSignAuthenticationPostLoginRepository @Inject constructor(
    private val application: Application,
    private val apiService: DigitalSignAuthenticationPostLoginApiService
) {

    suspend fun getState(deviceId: String) =
        apiService.getState(headerMap(application), deviceId)

    suspend fun shahkarAuthentication(shahkarRequestEntity: DigitalSignShahkarRequestEntity) =
        apiService.shahkarAuthentication(headerMap(application), shahkarRequestEntity)

    suspend fun birthdayAuthentication(birthdayRequestEntity: DigitalSignBirthdayRequestEntity) =
        apiService.birthdayAuthentication(headerMap(application), birthdayRequestEntity)

    suspend fun cardSerialAuthentication(cardSerialRequestEntity: DigitalSignCardSerialRequestEntity) =
        apiService.cardSerialAuthentication(headerMap(application), cardSerialRequestEntity)

    /**
     * The arguments are reordered for the service, which takes the unique id before the multipart
     * file.
     */
    suspend fun videoUploadAuthentication(file: MultipartBody.Part, uniqueId: String) =
        apiService.videoUploadAuthentication(headerMap(application), uniqueId, file)

    /**
     * The device id is sent as a raw RequestBody with no media type, and the service method called
     * is videoCompareAuthentication.
     */
    suspend fun videoConfirmAuthentication(deviceId: String) =
        apiService.videoCompareAuthentication(headerMap(application), deviceId.toRequestBody())
}
