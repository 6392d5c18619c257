/*
 * Shows the details of one deposit as a report of label/value rows, taking the deposit from the
 * static field deposit. addElements appends the rows in a fixed order, from number and currency
 * down to the sheba number, and its final call to setTransactionElements adds nothing because that
 * method is overridden to return at once. The report button, relabelled as the alias action, opens
 * DepositAliasActivity with the same deposit. Kind "101" changes the number label, the owner label
 * and the title.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import mob.banking.android.R;

import mobile.banking.entity.Deposit;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Util;
import mobile.banking.util.Utils;

/**
 * Details of deposit to user.
 */

public class DepositDetailActivity  extends SimpleReportActivity {

	/**
	 * Static and shared by every instance; each method here reads it without a null check, so it
	 * must be assigned before this activity is created, or the first use throws a
	 * NullPointerException.
	 */
	public static Deposit deposit;

	@Override
	protected void setupForm() {
		super.setupForm();
		// onClick checks for this same button to open the alias screen, so the label and that
		// action go together.
		reportButton.setText(R.string.deposit_alias);
	}

	@Override
	protected void addElements(LinearLayout reportContentPanel){
		super.addElements(reportContentPanel);
		// Read once and reused for both amount rows to pick the icon: rial for true,
		// other_currency_green for false.
		boolean currencyRial = deposit.isCurrencyRial();
		//add deposit number ("101" is the digital deposit kind)
		if(deposit.getKind().equals("101"))
			Utils.INSTANCE.addResponsiveRowToLayout(reportContentPanel, this, getString(R.string.deposit_Number_ِDigital), String.valueOf(deposit.getNumber()));
		else
			Utils.INSTANCE.addResponsiveRowToLayout(reportContentPanel, this, getString(R.string.deposit_Number), String.valueOf(deposit.getNumber()));
		//add currency
		Utils.INSTANCE.addResponsiveRowToLayout(reportContentPanel, this, getString(R.string.deposit_Currency_non), deposit.getCurrencyName());

		//add amount
		if (Util.IsDoubleNumber(FarsiUtil.getEngNumber(Util.remove(deposit.getAmount(),',')))) {
			// The icon row is used only when the amount, with ',' removed and passed through
			// FarsiUtil.getEngNumber, passes Util.IsDoubleNumber. For example "1,250,000" becomes
			// "1250000" and gets the icon; text that fails the test gets the plain row below.
			Utils.INSTANCE.addResponsiveRowToLayout(reportContentPanel, this, getString(R.string.deposit_Balance), Util.getSeparatedValueSupportOther(deposit.getAmount()),
					currencyRial ? R.drawable.rial : R.drawable.other_currency_green,false,false,
					getResources().getDimensionPixelOffset(R.dimen.image_currency_size_width),
					getResources().getDimensionPixelOffset(R.dimen.image_currency_size_height));
		} else {
			// Same formatted text as the icon branch, just without the currency image and size
			// arguments.
			Utils.INSTANCE.addResponsiveRowToLayout(reportContentPanel, this, getString(R.string.deposit_Balance), Util.getSeparatedValueSupportOther(deposit.getAmount()));
		}

		//add withdrawable amount
		if (Util.IsDoubleNumber(FarsiUtil.getEngNumber(Util.remove(deposit.getWithdrawableAmount(),',')))) {
			// The withdrawable amount is tested on its own, so one amount row can carry the icon
			// while the other does not.
			Utils.INSTANCE.addResponsiveRowToLayout(reportContentPanel, this, getString(R.string.deposit_Withdrawable),
					Util.getSeparatedValueSupportOther(deposit.getWithdrawableAmount()),
					currencyRial ? R.drawable.rial : R.drawable.other_currency_green,
					false,false,
					getResources().getDimensionPixelOffset(R.dimen.image_currency_size_width),
					getResources().getDimensionPixelOffset(R.dimen.image_currency_size_height));
		} else {
			// Plain row, with no icon, for a withdrawable amount that fails the number test.
			Utils.INSTANCE.addResponsiveRowToLayout(reportContentPanel, this, getString(R.string.deposit_Withdrawable), Util.getSeparatedValueSupportOther(deposit.getWithdrawableAmount()));
		}

		//add deposit type
		if(deposit.getDepositType()!= null && deposit.getDepositType().length()>0)
			Utils.INSTANCE.addResponsiveRowToLayout(reportContentPanel, this, getString(R.string.deposit_Type), deposit.getDepositType(), R.color.textColor1, false);
		else
			Utils.INSTANCE.addResponsiveRowToLayout(reportContentPanel, this, getString(R.string.deposit_Type), deposit.getDepositKind(), R.color.textColor1, false);


        // Only this row and the two interest rows depend on their value. Opening date, expire
        // date, branch and sheba rows are added whatever those getters return.
        if (Util.hasValidValue(deposit.getDepositOwnerNumber()))
            Utils.INSTANCE.addResponsiveRowToLayout(reportContentPanel, this, getString(R.string.deposit_mobile), deposit.getDepositOwnerNumber());

		//add deposit owner name
		if(deposit.getKind().equals("101"))
			Utils.INSTANCE.addResponsiveRowToLayout(reportContentPanel, this, getString(R.string.transfer_Deposit_Owner), deposit.getDepositName(), R.color.textColor1, false);
		else
			Utils.INSTANCE.addResponsiveRowToLayout(reportContentPanel, this, getString(R.string.deposit_Title), deposit.getDepositName(), R.color.textColor1, false);

		//add opening date
		Utils.INSTANCE.addResponsiveRowToLayout(reportContentPanel, this, getString(R.string.deposit_Opening_Date), deposit.getOpeningDate());

		//add expire date
		Utils.INSTANCE.addResponsiveRowToLayout(reportContentPanel, this, getString(R.string.deposit_Expire_Date), deposit.getExpireDate());

		//add interestDay
		if(deposit.getInterestDay() != null && deposit.getInterestDay().length()>0)
			Utils.INSTANCE.addResponsiveRowToLayout(reportContentPanel, this, getString(R.string.deposit_InterestDay),	deposit.getInterestDay() + " "+getString(R.string.deposit_InterestDayEnd));

		//add interestRate
		if(deposit.getInterestRate() != null && deposit.getInterestRate().length()>0)
			Utils.INSTANCE.addResponsiveRowToLayout(reportContentPanel, this, getString(R.string.deposit_InterestRate), deposit.getInterestRate() + " "+getString(R.string.deposit_percent));

		//add branch name
		Utils.INSTANCE.addResponsiveRowToLayout(reportContentPanel, this, getString(R.string.deposit_BranchName),	deposit.getBranchName());

		//add sheba number
		Utils.INSTANCE.addResponsiveRowToLayout(reportContentPanel, this, getString(R.string.deposit_Sheba2),	deposit.getShebaNumber(), getParamsForLastItem());

        // The sheba row above is the last row, which is why it gets the custom layout params.
        setTransactionElements(reportContentPanel);

	}

