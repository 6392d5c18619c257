package mobile.banking.request;

import android.view.View;

import mobile.banking.activity.TransactionActivity;

/**
 * Base of the request wrappers: a TransactionActivity that is never started. fire() (the
 * TransactionActivity's) runs its OK command as the OK button of a shown form would; so does
 * onClick with a view tagged "ok".
 */
public abstract class BaseRequest extends TransactionActivity {

    @Override
    public void onClick(View v) {
        if (v != null && "ok".equals(v.getTag()))
            fire();
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }
}
