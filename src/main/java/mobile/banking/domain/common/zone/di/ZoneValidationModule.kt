/*
 * Hilt module in the singleton component that binds ShebaNumberValidationImpl to
 * ShebaNumberValidation, so callers inject the interface.
 */
package mobile.banking.domain.common.zone.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import mobile.banking.domain.common.zone.abstraction.ShebaNumberValidation
import mobile.banking.domain.common.zone.implementation.ShebaNumberValidationImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class ZoneValidationModule {
    /**
     * A Binds method needs no body. Hilt supplies ShebaNumberValidationImpl, built by its Inject
     * constructor, wherever ShebaNumberValidation is asked for.
     */
    @Binds
    abstract fun bindShebaNumberValidation(impl: ShebaNumberValidationImpl): ShebaNumberValidation
}
