package mobile.banking.rest.service;

import android.content.Context;

import mobile.banking.activity.GeneralActivity;

/**
 * Base of the Sayad (cheque) services: all live under the "sayad" family of the Tomcat server.
 * Services built with a context send from it, the others from the current screen.
 */
public abstract class BaseSayadService extends BaseService {

    private final Context context;

    protected BaseSayadService() {
        this(null);
    }

    protected BaseSayadService(Context context) {
        this.context = context;
    }

    protected abstract String getSayadServiceName();

    @Override
    protected String getServiceName() {
        return "sayad/" + getSayadServiceName();
    }

    @Override
    protected Context getContext() {
        return context != null ? context : GeneralActivity.lastActivity;
    }
}
