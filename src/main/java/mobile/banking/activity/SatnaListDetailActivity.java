/*
 * Shows the details of one Satna transfer as report rows read from the static satnaInfo, which
 * must hold the entry before the content is built.
 */
package mobile.banking.activity;

import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.session.SatnaInfo;
import mobile.banking.util.Util;

public class SatnaListDetailActivity extends SimpleReportActivity {

	/**
	 * Static and shared by all instances; a null value fails as soon as addElements reads it.
	 */
	public static SatnaInfo satnaInfo;
	
	@Override
	protected void setupForm() {
		super.setupForm();
	}
	
	@Override
	protected String getActivityTitle() {
		return getString(R.string.transfer_Satna2);
	}
	
	@Override
	protected void addElements(LinearLayout reportContentPanel) {
		super.addElements(reportContentPanel);

		// After the base rows come the deposit number, date, reference number, amount with a rial
		// icon, destination bank, sheba, status, and both owner names joined by a space.
		Util.addTRowToLayout(reportContentPanel, getString(R.string.satna_list_deposit_number),
				String.valueOf(satnaInfo.getDepositNumber()));

		Util.addTRowToLayout(reportContentPanel, getString(R.string.satna_list_date),
				String.valueOf(satnaInfo.getExecDate()));
		
		Util.addTRowToLayout(reportContentPanel, getString(R.string.satna_list_reference_number),
				String.valueOf(satnaInfo.getReferenceNumber()));

        Util.addTRowToLayout(reportContentPanel, getString(R.string.satna_list_amount),
                Util.getSeparatedValueSupportOther(satnaInfo.getAmount()), R.drawable.rial);


		Util.addTRowToLayout(reportContentPanel, getString(R.string.satna_list_destination_bank),
				satnaInfo.getDestinationBank());

		Util.addTRowToLayout(reportContentPanel, getString(R.string.satna_list_sheba),
				satnaInfo.getSheba());
		
		Util.addTRowToLayout(reportContentPanel, getString(R.string.satna_list_status),
				satnaInfo.getStatusValue());
		
		Util.addTRowToLayout(reportContentPanel, getString(R.string.satna_list_deposit_owner),
				satnaInfo.getDepositOwner1() + " " + satnaInfo.getDepositOwner2());

		// This call reaches the empty override below, so it adds no further rows.
		setTransactionElements(reportContentPanel);
	}

	@Override
	protected void addShareReportHeader(LinearLayout reportContentPanel) {
		// A shared report uses the deposit-invoice header text under the main title.
		Util.addTHeaderToLayout(reportContentPanel, getString(R.string.main_Title2),
				getString(R.string.report_Share_DepositInvoice), 0);
		
	}

	@Override
	protected void setTransactionElements(LinearLayout reportContentPanel) {
	}
}
