/*
 * Gives Hilt three API service interfaces, each created from the same Retrofit instance bound
 * under "data-module-default-retrofit". All three therefore share that instance's base URL,
 * converters and client.
 */
package mobile.banking.repository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import mobile.banking.rest.service.apiService.DigitalCertificateApiService
import mobile.banking.rest.service.apiService.DigitalSignAuthenticationPostLoginApiService
import mobile.banking.rest.service.apiService.PromissoryApiService

import retrofit2.Retrofit

/**
 * The post-login services of the promissory notes, the digital-sign authentication and the certificate.
 */
@Module
@InstallIn(SingletonComponent::class)
object PromissoryModule {

    @Provides
    fun providePromissoryApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): PromissoryApiService =
        retrofit.create(PromissoryApiService::class.java)

    @Provides
    fun provideDigitalSignAuthenticationPostLoginApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): DigitalSignAuthenticationPostLoginApiService =
        retrofit.create(DigitalSignAuthenticationPostLoginApiService::class.java)

    @Provides
    fun provideDigitalCertificateApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): DigitalCertificateApiService =
        retrofit.create(DigitalCertificateApiService::class.java)
}
