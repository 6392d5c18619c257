/*
 * Shows the fields of one submitted cheque as label and value rows. The cheque comes from the
 * static chequeInfo, which the list screen sets just before starting this one, so it must be
 * non-null when addElements runs.
 */
package mobile.banking.activity;

import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.session.ChequeInfo;
import mobile.banking.util.Util;

public class SubmittedChequeDetailActivity extends SimpleReportActivity {

	/**
	 * Shared by reference with SubmittedChequeListActivity; only the most recently assigned cheque
	 * is shown.
	 */
	public static ChequeInfo chequeInfo;

	@Override
	protected String getActivityTitle() {
		return getString(R.string.server_report_check_submited);
	}

	@Override
	protected void addElements(LinearLayout reportContentPanel) {
		super.addElements(reportContentPanel);		
		
		// Rows appear in this order. Type, date and number go through String.valueOf, and the
		// other text values are passed as returned.
		Util.addTRowToLayout(
				reportContentPanel,
				getString(R.string.cheque_Type), String.valueOf(chequeInfo.getType()));	
		Util.addTRowToLayout(
				reportContentPanel,
				getString(R.string.cheque_Date3), String.valueOf(chequeInfo.getDate()));	
		Util.addTRowToLayout(
				reportContentPanel,
				getString(R.string.cheque_Number), String.valueOf(chequeInfo.getNumber()));	
		// Amounts are formatted by Util.getSeparatedValueSupportOther and shown with the rial
		// icon.
		Util.addTRowToLayout(
				reportContentPanel,
				getString(R.string.cheque_Amount3), Util.getSeparatedValueSupportOther(chequeInfo.getAmount()), R.drawable.rial);
		Util.addTRowToLayout(
				reportContentPanel,
				getString(R.string.cheque_State), chequeInfo.getState());
		Util.addTRowToLayout(
				reportContentPanel,
				getString(R.string.cheque_BankName), chequeInfo.getIssuerBank());
		Util.addTRowToLayout(
				reportContentPanel,
				getString(R.string.cheque_Date_Submission), chequeInfo.getSubmitionDate());
		Util.addTRowToLayout(
				reportContentPanel,
				getString(R.string.cheque_Bill_Number), chequeInfo.getBillNumber());
		Util.addTRowToLayout(
				reportContentPanel,
				getString(R.string.cheque_Printed_Amount), Util.getSeparatedValueSupportOther(chequeInfo.getPrintedAmount()), R.drawable.rial);
		Util.addTRowToLayout(
				reportContentPanel,
				getString(R.string.cheque_Printed_Date), chequeInfo.getPrintedDate());
		

		// setTransactionElements is overridden empty below, so this call adds no rows here.
		setTransactionElements(reportContentPanel);
		
	}

	@Override
	protected void addShareReportHeader(LinearLayout reportContentPanel) {
		Util.addTHeaderToLayout(reportContentPanel,
				getString(R.string.main_Title2),
				getString(R.string.report_Share_DepositInvoice), 0);
	}
	
	@Override
	protected void setTransactionElements(LinearLayout reportContentPanel) {
	}
}
