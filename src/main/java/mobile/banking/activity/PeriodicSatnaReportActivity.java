/*
 * Shows a periodic Satna transfer's details exactly as PeriodicPayaReportActivity does, under its
 * own title.
 */
package mobile.banking.activity;

import mob.banking.android.R;

public class PeriodicSatnaReportActivity extends PeriodicPayaReportActivity
{
    @Override
    protected String getActivityTitle()
    {
        return getString(R.string.server_report_periodic_transfer_satna);
    }
}