	/**
	 * Returns without adding anything, so this report has no transaction rows after the deposit
	 * fields.
	 */
	@Override
	protected void setTransactionElements(LinearLayout reportContentPanel) {
		return;
	}

	@Override
	protected String getActivityTitle() {
		// Uses the same "101" test as the number and owner rows, so the title always matches those
		// labels.
		if(!deposit.getKind().equals("101"))
			return getString(R.string.deposit_Detail2);
		else
			return getString(R.string.deposit_digitalDetail);
	}

	@Override
	protected void addShareReportHeader(LinearLayout reportContentPanel) {
		// Header placed at the top of the shared copy of the report, with the main title and the
		// deposit-invoice subtitle.
		Util.addTHeaderToLayout(reportContentPanel, getString(R.string.main_Title2), getString(R.string.report_Share_DepositInvoice), 0);
	}
	@Override
	public void onClick(View v) {
		// The superclass handles its own buttons first; the alias screen opens only when the
		// clicked view is reportButton.
		super.onClick(v);
		if(v == reportButton){
			Intent depositAliasActivity = new Intent(this, DepositAliasActivity.class);
			// Passed under the key "deposit", which requires Deposit to be Serializable or
			// Parcelable for putExtra to accept it. The request code is 0.
			depositAliasActivity.putExtra("deposit",deposit);
			startActivityForResult(depositAliasActivity, 0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplied on every resume, so the label is restored each time the activity returns to
		// the foreground.
		topRightButton.setText(R.string.deposit_alias);
	}
	/**
	 * Params for the sheba row: full width, aligned to the parent's end, right-to-left direction,
	 * with a 16dp margin on all four sides converted to pixels.
	 */
	private RelativeLayout.LayoutParams getParamsForLastItem() {
		int marginSize = (int) Util.dpToPx(16.0F);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_END);
		lp.setMargins(marginSize, marginSize, marginSize, marginSize);
		lp.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
		return lp;
	}

	@Override
	protected boolean hasTopButton(){
		// The top button is shown, while hasTopRightButton below turns the top-right button off.
		return true;
	}

	@Override
	protected boolean hasTopRightButton(){
		return false;
	}
}
