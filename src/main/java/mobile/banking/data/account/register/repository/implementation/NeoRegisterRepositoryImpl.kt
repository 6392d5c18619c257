/*
 * Implements the registration steps by calling NeoRegisterWebService with headers built from the
 * application, then turning each API response into a domain entity. Every method runs its block
 * through safeApiDataSourceCall on the IO dispatcher, and the block's last value is what the
 * returned Result carries. Most inquiry steps share the private asDomain mapping, while verifyOTP
 * and stateInquiry build their entities by hand so that they keep the existence flags.
 */
package mobile.banking.data.account.register.repository.implementation

import android.app.Application
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import mobile.banking.data.account.register.api.abstraction.NeoRegisterWebService
import mobile.banking.data.account.register.api.mapper.NeoBankRegisterPersonalPrimitiveInformationResponseMapper
import mobile.banking.data.account.register.api.mapper.NeoRegisterCreateUserWithCustomerRequestMapper
import mobile.banking.data.account.register.api.model.birthdate.NeoBankBirthDateInquiryRequestApiEntity
import mobile.banking.data.account.register.api.model.common.NeoRegisterInquiryResponseApiEntity
import mobile.banking.data.account.register.api.model.nationalcardserial.NationalCardSerialInquiryRequestApiEntity
import mobile.banking.data.account.register.api.model.otp.VerifyOTPRequestApiEntity
import mobile.banking.data.account.register.api.model.shahkar.NeoRegisterShahkarMobileNumberInquiryRequestApiEntity
import mobile.banking.data.account.register.enums.NeoRegisterAuthenticationState
import mobile.banking.data.account.register.model.common.NeoRegisterInquiryResultDomainEntity
import mobile.banking.data.account.register.model.createuserwithcustomer.NeoRegisterCreateUserWithCustomerRequestDomainEntity
import mobile.banking.data.account.register.model.otp.NeoRegisterVerifyOTPResponseDomainEntity
import mobile.banking.data.account.register.repository.abstraction.NeoRegisterRepository
import mobile.banking.data.common.di.coroutine.IoDispatcher
import mobile.banking.data.util.headerMap
import mobile.banking.data.util.safeApiDataSourceCall
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class NeoRegisterRepositoryImpl @Inject constructor(
    private val application: Application,
    private val webService: NeoRegisterWebService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : NeoRegisterRepository {

    /**
     * Only the response's expireTime becomes the result; the rest of the response is dropped.
     */
    override suspend fun mobileNumberInquiry(mobileNumber: String?, nationalCode: String?) = safeApiDataSourceCall(ioDispatcher) {
        webService.mobileNumberInquiry(
            headerMap(application),
            NeoRegisterShahkarMobileNumberInquiryRequestApiEntity(mobileNumber, nationalCode)
        ).expireTime
    }

    /**
     * Copies all five fields, including customerExist and mobileUserExist, with the raw state
     * passed through NeoRegisterAuthenticationState.parse.
     */
    override suspend fun verifyOTP(otp: String) = safeApiDataSourceCall(ioDispatcher) {
        val response = webService.verifyOTP(headerMap(application), VerifyOTPRequestApiEntity(otp))
        NeoRegisterVerifyOTPResponseDomainEntity(
            state = NeoRegisterAuthenticationState.parse(response.state),
            customerExist = response.customerExist,
            mobileUserExist = response.mobileUserExist,
            status = response.status,
            resultMessage = response.resultMessage,
        )
    }

    /**
     * Goes through asDomain, so the result carries only state, status and message.
     */
    override suspend fun birthDateInquiry(birthDate: String) = safeApiDataSourceCall(ioDispatcher) {
        webService.birthDateInquiry(headerMap(application), NeoBankBirthDateInquiryRequestApiEntity(birthDate)).asDomain()
    }

    /**
     * Same mapping as birthDateInquiry: only state, status and message reach the result.
     */
    override suspend fun cardSerialInquiry(cardSerial: String) = safeApiDataSourceCall(ioDispatcher) {
        webService.cardSerialInquiry(headerMap(application), NationalCardSerialInquiryRequestApiEntity(cardSerial)).asDomain()
    }

    /**
     * The video goes as a multipart part named file, with the file's own name and the type
     * video/mp4 whatever its extension; OkHttp reads the file only when the body is written, so a
     * bad path fails during the request rather than at File(path).
     */
    override suspend fun uploadVideo(path: String) = safeApiDataSourceCall(ioDispatcher) {
        val file = File(path)
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("video/mp4".toMediaType()))
        webService.uploadAuthenticationVideo(headerMap(application), part).asDomain()
    }

    /**
     * Sends only the headers; the answer maps through asDomain like the upload's.
     */
    override suspend fun compareVideo() = safeApiDataSourceCall(ioDispatcher) {
        webService.compareAuthenticationVideo(headerMap(application)).asDomain()
    }

    /**
     * Built by hand rather than with asDomain, so customerExist and mobileUserExist are kept.
     */
    override suspend fun stateInquiry() = safeApiDataSourceCall(ioDispatcher) {
        val response = webService.stateInquiry(headerMap(application))
        NeoRegisterInquiryResultDomainEntity(
            state = NeoRegisterAuthenticationState.parse(response.state),
            customerExist = response.customerExist,
            mobileUserExist = response.mobileUserExist,
            status = response.status,
            resultMessage = response.resultMessage,
        )
    }

    /**
     * A new mapper instance is made on each call to turn the API entity into the domain entity.
     */
    override suspend fun personInquiry() = safeApiDataSourceCall(ioDispatcher) {
        NeoBankRegisterPersonalPrimitiveInformationResponseMapper().mapFromEntity(webService.getUserPrimitiveInformation(headerMap(application)))
    }

    /**
     * Only the username of the response is returned.
     */
    override suspend fun createUserWithoutCustomer() = safeApiDataSourceCall(ioDispatcher) {
        webService.createUserWithoutCustomer(headerMap(application)).username
    }

    override suspend fun createUserWithCustomer(request: NeoRegisterCreateUserWithCustomerRequestDomainEntity) =
        safeApiDataSourceCall(ioDispatcher) {
            // Here the request body comes before the headers, the reverse of the other calls, as
            // this web service method's parameters are positional.
            webService.createUserWithCustomer(
                NeoRegisterCreateUserWithCustomerRequestMapper().mapToEntity(request),
                headerMap(application)
            ).username
        }

    /**
     * Shared by the birth date, card serial and video steps; customerExist and mobileUserExist are
     * not set, so they stay at their null defaults.
     */
    private fun NeoRegisterInquiryResponseApiEntity.asDomain() = NeoRegisterInquiryResultDomainEntity(
        state = NeoRegisterAuthenticationState.parse(state),
        status = status,
        resultMessage = resultMessage,
    )
}
