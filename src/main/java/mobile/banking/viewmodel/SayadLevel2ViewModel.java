/*
 * Gives the list-building base a concrete list from getSigners. Adding inserts the current row at
 * the front, removing deletes by index, duplicate rows are rejected, and submitting needs at least
 * one entry.
 */
package mobile.banking.viewmodel;

import android.app.Application;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.util.Log;

public abstract class SayadLevel2ViewModel extends SayadChequeParentViewModel {
    public SayadLevel2ViewModel(Application application) {
        super(application);
    }

    @Override
    public void removeItemFromList(int index) {
        try {
            // With a null list nothing is removed and no Remove is posted.
            if ((ArrayList) getSigners() != null) {
                // An out-of-range index throws before the super call, so the exception is logged
                // and no Remove is posted.
                getSigners().remove(index);
                super.removeItemFromList(index);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :removeItemFromList", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public String checkAddValidation() {
        try {
            String validationError = super.checkAddValidation();
            // Duplicates are checked only after the base checks pass. Adding an equal row a second
            // time returns Alert42.
            if (validationError == null && existNewItem()) {
                return getApplication().getString(R.string.cheque_Alert42);
            }
            return validationError;
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :checkAddValidation", e.getClass().getName() + ": " + e.getMessage());
        }
        return null;
    }

    protected boolean existNewItem() {
        try {
            if ((ArrayList) getSigners() != null && getSigners().size() != 0) {
                // Uses contains, so matching depends on the equals method of the row type returned
                // by getRowItem.
                return getSigners().contains(getRowItem());
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :getRowItem", e.getClass().getName() + ": " + e.getMessage());
        }
        return false;
    }

    @Override
    public String checkPolicy() throws Exception {
        // A null or empty list returns the no-item message before the inherited policy runs.
        if ((ArrayList) getSigners() == null || getSigners().size() == 0) {
            return getErrorMessageNoItem();
        }
        return super.checkPolicy();
    }

    @Override
    protected void addItem() {
        try {
            // Index 0 puts the newest row first. The Add signal is posted only after the list has
            // changed, so observers see the updated list.
            getSigners().add(0, getRowItem());
            super.addItem();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :addItem", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected String getErrorMessageNoItem() {
        return getApplication().getString(R.string.cheque_Alert41);
    }

    protected abstract <T> ArrayList<T> getSigners();
}
