/*
 * Lists issued cheques with the submitted-cheque list behaviour, using its own title and opening
 * IssuedChequeDetailActivity for the tapped row.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import mob.banking.android.R;


public class IssuedChequeListActivity extends SubmittedChequeListActivity {
    @Override
    protected String getActivityTitle() {
        return getString(R.string.server_report_check_issued);
    }

    @Override
    protected void handleItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The chosen cheque is handed over through a static field, which must be set before the
        // detail activity starts.
        IssuedChequeDetailActivity.chequeInfo = adapter.getItem(position);
        startActivity(new Intent(this, IssuedChequeDetailActivity.class));
    }
}
