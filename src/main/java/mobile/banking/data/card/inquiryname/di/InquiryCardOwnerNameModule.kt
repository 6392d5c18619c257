/*
 * Hilt module that creates InquiryCardOwnerNameWebService from the default Retrofit instance; the
 * provider is unscoped, so each injection builds a new proxy.
 */
package mobile.banking.data.card.inquiryname.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.data.card.inquiryname.api.abstraction.InquiryCardOwnerNameWebService
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object InquiryCardOwnerNameModule {
    @Provides
    fun provideInquiryCardOwnerNameWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): InquiryCardOwnerNameWebService =
        retrofit.create(InquiryCardOwnerNameWebService::class.java)
}
