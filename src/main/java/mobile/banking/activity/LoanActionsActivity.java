/*
 * Builds a two-entry loan services menu and routes each tap: the Samat entry starts
 * SamatLoanInquiryActivity, and the loan payment entry opens a full-screen bank picker built from
 * MergingBanksUtil.getBankingMenu. Picking the bank whose id equals MergingBanksUtil.BANK_ID opens
 * a bottom sheet that offers old or new loans. Any other bank goes straight to
 * MergingLoanListActivity with its id. The picker is kept in bankLoanMessageBox so the bottom
 * sheet's callback can close it after the user chooses, and each navigation step logs exceptions
 * rather than letting them escape.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.dialog.CustomBottomSheetDialog;
import mobile.banking.dialog.MessageBox;
import mobile.banking.enums.ServiceSource;
import mobile.banking.enums.ServiceType;
import mobile.banking.interfaces.ICommonDialogResult;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.util.Log;
import mobile.banking.util.MergingBanksUtil;

public class LoanActionsActivity extends AbstractListActivity {

    /**
     * Menu ids stored in each BaseMenuModel and matched by the switch in handleItemClick, so each
     * must stay distinct.
     */
    private static final int LOAN_PAY_AND_LIST = 1;
    private static final int LOAN_REQUEST_AND_LIST = 2;
    private static final int LOAN_REQUEST_ADD = 3;
    private static final int LOAN_SAMAT_REQUEST = 4;
    /**
     * Holds the full-screen bank picker from showSelectBankDialog, and the bottom sheet callback
     * reads it to close that picker; it stays null until the picker has been shown once.
     */
    MessageBox bankLoanMessageBox;

    @Override
    protected void setupContentView() {
        setContentView(R.layout.activity_setting_list);
    }

    @Override
    protected void initForm() {
        super.initForm();
    }

    @Override
    protected ArrayList<BaseMenuModel> getItems() {
        // Entries appear in the order they are added, and each carries one of the ids above, which
        // handleItemClick reads back.
        ArrayList<BaseMenuModel> loanSettings = new ArrayList<>();
        loanSettings.add(new BaseMenuModel(LOAN_PAY_AND_LIST, getResources().getString(R.string.loan_loanPay), R.drawable.ic_loan, null));
        loanSettings.add(new BaseMenuModel(LOAN_SAMAT_REQUEST, getResources().getString(R.string.loan_samat_title), R.drawable.ic_samat, null));
        return loanSettings;
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            BaseMenuModel currentMenuItem = adapter.getItem(position);
            // Left null when a case shows a dialog instead of opening a screen, as loan payment
            // does, so the check below then starts nothing.
            Intent nextActivity = null;
            switch (currentMenuItem.getId()) {
                case LOAN_SAMAT_REQUEST:
                    nextActivity = new Intent(this, SamatLoanInquiryActivity.class);
                    break;
                case LOAN_REQUEST_ADD:
                    nextActivity = new Intent(this, LoanRequestAddActivity.class);
                    break;
                case LOAN_REQUEST_AND_LIST:
                    nextActivity = new Intent(this, LoanRequestListActivity.class);
                    nextActivity.putExtra("exit", false);
                    nextActivity.putExtra("refreshLoan", true);
                    break;
                case LOAN_PAY_AND_LIST:
                    showSelectBankDialog();
                    break;
            }
            if (nextActivity != null) {
                startActivity(nextActivity);
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.service_Loan);
    }

    /**
     * Shows the banks as rows of a full-screen dialog, and a tap passes the row index back to the
     * listener. That index is used on the same banks list, so the list must not change while the
     * dialog is open.
     */
    private void showSelectBankDialog() {
        try {
            ArrayList<BaseMenuModel> banks = MergingBanksUtil.getBankingMenu(this);

            MessageBox.Builder builder = createAlertDialogBuilder();
            builder
                    .setTitle(R.string.merging_select_bank)
                    .setRowLayout(R.layout.view_simple_row)
                    .setItems(banks, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int itemIndex) {
                            // bank id 15 offers a choice between old and new loans
                            if (banks.get(itemIndex).getId() == MergingBanksUtil.BANK_ID) {
                                openSepahBottomSheet(banks.get(itemIndex).getId());
                            } else {
                                openSepahOldLoans(banks.get(itemIndex).getId());
                            }
                        }
                    })
                    .setNeutralButton(R.string.cmd_Cancel, null)
                    .setCancelable(true);

            bankLoanMessageBox = builder.showFullScreen();

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    /**
     * Offers two choices for the picked bank, built as rows with ids 0 and 1 and service types
     * OldLoan and NewLoan. The callback branches on the ServiceSource it receives, not on these
     * rows: Source1 leads to openSepahOldLoans with the captured bankId, and any other source
     * leads to LoanListActivity2. bankId is final so that the anonymous callback can capture it.
     */
    protected void openSepahBottomSheet(final int bankId) {

        BaseMenuModel sepahOldLoan = new BaseMenuModel(0
                , getString(R.string.sepah_loan_old)
                , getString(R.string.sepah_migration_date)
                , 0, 0, ServiceType.OldLoan
        );

        BaseMenuModel sepahNewLoan = new BaseMenuModel(1
                , getString(R.string.sepah_loan_new)
                , getString(R.string.sepah_migration_date)
                , 0, 0, ServiceType.NewLoan
        );

        CustomBottomSheetDialog<BaseMenuModel> dialog =
                new CustomBottomSheetDialog<>(LoanActionsActivity.this
                        , R.layout.view_service_sheet_text
                        , new ICommonDialogResult() {
                    @Override
                    public void openItem(Object result, ServiceSource serviceSource, ServiceType serviceType) {
                        try {
                            // Closes the bank picker first, if it is still shown, so it is not
                            // left open behind the chosen loan screen.
                            if (bankLoanMessageBox != null && bankLoanMessageBox.isShowing()) {
                                bankLoanMessageBox.dismiss();
                            }
                            if (serviceSource == ServiceSource.Source1) {
                                openSepahOldLoans(bankId);
                            } else {
                                Intent nextActivity = new Intent(LoanActionsActivity.this, LoanListActivity2.class);
                                nextActivity.putExtra("exit", false);
                                nextActivity.putExtra("refreshLoan", true);
                                startActivity(nextActivity);
                            }
                        } catch (Exception e) {
                            Log.e(null, e.getMessage(), e);
                        }
                    }
                }, null, null, null
                        , sepahOldLoan
                        , sepahNewLoan
                );

        dialog.show();
    }

    /**
     * Opens MergingLoanListActivity for one bank and passes its id under the extra key
     * selected_loan_bank. It is used both for banks other than BANK_ID and for the bottom sheet's
     * Source1 choice.
     */
    private void openSepahOldLoans(int bankId) {
        try {
            Intent nextActivity = new Intent(this, MergingLoanListActivity.class);
            nextActivity.putExtra("selected_loan_bank", bankId);
            startActivity(nextActivity);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected ArrayList<Action> getActions() {
        return null;
    }
}
