/*
 * Retrofit endpoints for promissory notes: listing the user's notes, requesting and finalizing a
 * note, validating a digital certificate for it, inquiring about a note, and registering and
 * finalizing a guarantee. Both the note and the guarantee flows split into a first call and a
 * separate finalize call, each with its own request entity. All are POSTs with a typed body and
 * the caller's headers. Every method except the list call returns a Response, so failures are
 * checked rather than caught.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.rest.entity.DigitalCertificateInquiryForPromissoryInputEntity
import mobile.banking.rest.entity.DigitalCertificateInquiryForPromissoryResponseModel
import mobile.banking.rest.entity.MyPromissoryInquiryListResponseModel
import mobile.banking.rest.entity.PromissoryFinalizeResponseModel
import mobile.banking.rest.entity.PromissoryGuaranteeFinalizeRequestEntity
import mobile.banking.rest.entity.PromissoryGuaranteeFinalizeResponse
import mobile.banking.rest.entity.PromissoryGuaranteeRegisterRequestEntity
import mobile.banking.rest.entity.PromissoryGuaranteeRegisterResponse
import mobile.banking.rest.entity.PromissoryInquiryResponseModel
import mobile.banking.rest.entity.PromissoryListRequestApiEntity
import mobile.banking.rest.entity.PromissoryRequestFinalizeEntity
import mobile.banking.rest.entity.PromissoryRequestInputEntity
import mobile.banking.rest.entity.PromissoryRequestInquiryEntity
import mobile.banking.rest.entity.PromissoryRequestResponseModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface PromissoryApiService {
    /**
     * Unlike the other methods here, this one returns the model directly. A non-2xx status
     * therefore makes Retrofit throw an HttpException instead of returning an unsuccessful
     * Response.
     */
    @POST("promissory/my-promissory-inquiry")
    suspend fun getMyPromissoryInquiry(
        @HeaderMap headers: Map<String, String>,
        @Body request: PromissoryListRequestApiEntity,
    ): MyPromissoryInquiryListResponseModel

    /**
     * Starts a note with PromissoryRequestInputEntity. Its response model differs from the one the
     * finalize call returns.
     */
    @POST("promissory/promissory-request")
    suspend fun promissoryRequest(
        @HeaderMap headers : Map<String , String>,
        @Body promissoryRequestInput: PromissoryRequestInputEntity,
    ) : Response<PromissoryRequestResponseModel>

    /**
     * The input is DigitalCertificateInquiryForPromissoryInputEntity, even though the parameter
     * reuses the name promissoryRequestInput from the request call.
     */
    @POST("promissory/validate-digital-certificate-for-promissory")
    suspend fun digitalCertificateInquiryForPromissory(
        @HeaderMap headers : Map<String , String>,
        @Body promissoryRequestInput: DigitalCertificateInquiryForPromissoryInputEntity,
    ) : Response<DigitalCertificateInquiryForPromissoryResponseModel>

    /**
     * Finalizes a note with PromissoryRequestFinalizeEntity and returns
     * PromissoryFinalizeResponseModel.
     */
    @POST("promissory/promissory-finalize")
    suspend fun promissoryFinalize(
        @HeaderMap headers : Map<String , String>,
        @Body finalizeEntity: PromissoryRequestFinalizeEntity,
    ) : Response<PromissoryFinalizeResponseModel>

    /**
     * Takes its own inquiry entity and returns PromissoryInquiryResponseModel, separate from the
     * list model of the list call.
     */
    @POST("promissory/inquiry")
    suspend fun promissoryInquiry(
        @HeaderMap headers : Map<String , String>,
        @Body inquiryRequestInquiryEntity: PromissoryRequestInquiryEntity,
    ) : Response<PromissoryInquiryResponseModel>

    /**
     * The guarantee flow uses Response-suffixed result types, where the note flow uses
     * Model-suffixed ones.
     */
    @POST("promissory/guarantee/register")
    suspend fun promissoryGuaranteeRegister(
        @HeaderMap headers : Map<String , String>,
        @Body guaranteeRegisterRequestEntity: PromissoryGuaranteeRegisterRequestEntity,
    ) : Response<PromissoryGuaranteeRegisterResponse>

    /**
     * Finalizes a guarantee with its own request entity. Errors arrive as an unsuccessful
     * Response.
     */
    @POST("promissory/guarantee/finalize")
    suspend fun promissoryGuaranteeFinalize(
        @HeaderMap headers : Map<String , String>,
        @Body guaranteeFinalizeRequestEntity: PromissoryGuaranteeFinalizeRequestEntity,
    ) : Response<PromissoryGuaranteeFinalizeResponse>
}
