/*
 * Implements the login repository. Each domain request becomes an API body, is sent with headers
 * built from the application, and runs on the IO dispatcher through safeApiDataSourceCall. Login
 * and forced change both pass the bank's answer to openSession. openSession writes tokens,
 * customer data and credentials to SessionData, MobileUtil and Setting, then maps the answer to a
 * domain entity. The OTP requests keep only the code's lifetime; verification and logout give
 * Unit. Session state is written only after the web-service call returns, so a call that throws
 * leaves the earlier session values in place.
 */
package mobile.banking.data.account.login.repository.implementation

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import mobile.banking.data.account.login.api.abstraction.login.LoginWebService
import mobile.banking.data.account.login.api.abstraction.otp.CoreOTPWebService
import mobile.banking.data.account.login.api.abstraction.otp.ShahkarOTPWebService
import mobile.banking.data.account.login.api.model.forcechangepassword.ForceChangePasswordRequestApiEntity
import mobile.banking.data.account.login.api.model.login.LoginRequestApiEntity
import mobile.banking.data.account.login.api.model.login.LoginResponseApiEntity
import mobile.banking.data.account.login.api.model.otp.CallCoreOTPRequestApiEntity
import mobile.banking.data.account.login.api.model.otp.CallShahkarOTPRequestApiEntity
import mobile.banking.data.account.login.api.model.otp.VerifyCoreOTPRequestApiEntity
import mobile.banking.data.account.login.api.model.otp.VerifyShahkarOTPRequestApiEntity
import mobile.banking.data.account.login.enums.CustomerType
import mobile.banking.data.account.login.model.forcechangepassword.ForceChangePasswordRequestDomainEntity
import mobile.banking.data.account.login.model.login.LoginRequestDomainEntity
import mobile.banking.data.account.login.model.login.LoginResponseDomainEntity
import mobile.banking.data.account.login.model.otp.CallOTPResponseDomainEntity
import mobile.banking.data.account.login.model.otp.VerifyCoreOTPRequestDomainEntity
import mobile.banking.data.account.login.model.otp.VerifyShahkarOTPRequestDomainEntity
import mobile.banking.data.account.login.repository.abstraction.LoginRepository
import mobile.banking.data.common.api.Result
import mobile.banking.data.common.di.coroutine.IoDispatcher
import mobile.banking.data.util.headerMap
import mobile.banking.data.util.safeApiDataSourceCall
import mobile.banking.domain.account.login.model.SaveUserNameState
import mobile.banking.entity.Setting
import mobile.banking.session.SessionData
import mobile.banking.util.MobileUtil

/**
 * Every call builds its headers anew with headerMap(application).
 */
class LoginRepositoryImpl @Inject constructor(
    private val application: Application,
    private val loginWebService: LoginWebService,
    private val coreOTPWebService: CoreOTPWebService,
    private val shahkarOTPWebService: ShahkarOTPWebService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : LoginRepository {

    /**
     * Sends the typed credentials, then opens the session with the same username and password.
     * saveUsername is true only for Enabled, so Hide (the secondary constructor's default) sends
     * false.
     */
    override suspend fun login(request: LoginRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        openSession(
            loginWebService.loginService(
                headerMap(application),
                LoginRequestApiEntity(
                    username = request.username,
                    password = request.password,
                    rooted = request.isRooted,
                    deviceName = request.deviceName,
                    loginType = request.loginType?.name,
                    location = request.deviceLocation,
                    saveUsername = request.saveUserNameState == SaveUserNameState.Enabled,
                )
            ),
            request.username,
            request.password,
        )
    }

    /**
     * The session opens with newPassword, so whatever later reads the stored password sees the new
     * one; username may be null and is stored as given.
     */
    override suspend fun forceChangePassword(request: ForceChangePasswordRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        openSession(
            loginWebService.forceChangePasswordService(
                headerMap(application),
                ForceChangePasswordRequestApiEntity(
                    username = request.username,
                    currentPassword = request.currentPassword,
                    newPassword = request.newPassword,
                    confirmPassword = request.confirmPassword,
                    rooted = request.rooted,
                    deviceName = request.deviceName,
                    loginType = request.loginType?.name,
                    location = request.location,
                )
            ),
            request.username,
            request.newPassword,
        )
    }

    /**
     * The request body is empty; only expiresIn is kept, and it may be null.
     */
    override suspend fun requestCoreOTP() = safeApiDataSourceCall(ioDispatcher) {
        CallOTPResponseDomainEntity(
            coreOTPWebService.requestCoreOTPService(headerMap(application), CallCoreOTPRequestApiEntity()).expiresIn
        )
    }

    /**
     * The response body is ignored; the outcome rests only on the call returning.
     */
    override suspend fun verifyCoreOTP(request: VerifyCoreOTPRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        coreOTPWebService.verifyCoreOTPService(
            headerMap(application),
            VerifyCoreOTPRequestApiEntity(request.userInput, request.deviceName, request.deviceLocation)
        )
        // Makes the block's value Unit so the result matches Result<Unit>.
        Unit
    }

    /**
     * mobileNumber is sent unchanged, with no checks in this repository.
     */
    override suspend fun requestShahkarOTP(mobileNumber: String) = safeApiDataSourceCall(ioDispatcher) {
        CallOTPResponseDomainEntity(
            shahkarOTPWebService.requestShahkarOTPService(headerMap(application), CallShahkarOTPRequestApiEntity(mobileNumber)).expiresIn
        )
    }

    override suspend fun verifyShahkarOTP(request: VerifyShahkarOTPRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        shahkarOTPWebService.verifyShahkarOTPService(
            headerMap(application),
            VerifyShahkarOTPRequestApiEntity(request.authorizationCode, request.deviceName, request.deviceLocation)
        )
        Unit
    }

    /**
     * Sends only the headers; the answer is dropped.
     */
    override suspend fun logout() = safeApiDataSourceCall(ioDispatcher) {
        loginWebService.logoutService(headerMap(application))
        Unit
    }

    /**
     * The session the bank opened, with the user's username and password (kept for the fingerprint's activation and
     * the credentials it asks again).
     */
    private fun openSession(response: LoginResponseApiEntity, username: String?, password: String?): LoginResponseDomainEntity {
        // The answer's fields are passed on as they come, nulls included.
        SessionData.setAccessToken(response.accessToken)
        SessionData.refreshToken = response.refreshToken
        SessionData.sessionKey = response.sessionKey
        SessionData.customerNumber = response.customerNumber
        SessionData.setNationalCode(response.nationalCode)
        // The customer id comes from the username that was sent, not from the answer.
        SessionData.setCustomerId(username)
        SessionData.setPassword(password)
        MobileUtil.setCoreMobileNumber(response.mobileNumber)
        // Exact, case-sensitive name match: "REAL" gives REAL, while "real" or any unknown value
        // gives null.
        val customerType = response.customerType?.let { type -> CustomerType.entries.firstOrNull { it.name == type } }
        // Stored as text: "true" for REAL, "false" for LEGAL, and null when the type is missing or
        // unknown.
        Setting.getInstance(false).setIsReal(customerType?.let { (it == CustomerType.REAL).toString() })
        // Carries the parsed customerType rather than the raw string, so an unknown type reaches
        // callers as null.
        return LoginResponseDomainEntity(
            customerNumber = response.customerNumber,
            nationalCode = response.nationalCode,
            customerType = customerType,
            mobileNumber = response.mobileNumber,
            fullName = response.fullName,
            forceChangePassword = response.forceChangePassword,
            authorizationRequired = response.authorizationRequired,
        )
    }
}
