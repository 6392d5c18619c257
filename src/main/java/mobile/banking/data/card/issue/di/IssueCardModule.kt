/*
 * Hilt module creating IssueCardWebService from the default Retrofit instance; it is unscoped, so
 * each injection gets a new proxy.
 */
package mobile.banking.data.card.issue.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.data.card.issue.api.abstraction.IssueCardWebService
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object IssueCardModule {
    @Provides
    fun provideIssueCardWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): IssueCardWebService =
        retrofit.create(IssueCardWebService::class.java)
}
