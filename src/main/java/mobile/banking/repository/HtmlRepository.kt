/*
 * Fetches one of the bank's HTML pages by file name and returns the raw ResponseBody, leaving
 * decoding and display to the caller.
 */
package mobile.banking.repository

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.util.headerMap
import mobile.banking.rest.service.apiService.HtmlApiService
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The bank's HTML pages (terms, rules), by file name.
 */
class HtmlRepository @Inject constructor(
    private val application: Application,
    private val apiService: HtmlApiService
) {

    /**
     * The caller must read or close the ResponseBody, as OkHttp requires.
     */
    suspend fun getHtmlFile(fileName: String): Response<ResponseBody> =
        apiService.getHtmlFileService(headerMap(application), fileName)
}
