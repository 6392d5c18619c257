/*
 * Supplies UpdateDestinationDepositDataSourceImpl objects to Dagger and wires in the
 * UpdateDestinationDepositDao abstraction: create builds the factory around a DAO provider, and
 * get resolves that provider before delegating to newInstance.
 */
package mobile.banking.domain.transfer.deposit.cache.implementation;

import dagger.internal.Factory;

import javax.inject.Provider;

import mobile.banking.data.transfer.deposit.cache.notebook.abstraction.UpdateDestinationDepositDao;

public final class UpdateDestinationDepositDataSourceImpl_Factory
    implements Factory<UpdateDestinationDepositDataSourceImpl> {
  private final Provider<UpdateDestinationDepositDao> updateDestinationDepositDaoProvider;

  public UpdateDestinationDepositDataSourceImpl_Factory(
      Provider<UpdateDestinationDepositDao> updateDestinationDepositDaoProvider) {
    this.updateDestinationDepositDaoProvider = updateDestinationDepositDaoProvider;
  }

  @Override
  public UpdateDestinationDepositDataSourceImpl get() {
    // A new data source is built on each get; any reuse of the DAO comes from the provider's own
    // binding.
    return newInstance(updateDestinationDepositDaoProvider.get());
  }

  public static UpdateDestinationDepositDataSourceImpl_Factory create(
      Provider<UpdateDestinationDepositDao> updateDestinationDepositDaoProvider) {
    return new UpdateDestinationDepositDataSourceImpl_Factory(updateDestinationDepositDaoProvider);
  }

  public static UpdateDestinationDepositDataSourceImpl newInstance(
      UpdateDestinationDepositDao updateDestinationDepositDao) {
    return new UpdateDestinationDepositDataSourceImpl(updateDestinationDepositDao);
  }
}
