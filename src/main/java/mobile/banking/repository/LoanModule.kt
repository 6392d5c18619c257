/*
 * Provides the Samat, loan and post-login Retrofit services to Hilt. All three are built from the
 * Retrofit named data-module-default-retrofit and are unscoped, so each injection gets its own
 * proxy.
 */
package mobile.banking.repository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.rest.service.apiService.LoanApiService
import mobile.banking.rest.service.apiService.PostLoginApiService
import mobile.banking.rest.service.apiService.SamatApiService
import retrofit2.Retrofit

/**
 * The loan, Samat and bail services, made on the logged-in client.
 */
@Module
@InstallIn(SingletonComponent::class)
object LoanModule {

    @Provides
    fun provideSamatApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): SamatApiService =
        retrofit.create(SamatApiService::class.java)

    @Provides
    fun provideLoanApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): LoanApiService =
        retrofit.create(LoanApiService::class.java)

    /**
     * InquiryBailRepository gets its PostLoginApiService from here, while
     * ChequeBySayadIdRepository creates its own from the same Retrofit.
     */
    @Provides
    fun providePostLoginApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): PostLoginApiService =
        retrofit.create(PostLoginApiService::class.java)
}
