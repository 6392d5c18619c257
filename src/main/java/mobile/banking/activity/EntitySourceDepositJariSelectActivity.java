/*
 * Source-deposit picker that differs from its parent only in its depositJari title.
 */
package mobile.banking.activity;

import mob.banking.android.R;

public class EntitySourceDepositJariSelectActivity extends EntitySourceDepositSelectActivity {

    @Override
    protected String getActivityTitle() {
        return getString(R.string.depositJari);
    }

}
