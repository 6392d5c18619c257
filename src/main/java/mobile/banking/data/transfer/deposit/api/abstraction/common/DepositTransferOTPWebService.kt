package mobile.banking.data.transfer.deposit.api.abstraction.common

import mobile.banking.data.transfer.deposit.api.model.common.OTPTransferRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.common.OTPTransferResponseApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.PolOTPTransferRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.PolOTPTransferResponseApiEntity

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Deposit Transfer Related Web Services
 *
 * */
interface DepositTransferOTPWebService {

    /**
     * get OTP for POL transfer
     * */
    @POST("otp/pol")
    suspend fun getPolTransferOTP(
            @HeaderMap headerParams: MutableMap<String, String>,
            @Body model: PolOTPTransferRequestApiEntity
    ): PolOTPTransferResponseApiEntity

    /**
     * get OTP
     * */
    @POST("otp/request-otp-for-transfer")
    suspend fun getTransferOTP(
        @HeaderMap headerParams: MutableMap<String, String>,
        @Body model: OTPTransferRequestApiEntity
    ): OTPTransferResponseApiEntity
}
