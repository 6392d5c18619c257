/*
 * Contract of the login flow's data layer. Each call suspends and wraps its outcome in Result; the
 * verify and logout calls carry only Unit.
 */
package mobile.banking.data.account.login.repository.abstraction

import mobile.banking.data.account.login.model.forcechangepassword.ForceChangePasswordRequestDomainEntity
import mobile.banking.data.account.login.model.login.LoginRequestDomainEntity
import mobile.banking.data.account.login.model.login.LoginResponseDomainEntity
import mobile.banking.data.account.login.model.otp.CallOTPResponseDomainEntity
import mobile.banking.data.account.login.model.otp.VerifyCoreOTPRequestDomainEntity
import mobile.banking.data.account.login.model.otp.VerifyShahkarOTPRequestDomainEntity
import mobile.banking.data.common.api.Result

/**
 * The deposit user's login with the bank: password, second factor, forced password change and
 * log-out. A successful login or change opens the session (SessionData).
 */
interface LoginRepository {
    suspend fun login(request: LoginRequestDomainEntity): Result<LoginResponseDomainEntity>

    /**
     * Answers in a login's form because the change opens a session with the new password.
     */
    suspend fun forceChangePassword(request: ForceChangePasswordRequestDomainEntity): Result<LoginResponseDomainEntity>

    /**
     * Takes no input: the code goes to the number the bank holds for the logged-in customer.
     */
    suspend fun requestCoreOTP(): Result<CallOTPResponseDomainEntity>

    suspend fun verifyCoreOTP(request: VerifyCoreOTPRequestDomainEntity): Result<Unit>

    /**
     * The given number is sent as is; the answer carries the code's lifetime in seconds, which may
     * be null.
     */
    suspend fun requestShahkarOTP(mobileNumber: String): Result<CallOTPResponseDomainEntity>

    suspend fun verifyShahkarOTP(request: VerifyShahkarOTPRequestDomainEntity): Result<Unit>

    suspend fun logout(): Result<Unit>
}
