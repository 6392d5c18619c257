/*
 * Declares the suspend HTTP calls of the neobank registration API for Retrofit, which builds the
 * implementation and resolves each relative path against its configured base URL. Every call takes
 * a header map from the caller, so any authentication or session headers come from the call site
 * rather than from this interface. Request bodies are sent as request entities, and each response
 * is deserialized into a response entity. Several calls share the generic inquiry response type.
 */
package mobile.banking.data.account.register.api.abstraction

import mobile.banking.data.account.register.api.model.birthdate.NeoBankBirthDateInquiryRequestApiEntity
import mobile.banking.data.account.register.api.model.common.NeoRegisterInquiryResponseApiEntity
import mobile.banking.data.account.register.api.model.create_user_without_customer.NeoRegisterCreateUserWithoutCustomerResponseApiEntity
import mobile.banking.data.account.register.api.model.createuserwithcustomer.NeoRegisterCreateUserWithCustomerRequestApiEntity
import mobile.banking.data.account.register.api.model.createuserwithcustomer.NeoRegisterCreateUserWithCustomerResponseApiEntity
import mobile.banking.data.account.register.api.model.inquirystate.NeoRegisterInquiryWithStatusResponseApiEntity
import mobile.banking.data.account.register.api.model.nationalcardserial.NationalCardSerialInquiryRequestApiEntity
import mobile.banking.data.account.register.api.model.otp.NeoBankVerifyOTPResponseApiEntity
import mobile.banking.data.account.register.api.model.otp.VerifyOTPRequestApiEntity
import mobile.banking.data.account.register.api.model.personalinformation.NeoBankRegisterPersonalPrimitiveInformationResponseApiEntity
import mobile.banking.data.account.register.api.model.shahkar.NeoRegisterShahkarMobileNumberInquiryRequestApiEntity
import mobile.banking.data.account.register.api.model.shahkar.NeoRegisterShahkarMobileNumberInquiryResponseApiEntity

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * These functions are suspend and return the body type directly, so Retrofit throws an
 * HttpException on a non-2xx status instead of returning an error body.
 */
interface NeoRegisterWebService {

    /**
     * This POST sends no body, so the headers are all that is transmitted.
     */
    @POST("neobank/create-mobile-user")
    suspend fun createUserWithoutCustomer(
        @HeaderMap headers: Map<String, String>
    ): NeoRegisterCreateUserWithoutCustomerResponseApiEntity

    /**
     * The card serial and birth date checks return the same response type as the video upload and
     * video compare calls.
     */
    @POST("neobank/card-serial-inquiry")
    suspend fun cardSerialInquiry(
        @HeaderMap headers: Map<String, String>,
        @Body request: NationalCardSerialInquiryRequestApiEntity
    ): NeoRegisterInquiryResponseApiEntity

    @POST("neobank/birth-date-inquiry")
    suspend fun birthDateInquiry(
        @HeaderMap headers: Map<String, String>,
        @Body request: NeoBankBirthDateInquiryRequestApiEntity
    ): NeoRegisterInquiryResponseApiEntity

    @POST("neobank/mobile-number-inquiry")
    suspend fun mobileNumberInquiry(
        @HeaderMap headers: Map<String, String>,
        @Body mobileNumberInquiryRequestApiEntity: NeoRegisterShahkarMobileNumberInquiryRequestApiEntity
    ): NeoRegisterShahkarMobileNumberInquiryResponseApiEntity

    @POST("neobank/verify-otp")
    suspend fun verifyOTP(
        @HeaderMap headers: Map<String, String>,
        @Body otp: VerifyOTPRequestApiEntity
    ): NeoBankVerifyOTPResponseApiEntity

    /**
     * The two GET calls carry no body, and their only inputs are the headers.
     */
    @GET("neobank/state-inquiry")
    suspend fun stateInquiry(
        @HeaderMap headers: Map<String, String>
    ): NeoRegisterInquiryWithStatusResponseApiEntity

    @GET("neobank/person-inquiry")
    suspend fun getUserPrimitiveInformation(
        @HeaderMap headers: Map<String, String>
    ): NeoBankRegisterPersonalPrimitiveInformationResponseApiEntity

    @Multipart
    @POST("neobank/video-upload")
    suspend fun uploadAuthenticationVideo(
        @HeaderMap headers: Map<String, String>,
        @Part
        binaryFile: MultipartBody.Part
    ): NeoRegisterInquiryResponseApiEntity

    /**
     * This POST also sends headers only, with no video or other payload attached.
     */
    @POST("neobank/video-compare")
    suspend fun compareAuthenticationVideo(
        @HeaderMap headers: Map<String, String>
    ): NeoRegisterInquiryResponseApiEntity

    /**
     * Unlike the other calls, the body parameter comes before the headers. Retrofit matches
     * parameters by annotation, so this order does not change the request.
     */
    @POST("neobank/create-user-with-customer")
    suspend fun createUserWithCustomer(
        @Body
        createUserWithCustomerApiEntity: NeoRegisterCreateUserWithCustomerRequestApiEntity,
        @HeaderMap headers: Map<String, String>
    ): NeoRegisterCreateUserWithCustomerResponseApiEntity
}
