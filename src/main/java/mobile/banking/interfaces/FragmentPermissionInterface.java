package mobile.banking.interfaces;

/**
 * The answer of the user to a runtime permission request.
 */
public interface FragmentPermissionInterface {

    void granted();

    void denied();
}
