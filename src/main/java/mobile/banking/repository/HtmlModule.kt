/*
 * Provides HtmlApiService for HtmlRepository from the Retrofit named data-module-default-retrofit.
 */
package mobile.banking.repository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.rest.service.apiService.HtmlApiService
import retrofit2.Retrofit

/**
 * The HTML pages' service, made on the logged-in client.
 */
@Module
@InstallIn(SingletonComponent::class)
object HtmlModule {

    /**
     * Unscoped, so each injection site gets its own proxy.
     */
    @Provides
    fun provideHtmlApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): HtmlApiService =
        retrofit.create(HtmlApiService::class.java)
}
