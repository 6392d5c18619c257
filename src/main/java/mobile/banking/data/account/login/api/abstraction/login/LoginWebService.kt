/*
 * Retrofit interface for the account session calls: login, logout and forced password change.
 * Callers pass the headers as a map, and each entry becomes a request header. Every call is a
 * suspend function that returns the parsed response model, and Retrofit builds the implementation.
 */
package mobile.banking.data.account.login.api.abstraction.login

import mobile.banking.data.account.login.api.model.forcechangepassword.ForceChangePasswordRequestApiEntity
import mobile.banking.data.account.login.api.model.forcechangepassword.ForceChangePasswordResponseApiEntity
import mobile.banking.data.account.login.api.model.login.LoginRequestApiEntity
import mobile.banking.data.account.login.api.model.login.LoginResponseApiEntity
import mobile.banking.data.account.login.api.model.logout.LogoutResponseApiEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface LoginWebService {

    @POST("account/login")
    suspend fun loginService(
        @HeaderMap headers: Map<String, String>,
        @Body loginRequestApiEntity: LoginRequestApiEntity
    ): LoginResponseApiEntity

    /**
     * Logout is a GET that sends only headers and no body.
     */
    @GET("account/log-out")
    suspend fun logoutService(
        @HeaderMap headers: Map<String, String>
    ): LogoutResponseApiEntity

    /**
     * Posts the forced password change request and returns its parsed result.
     */
    @POST("account/force-change-password")
    suspend fun forceChangePasswordService(
        @HeaderMap headers: Map<String, String>,
        @Body request: ForceChangePasswordRequestApiEntity
    ): ForceChangePasswordResponseApiEntity

}
