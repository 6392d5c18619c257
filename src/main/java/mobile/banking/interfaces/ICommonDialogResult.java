package mobile.banking.interfaces;

import mobile.banking.enums.ServiceSource;
import mobile.banking.enums.ServiceType;

/**
 * Told which option of a service sheet the user picked.
 */
public interface ICommonDialogResult {
    void openItem(Object object, ServiceSource serviceSource, ServiceType serviceType);
}
