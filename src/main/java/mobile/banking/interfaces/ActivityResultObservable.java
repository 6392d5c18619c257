package mobile.banking.interfaces;

/**
 * An activity that hands each result it gets on to the views that asked for it.
 */
public interface ActivityResultObservable {

    void addObserver(IActivityResultObserver observer);

    void removeObserver(IActivityResultObserver observer);
}
