/*
 * Downloads a named file from the general download path as a raw body.
 */
package mobile.banking.rest.service.apiService

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface HtmlApiService {
    /**
     * fileName fills the {fileName} segment, which Retrofit URL-encodes by default. ResponseBody
     * leaves reading and closing the stream to the caller.
     */
    @GET("general/download/{fileName}")
    suspend fun getHtmlFileService(
        @HeaderMap headers: Map<String, String>,
        @Path("fileName") fileName: String
    ): Response<ResponseBody>
}
