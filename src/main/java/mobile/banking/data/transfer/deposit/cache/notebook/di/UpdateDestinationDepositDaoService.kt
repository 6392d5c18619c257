/*
 * Dagger module that binds UpdateDestinationDepositDaoImpl as the UpdateDestinationDepositDao, so
 * injecting the interface yields the implementation.
 */
package mobile.banking.data.transfer.deposit.cache.notebook.di

import dagger.Binds
import dagger.Module

import mobile.banking.data.transfer.deposit.cache.notebook.abstraction.UpdateDestinationDepositDao
import mobile.banking.data.transfer.deposit.cache.notebook.implementation.UpdateDestinationDepositDaoImpl

@Module
interface UpdateDestinationDepositDaoService {

    @Binds
    fun bindsUpdateDestinationDepositDao(updateDestinationDepositDaoImpl: UpdateDestinationDepositDaoImpl): UpdateDestinationDepositDao

}
