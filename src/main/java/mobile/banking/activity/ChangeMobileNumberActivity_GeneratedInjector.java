/*
 * Declares one method that takes a ChangeMobileNumberActivity to be injected.
 */
package mobile.banking.activity;

public interface ChangeMobileNumberActivity_GeneratedInjector {
  void injectChangeMobileNumberActivity(ChangeMobileNumberActivity changeMobileNumberActivity);
}
