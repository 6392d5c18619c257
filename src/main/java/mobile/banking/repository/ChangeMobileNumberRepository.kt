package mobile.banking.repository

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import javax.inject.Named
import mobile.banking.data.util.headerMap
import mobile.banking.rest.entity.ChangeMobileNumberRequestEntity
import mobile.banking.rest.entity.ChangeMobileNumberResponseEntity
import mobile.banking.rest.entity.SendOTPRequestEntity
import mobile.banking.rest.entity.SendOTPResponseEntity
import mobile.banking.rest.entity.ShahkarWithOTPMobileNumberResponseEntity
import mobile.banking.rest.service.apiService.ChangeMobileNumberApiService
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The change of the customer's mobile number: the Shahkar check of the new number (which sends its code), a code
 * sent again, and the change with the code.
 */
class ChangeMobileNumberRepository @Inject constructor(
    private val application: Application,
    private val apiService: ChangeMobileNumberApiService
) {

    suspend fun sendOTPService(requestEntity: SendOTPRequestEntity): Response<SendOTPResponseEntity> =
        apiService.sendOTPService(headerMap(application), requestEntity)

    suspend fun setShahkarInquiry(requestEntity: SendOTPRequestEntity): Response<ShahkarWithOTPMobileNumberResponseEntity> =
        apiService.setShahkarOTPInquiry(headerMap(application), requestEntity)

    suspend fun changeMobileNumberService(requestEntity: ChangeMobileNumberRequestEntity): Response<ChangeMobileNumberResponseEntity> =
        apiService.changeMobileNumberService(headerMap(application), requestEntity)
}

/**
 * The mobile number service, made on the logged-in client.
 */
@Module
@InstallIn(SingletonComponent::class)
object ChangeMobileNumberModule {

    @Provides
    fun provideChangeMobileNumberApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): ChangeMobileNumberApiService =
        retrofit.create(ChangeMobileNumberApiService::class.java)
}
