/*
 * Base for first-step screens: submitting starts the next activity, and subclasses supply
 * resetModel to clear their input.
 */
package mobile.banking.viewmodel;

import android.app.Application;

public abstract class SayadLevel1ViewModel extends SayadViewModel {
    public SayadLevel1ViewModel(Application application) {
        super(application);
    }

    @Override
    protected void handleOk() {
        setStartNextActivity();
    }

    public abstract void resetModel();
}
