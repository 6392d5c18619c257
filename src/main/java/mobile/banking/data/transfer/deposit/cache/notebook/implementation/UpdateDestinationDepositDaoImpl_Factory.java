/*
 * Builds UpdateDestinationDepositDaoImpl objects for Dagger injection: create wraps the two
 * manager providers, and each get call pulls one DestShebaManager and one DestDepositManager from
 * them and hands both to newInstance.
 */
package mobile.banking.data.transfer.deposit.cache.notebook.implementation;

import dagger.internal.Factory;

import javax.inject.Provider;

import mobile.banking.entity.manager.DestDepositManager;
import mobile.banking.entity.manager.DestShebaManager;

public final class UpdateDestinationDepositDaoImpl_Factory
    implements Factory<UpdateDestinationDepositDaoImpl> {
  private final Provider<DestShebaManager> destShebaManagerProvider;

  private final Provider<DestDepositManager> destDepositManagerProvider;

  public UpdateDestinationDepositDaoImpl_Factory(
      Provider<DestShebaManager> destShebaManagerProvider,
      Provider<DestDepositManager> destDepositManagerProvider) {
    this.destShebaManagerProvider = destShebaManagerProvider;
    this.destDepositManagerProvider = destDepositManagerProvider;
  }

  @Override
  public UpdateDestinationDepositDaoImpl get() {
    // The providers are read on every get, so whether the managers are shared or fresh depends on
    // how they are bound; the argument order must match the constructor's parameter order.
    return newInstance(destShebaManagerProvider.get(), destDepositManagerProvider.get());
  }

  public static UpdateDestinationDepositDaoImpl_Factory create(
      Provider<DestShebaManager> destShebaManagerProvider,
      Provider<DestDepositManager> destDepositManagerProvider) {
    return new UpdateDestinationDepositDaoImpl_Factory(destShebaManagerProvider, destDepositManagerProvider);
  }

  /**
   * Static entry point for callers that already hold both managers and need no providers.
   */
  public static UpdateDestinationDepositDaoImpl newInstance(DestShebaManager destShebaManager,
      DestDepositManager destDepositManager) {
    return new UpdateDestinationDepositDaoImpl(destShebaManager, destDepositManager);
  }
}
