/*
 * Declares one method that takes a ChangePinActivity to be injected.
 */
package mobile.banking.activity;

public interface ChangePinActivity_GeneratedInjector {
  void injectChangePinActivity(ChangePinActivity changePinActivity);
}
