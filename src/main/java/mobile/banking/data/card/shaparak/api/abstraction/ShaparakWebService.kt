/*
 * Declares the Retrofit calls for Shaparak card flows. Enrollment, reactivation, card inquiry and
 * source-card update each POST to a fixed relative path with headers built by the caller.
 * Provisioning instead posts to an address chosen at call time. Each method is a suspend call that
 * returns its own response entity.
 */
package mobile.banking.data.card.shaparak.api.abstraction

import mobile.banking.data.card.shaparak.api.model.ShaparakCardEnrollmentRequestApiEntity
import mobile.banking.data.card.shaparak.api.model.ShaparakCardEnrollmentResponseApiEntity
import mobile.banking.data.card.shaparak.api.model.ShaparakEditSourceCardRequestApiEntity
import mobile.banking.data.card.shaparak.api.model.ShaparakEditSourceCardResponseApiEntity
import mobile.banking.data.card.shaparak.api.model.ShaparakInquiryCardRequestApiEntity
import mobile.banking.data.card.shaparak.api.model.ShaparakInquiryCardResponseApiEntity
import mobile.banking.data.card.shaparak.api.model.ShaparakProvisioningRequestApiEntity
import mobile.banking.data.card.shaparak.api.model.ShaparakProvisioningResponseApiEntity
import mobile.banking.data.card.shaparak.api.model.ShaparakReactivationRequestApiEntity
import mobile.banking.data.card.shaparak.api.model.ShaparakReactivationResponseApiEntity
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface ShaparakWebService {

    @POST("shaparak/card-enrollment")
    suspend fun shaparakCardEnrollment(
        @HeaderMap headers: Map<String, String>,
        @Body cardEnrollmentRequestEntity: ShaparakCardEnrollmentRequestApiEntity
    ): ShaparakCardEnrollmentResponseApiEntity

    @POST("shaparak/reactivation")
    suspend fun shaparakReactivation(
        @HeaderMap headers: Map<String, String>,
        @Body reactivationRequestEntity: ShaparakReactivationRequestApiEntity
    ): ShaparakReactivationResponseApiEntity

    @POST
    suspend fun shaparakProvisioning(
        @Url shaparakHubUrl: String,
        @Body provisioningRequestApiEntity: ShaparakProvisioningRequestApiEntity
    ): ShaparakProvisioningResponseApiEntity

    @POST("shaparak/inquiry/card")
    suspend fun shaparakInquiryCard(
        @HeaderMap headers: Map<String, String>,
        @Body inquiryRequestEntity: ShaparakInquiryCardRequestApiEntity
    ): ShaparakInquiryCardResponseApiEntity

    /**
     * Sent to the shaparak/card/update path, with the source-card edit request as its body.
     */
    @POST("shaparak/card/update")
    suspend fun shaparakEditSourceCard(
        @HeaderMap headers: Map<String, String>,
        @Body updateCardRequestEntity: ShaparakEditSourceCardRequestApiEntity
    ): ShaparakEditSourceCardResponseApiEntity

}
