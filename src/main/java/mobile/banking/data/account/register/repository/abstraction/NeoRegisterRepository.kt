package mobile.banking.data.account.register.repository.abstraction

import mobile.banking.data.account.register.model.common.NeoRegisterInquiryResultDomainEntity
import mobile.banking.data.account.register.model.createuserwithcustomer.NeoRegisterCreateUserWithCustomerRequestDomainEntity
import mobile.banking.data.account.register.model.otp.NeoRegisterVerifyOTPResponseDomainEntity
import mobile.banking.data.account.register.model.personalinformation.NeoBankPersonalPrimitiveInformationResponseDomainEntity
import mobile.banking.data.common.api.Result

/**
 * A new customer's registration with the bank, step by step; the bank keeps the registration's
 * state between the calls.
 */
interface NeoRegisterRepository {
    /** Sends a code by SMS once the mobile number belongs to the national code; gives its lifetime in seconds. */
    suspend fun mobileNumberInquiry(mobileNumber: String?, nationalCode: String?): Result<Long?>

    suspend fun verifyOTP(otp: String): Result<NeoRegisterVerifyOTPResponseDomainEntity>

    suspend fun birthDateInquiry(birthDate: String): Result<NeoRegisterInquiryResultDomainEntity>

    suspend fun cardSerialInquiry(cardSerial: String): Result<NeoRegisterInquiryResultDomainEntity>

    suspend fun uploadVideo(path: String): Result<NeoRegisterInquiryResultDomainEntity>

    suspend fun compareVideo(): Result<NeoRegisterInquiryResultDomainEntity>

    suspend fun stateInquiry(): Result<NeoRegisterInquiryResultDomainEntity>

    suspend fun personInquiry(): Result<NeoBankPersonalPrimitiveInformationResponseDomainEntity>

    /** Gives the new user's username. */
    suspend fun createUserWithoutCustomer(): Result<String?>

    suspend fun createUserWithCustomer(request: NeoRegisterCreateUserWithCustomerRequestDomainEntity): Result<String?>
}
