/*
 * Searches for a bail through PostLoginApiService. It turns the whole BailRequestModel into JSON
 * with Gson and sends that as the body.
 */
package mobile.banking.repository

import android.app.Application
import com.google.gson.Gson
import javax.inject.Inject
import mobile.banking.data.util.headerMap
import mobile.banking.entity.BailRequestModel
import mobile.banking.entity.manager.BailResponseModel
import mobile.banking.rest.service.apiService.PostLoginApiService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

/**
 * The bank's search of a bail (guarantee), sent as the request model's JSON.
 */
class InquiryBailRepository @Inject constructor(
    private val application: Application,
    private val apiService: PostLoginApiService
) {

    /**
     * The body uses the media type application/json; charset=utf-8. Under Gson's default settings,
     * null fields of the model are left out of the JSON.
     */
    suspend fun getInquiryBail(bailRequestModel: BailRequestModel): Response<BailResponseModel> =
        apiService.getInquiryBail(
            headerMap(application),
            Gson().toJson(bailRequestModel).toRequestBody("application/json; charset=utf-8".toMediaType())
        )
}
