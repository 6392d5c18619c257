/*
 * Builds the cheque management menu as a sectioned list of rows and routes each tapped row to a
 * screen, a dialog or a server request. getItems adds rows in sections (Sayad system, digital
 * cheque book, reports, settings), inserting a header above each non-empty section and setting
 * rounded-corner backgrounds on its first and last rows. handleItemClick maps each row's numeric
 * id to its target; the promissory ids go through digitalCertificateInquiry, which sends the
 * stored certificate to PromissoryViewModel. The LiveData observer registered in setupForm handles
 * that reply, either opening RegisterPromissoryActivity or showing a certificate dialog. A
 * broadcast hook opens ChequeBookListActivity when a cheque book list result arrives.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import java.security.KeyStoreException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.crypto.DigitalCertificateManager;
import mobile.banking.dialog.DigitalChequeStateBottomSheetDialog;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.Deposit;
import mobile.banking.enums.DepositType;
import mobile.banking.enums.DigitalChequeBookTarget;
import mobile.banking.enums.DigitalChequeCashingTarget;
import mobile.banking.enums.PromissoryInquiryPurpose;
import mobile.banking.enums.RevokeType;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.presentation.common.navigation.MobileScreens;
import mobile.banking.rest.entity.DigitalCertificateInquiryForPromissoryInputEntity;
import mobile.banking.rest.service.IResultCallback;
import mobile.banking.util.AndroidUtil;
import mobile.banking.util.ChakadUtil;
import mobile.banking.util.ChequeUtil;
import mobile.banking.util.DepositUtil;
import mobile.banking.util.Log;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.UserSettingUtil;
import mobile.banking.util.Util;
import mobile.banking.util.Utils;
import mobile.banking.util.ValidationUtil;
import mobile.banking.view.listview.HeaderItem;
import mobile.banking.view.listview.IItem;
import mobile.banking.view.listview.ListItem;
import mobile.banking.viewmodel.PromissoryViewModel;

/**
 * Hilt generates Hilt_ChequeSettingListActivity, which extends ParentSettingListActivity, so
 * setupForm, getItems, handleItemClick and the broadcast hooks overridden here come from that
 * parent.
 */
@AndroidEntryPoint(ParentSettingListActivity.class)
public class ChequeSettingListActivity extends Hilt_ChequeSettingListActivity {
    /**
     * Assigned in setupForm; digitalCertificateInquiry sends its request through this field, and
     * the observer reads the reply and getInquiryPurposeType from it.
     */
    private PromissoryViewModel viewModel;

    @Override
    protected void setupForm() {
        super.setupForm();

        // A ViewModelProvider scoped to this activity returns the same instance after a
        // configuration change, so a certificate reply for a request started before a rotation
        // still reaches the observer below.
        viewModel = new ViewModelProvider(this).get(PromissoryViewModel.class);

        // Bound to this activity's lifecycle, so replies are delivered only while it is started
        // and the observer is dropped when it is destroyed.
        viewModel.getDigitalCertificateResponse().observe(this, resource -> {
            try {
                switch (resource.status) {
                    case SUCCESS:
                        // Defaults to Undefined so that a null purpose from the view model falls
                        // through to the expired-certificate dialog instead of opening a screen.
                        int inquiryPurposeCode = PromissoryInquiryPurpose.Undefined.getCode();

                        AndroidUtil.dismissProgressDialog();

                        // The purpose comes back boxed; the null check comes before the assignment
                        // so unboxing cannot throw.
                        if (viewModel.getInquiryPurposeType() != null)
                            inquiryPurposeCode = viewModel.getInquiryPurposeType();

                        if (resource.data != null) {
                            String inquiryId = resource.data.getInquiryId();

                            // With a null inquiry id nothing else happens: the progress dialog is
                            // already gone and no screen or dialog opens.
                            if (inquiryId != null) {
                                // Example: valid true with purpose Issue opens
                                // RegisterPromissoryActivity with the inquiry id; valid false,
                                // valid null, or purpose Undefined shows the expired dialog.
                                if (resource.data.getValid() != null && resource.data.getValid() && inquiryPurposeCode != PromissoryInquiryPurpose.Undefined.getCode()) {
                                    openPromissoryActivity(inquiryPurposeCode, inquiryId);
                                } else {
                                    showEmptyCertificateDialog(getString(R.string.digital_certificate_expired_title), getString(R.string.digital_certificate_expired_message));
                                }
                            }
                        } else {
                            showError(getString(R.string.server_error));
                        }
                        break;

                    case ERROR:
                        AndroidUtil.dismissProgressDialog();

                        String errorMessage = resource.message;
                        // A null or empty error message falls back to the generic server error
                        // text.
                        showError(!Util.hasValidValue(errorMessage) ? getString(R.string.server_error) : errorMessage);
                        break;

                    case LOADING:
                        // Shown for the LOADING state and dismissed again by both the SUCCESS and
                        // the ERROR branch.
                        AndroidUtil.showProgressDialog(this, getString(R.string.waitMessage));
                        break;
                }
            } catch (Exception e) {
                // Any exception while handling a reply is logged, not rethrown, so one bad reply
                // does not stop the menu.
                Log.e(null, e.getMessage(), e);
            }
        });
    }

    @Override
    protected ArrayList<IItem> getItems() {
        // Rows are appended in display order. headerAt marks where the current section starts, so
        // each section's header is inserted there afterwards; after each section headerAt moves to
        // items.size().
        ArrayList<IItem> items = new ArrayList<>();

        int headerAt = 0;
        // When hasSayyad returns true, the accept, transfer and optional give-back rows come
        // first, starting at index 0.
        boolean hasPichak = (ChequeUtil.hasSayyad());
        if (hasPichak) {
            ChakadItems(items);
            // The first header goes in at index 0, above the rows ChakadItems just added.
            items.add(0, new HeaderItem(getString(R.string.service_Cheque2),
                    GeneralActivity.lastActivity));
            // Example: with give-back the list is [header, 2, 3, 4], so headerAt becomes 4 and row
            // 4 gets the bottom corner.
            headerAt = items.size();
            ((BaseMenuModel) items.get(headerAt - 1)).setBackground(R.drawable.listbox_item_menu_bottom_corner);
            // The register row opens the next section with a top corner. It sits after headerAt,
            // so the Sayad system header inserted below lands directly above it.
            items.add(new ListItem(1,
                        getResources().getString(R.string.cheque_Register),
                        R.drawable.cheque_register, null, GeneralActivity.lastActivity,
                        R.layout.view_simple_row, R.drawable.listbox_item_menu_top_corner));
        }

        // Without hasSayyad, this inquiry row may be the only row in the section; headerAt is then
        // still 0.
        if (ChequeUtil.hasChequeInquiryItem()) {
            items.add(new ListItem(11,
                    getResources().getString(R.string.cheque_Main_Inquiry),
                    R.drawable.cheque_inquiry, null, GeneralActivity.lastActivity, R.layout.view_simple_row));
        }

        // Example with all rows: [H, 2, 3, 4, 1, 11] gets the header at 4, giving [H, 2, 3, 4, H2,
        // 1, 11]; headerAt becomes 7 and row 11 gets the bottom corner. With only row 11: [H2,
        // 11], headerAt 2.
        if (!items.isEmpty()) {
            items.add(headerAt, new HeaderItem(getString(R.string.sayad_system_menu_title), GeneralActivity.lastActivity));
            headerAt = items.size();
            ((BaseMenuModel) items.get(headerAt - 1)).setBackground(R.drawable.listbox_item_menu_bottom_corner);
        }

        // Rows 17 and 18 are added whenever this check passes, and row 17 carries the section's
        // top corner.
        if (ChakadUtil.INSTANCE.hasDigitalCheque()) {
            // digital cheque book inquiry
            items.add(new ListItem(17,
                    getResources().getString(R.string.digital_cheque_book_inquiry),
                    R.drawable.ic_digital_cheque_state, null, GeneralActivity.lastActivity,
                    R.layout.view_simple_row, R.drawable.listbox_item_menu_top_corner));

            // digital cheque book register
            items.add(new ListItem(18,
                    getResources().getString(R.string.digital_cheque_book_register),
                    R.drawable.ic_digital_cheque_register, null, GeneralActivity.lastActivity, R.layout.view_simple_row));

            // Each of the following rows depends only on its own feature check, so any subset of
            // issue, revoke, revoke status, cashing, cashing inquiry and satchel can appear
            // between rows 18 and 16.
            if (ChakadUtil.INSTANCE.hasDigitalChequeIssue())
                //Cheque issue
                items.add(new ListItem(22,
                        getResources().getString(R.string.digital_cheque_issue),
                        R.drawable.ic_digital_cheque_issue_title_logo, null, GeneralActivity.lastActivity,
                        R.layout.view_simple_row));

            if (ChakadUtil.INSTANCE.hasDigitalChequeRevoke())
                // revoke cheque
                items.add(new ListItem(20,
                        getString(R.string.digital_cheque_revoke_request),
                        R.drawable.ic_revoke, null, GeneralActivity.lastActivity, R.layout.view_simple_row));

            if (ChakadUtil.INSTANCE.hasDigitalChequeRevokeStatus())
                // revoking cheque status inquiry
                items.add(new ListItem(21,
                        getString(R.string.digital_cheque_revoke_inquiry_status),
                        R.drawable.ic_status_revoke, null, GeneralActivity.lastActivity, R.layout.view_simple_row));

            if (ChakadUtil.INSTANCE.hasDigitalChequeCashing())
                // digital cheque cashing
                items.add(new ListItem(23,
                        getResources().getString(R.string.digital_cheque_cashing_title),
                        R.drawable.ic_digital_cheque_cashing_title_logo, null, GeneralActivity.lastActivity,
                        R.layout.view_simple_row));

            if (ChakadUtil.INSTANCE.hasDigitalChequeInquiryCashing())
                // cashing cheque inquiry
                items.add(new ListItem(24,
                        getResources().getString(R.string.digital_cheque_cashing_inquiry_banner),
                        R.drawable.ic_digital_cheque_inquiry_cashing_logo, null, GeneralActivity.lastActivity,
                        R.layout.view_simple_row));

            if (ChakadUtil.INSTANCE.hasDigitalChequeSatchel())
                // cheque satchel
                items.add(new ListItem(25,
                        getResources().getString(R.string.digital_cheque_cashing_satchel_title),
                        R.drawable.ic_digital_cheque_satchel_logo, null, GeneralActivity.lastActivity,
                        R.layout.view_simple_row));

            // Inside this block this check repeats the outer one, so the report row 16 is always
            // the section's last row and gets the bottom corner below.
            if (ChakadUtil.INSTANCE.hasDigitalCheque())
                // digital cheque book report
                items.add(new ListItem(16,
                        getString(R.string.digitalChequeBookReport),
                        R.drawable.ic_report_digital_cheque_book, null, GeneralActivity.lastActivity,
                        R.layout.view_simple_row));

            // Rows 17 and 18 always make the list longer than headerAt here, so the digital cheque
            // header is inserted whenever the block runs.
            if (items.size() > headerAt) {
                items.add(headerAt,
                        new HeaderItem(getString(R.string.digital_cheque_book_menu_title), GeneralActivity.lastActivity));

                headerAt = items.size();
                ((BaseMenuModel) items.get(headerAt - 1)).setBackground(R.drawable.listbox_item_menu_bottom_corner);
            }
        }

        // The issued-cheque report appears only when the user has source deposits of type
        // ChequeServices; a null or empty list skips it.
        ArrayList<Deposit> depositList = DepositUtil.getSourceDeposits(DepositType.ChequeServices);
        if (depositList != null && depositList.size() > 0) {
            items.add(new ListItem(6,
                    getResources().getString(R.string.server_report_check_issued),
                    R.drawable.issued_cheque, null, GeneralActivity.lastActivity, R.layout.view_simple_row));
        }

        // The submitted-cheque report is unconditional, so the reports section always has at least
        // one row.
        items.add(new ListItem(5,
                getResources().getString(R.string.server_report_check_submited),
                R.drawable.submitted_cheque, null, GeneralActivity.lastActivity,
                R.layout.view_simple_row));

        // The bounced-cheque inquiry is left out when a general user is logged in.
        if (!Util.isGeneralUserLoggedIn())
            items.add(new ListItem(14,
                    getString(R.string.inquiryBouncedCheques),
                    R.drawable.ic_bounced_cheque,
                    null, GeneralActivity.lastActivity,
                    R.layout.view_simple_row
            ));

        if (items.size() > headerAt) {
            // Despite its name, this counts the report rows (1 to 3), not headers. Example: rows
            // 6, 5 and 14 after headerAt 10 give 3, so row 6 gets the top corner and row 14 the
            // bottom corner.
            int headersCount = items.size() - headerAt;
            items.add(headerAt, new HeaderItem(getString(R.string.chequeReports), GeneralActivity.lastActivity));

            // A single report row (only row 5) gets the full-corner background because it is both
            // first and last.
            if (headersCount == 1) {
                ((BaseMenuModel) items.get(headerAt + 1)).setBackground(R.drawable.listbox_item_menu_full_corner);
                headerAt = items.size();
            } else {
                ((BaseMenuModel) items.get(headerAt + 1)).setBackground(R.drawable.listbox_item_menu_top_corner);
                headerAt = items.size();
                ((BaseMenuModel) items.get(headerAt - 1)).setBackground(R.drawable.listbox_item_menu_bottom_corner);
            }
        }


        // Rows 8 and 7 have the same title and image but different ids; if both checks pass, both
        // appear.
        if (ChequeUtil.hasClientChequeReminder())
            items.add(new ListItem(8,
                    getResources().getString(R.string.cheque_Reminder2),
                    R.drawable.cheque_reminder3, null, GeneralActivity.lastActivity, R.layout.view_simple_row));

        if (ChequeUtil.hasMBSChequeReminder())
            items.add(new ListItem(7,
                    getResources().getString(R.string.cheque_Reminder2),
                    R.drawable.cheque_reminder3, null, GeneralActivity.lastActivity, R.layout.view_simple_row));

        if (ChequeUtil.hasChequeRequest())
            items.add(new ListItem(9,
                    getResources().getString(R.string.ChequeBookRegisterRequest),
                    R.drawable.cheque_ask2, null, GeneralActivity.lastActivity, R.layout.view_simple_row));

        // Example: only row 9 present gives itemCount 1, so [.., H, 9] with full corners; rows 8
        // and 9 get top and bottom corners. With no settings rows no header is added.
        if (items.size() > headerAt) {
            int itemCount = items.size() - headerAt;
            if (itemCount == 1) {
                items.add(headerAt, new HeaderItem(getString(R.string.chequeSetting), GeneralActivity.lastActivity));
                ((BaseMenuModel) items.get(headerAt + 1)).setBackground(R.drawable.listbox_item_menu_full_corner);
            } else {
                items.add(headerAt, new HeaderItem(getString(R.string.chequeSetting),
                        GeneralActivity.lastActivity));
                ((BaseMenuModel) items.get(headerAt + 1)).setBackground(R.drawable.listbox_item_menu_top_corner);
                ((BaseMenuModel) items.get(items.size() - 1)).setBackground(R.drawable.listbox_item_menu_bottom_corner);
            }
        }

        return items;
    }

    /**
     * Adds the accept row (with a top corner) and the transfer row, plus give-back when
     * hasSayyadGiveBack returns true; getItems then adds the header above them and the bottom
     * corner on the last one.
     */
    private void ChakadItems(ArrayList<IItem> items){
        items.add(new ListItem(2,
                getResources().getString(R.string.cheque_Accept),
                R.drawable.cheque_accept, null, GeneralActivity.lastActivity, R.layout.view_simple_row, R.drawable.listbox_item_menu_top_corner));

        items.add(new ListItem(3,
                getResources().getString(R.string.cheque_Transfer),
                R.drawable.cheque_transfer, null, GeneralActivity.lastActivity, R.layout.view_simple_row));

        if (ChequeUtil.hasSayyadGiveBack())
            items.add(new ListItem(4,
                    getResources().getString(R.string.cheque_GiveBack),
                    R.drawable.ic_sayad_give_back,
                    null, GeneralActivity.lastActivity, R.layout.view_simple_row));
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The switch either builds an Intent, which is started at the end, or handles the row
        // itself and leaves intent null. Ids with no case fall to default and do nothing.
        try {
            BaseMenuModel menuModel = (BaseMenuModel) adapter.getItem(position);

            View rowPanel = new View(GeneralActivity.lastActivity);
            rowPanel.setTag("ok");
            Intent intent;

            switch (menuModel.getId()) {
                case 1:
                    intent = new Intent(this, SayadChequeRegisterActivity.class);
                    // Register, give-back and transfer each receive resetModel set to true; the
                    // other screens receive no such extra.
                    intent.putExtra("resetModel", true);
                    break;
                case 4:
                    intent = new Intent(this, SayadChequeGiveBackActivity.class);
                    intent.putExtra("resetModel", true);
                    break;
                case 2:
                    intent = new Intent(this, PichakChequeConfirmActivity.class);
                    break;
                case 3:
                    intent = new Intent(this, SayadChequeTransferActivity.class);
                    intent.putExtra("resetModel", true);
                    break;
                case 5:
                    intent = new Intent(this, SubmittedChequeActivity.class);
                    break;
                case 6:
                    intent = new Intent(this, IssuedChequeActivity.class);
                    break;
                case 7:
                    // Reminder and cheque book request rows (7 and 9) start their own flow inside
                    // ChequeUtil, so there is no Intent to start here.
                    ChequeUtil.chequeReminderList();
                    intent = null;
                    break;
                case 8:
                    intent = new Intent(this, ChequeReminderListActivity.class);
                    break;
                case 10:
                    intent = new Intent(this, ChequeTransactionActivity.class);
                    break;
                case 11:
                    intent = new Intent(this, SayadChequeInquiryMenuActivity.class);
                    break;
                // cheque owner status inquiry
                case 33:
                    intent = new Intent(this, ComposeActivity.class);
                    // The compose screen is told which start destination to show through the enum
                    // constant's name.
                    intent.putExtra("composeStartDestination", MobileScreens.InquiryChequeOwnerStatus.name());
                    break;
                case 9:
                    ChequeUtil.callAgentBranchAndChequeBookRequestList();
                    intent = null;
                    break;
                // promissory
                case 15:
                    // Guarantee and issue do not open a screen directly; they first check the
                    // stored certificate, and the observer in setupForm opens the screen when the
                    // reply arrives.
                    digitalCertificateInquiry(PromissoryInquiryPurpose.Guarantee);
                    intent = null;
                    break;
                case 12:
                    digitalCertificateInquiry(PromissoryInquiryPurpose.Issue);
                    intent = null;
                    break;
                case 13:
                    // The promissory list needs no certificate check and passes no inquiry id.
                    openPromissoryActivity(PromissoryInquiryPurpose.List.getCode(), null);
                    intent = null;
                    break;

                // revoke cheque
                case 20:
                    // Revoke and revoke status share one activity and differ only in the
                    // revokeType name passed.
                    openRevokeChequeActivity(RevokeType.RevokeCheque.name());
                    intent = null;
                    break;

                // revoking cheque status inquiry
                case 21:
                    openRevokeChequeActivity(RevokeType.StatusRevokingCheque.name());
                    intent = null;
                    break;

                // digital cheque book inquiry
                case 17:
                    // Digital cheque book inquiry opens a bottom sheet on this activity's fragment
                    // manager instead of a new screen.
                    DigitalChequeStateBottomSheetDialog bottomSheetDialog = new DigitalChequeStateBottomSheetDialog();
                    bottomSheetDialog.show(getSupportFragmentManager(), "digitalChequeBook");
                    intent = null;
                    break;

                // digital cheque book report
                case 16:
                    intent = new Intent(this, DigitalChequeBookActivity.class);
                    // Report and register open the same activity, distinguished by the
                    // digitalChequeBookTarget code.
                    intent.putExtra("digitalChequeBookTarget", DigitalChequeBookTarget.Report.getCode());
                    break;
                // digital cheque book register
                case 18:
                    intent = new Intent(this, DigitalChequeBookActivity.class);
                    intent.putExtra("digitalChequeBookTarget", DigitalChequeBookTarget.Register.getCode());
                    break;

                // Cheque issue
                case 22:
                    intent = new Intent(this, DigitalChequeIssueActivity.class);
                    break;

                // digital cheque cashing
                case 23:
                    intent = new Intent(this, DigitalChequeCashingActivity.class);
                    // Cashing and cashing inquiry share DigitalChequeCashingActivity,
                    // distinguished by the cashingTarget code.
                    intent.putExtra("cashingTarget", DigitalChequeCashingTarget.JustCash.getCode());
                    break;

                // cashing cheque inquiry
                case 24:
                    intent = new Intent(this, DigitalChequeCashingActivity.class);
                    intent.putExtra("cashingTarget", DigitalChequeCashingTarget.Inquiry.getCode());
                    break;

                // cheque satchel
                case 25:
                    intent = new Intent(this, DigitalChequeSatchelActivity.class);
                    break;

                case 26:
                    openInquiryReceiverActivity();
                    intent = null;
                    break;

                case 27:
                    // The row id itself is passed on as the inquiry type, so ids 27, 28 and 29
                    // open the same screen with different request models.
                    openInquiryBaseTypeActivity(27);
                    intent = null;
                    break;

                case 28:
                    openInquiryBaseTypeActivity(28);
                    intent = null;
                    break;

                case 29:
                    openInquiryBaseTypeActivity(29);
                    intent = null;
                    break;

                case 30:{
                    intent = new Intent(this, ChequeTransferChainActivity.class);
                    break;
                }

                case 19:
                    intent = new Intent(this, ChequeAgentActivity.class);
                    break;

                case 14:
                    intent = getInquiryBouncedChequeIntent();
                    break;

                default:
                    intent = null;

            }

            // Only cases that built an Intent reach startActivity; null means the case handled
            // navigation itself or needs none.
            if (intent != null)
                startActivity(intent);
        } catch (Exception e) {
            // Any failure while building or starting the target is logged, and the menu stays
            // open.
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.cheque_management);
    }


    @Override
    protected void filterBroadcastAction() throws Exception {
        super.filterBroadcastAction();

        // Registers the cheque book list action on top of the parent's actions so that
        // onReceiveBroadcast receives it.
        intentFilter.addAction("actionReceivedChequeBookList");
    }

    @Override
    protected void onReceiveBroadcast(Intent intent) {

        // The parent handles its own actions first; this override only adds the cheque book list
        // case.
        super.onReceiveBroadcast(intent);
        try {
            String action = intent.getAction();

            // Broadcasts with no action are ignored before the string comparison.
            if (ValidationUtil.isEmpty(action))
                return;

            if (action.equals("actionReceivedChequeBookList")) {
                // Started from GeneralActivity.lastActivity, not this activity, carrying the
                // serialized request info forward unchanged.
                Intent intent1 = new Intent(GeneralActivity.lastActivity, ChequeBookListActivity.class);
                intent1.putExtra("cheque_book_request_info", intent.getSerializableExtra("cheque_book_request_info"));
                GeneralActivity.lastActivity.startActivity(intent1);
            }

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private void getCustomerInfo(IResultCallback resultCallback) {
        // Passes this activity, false and the callback to UserSettingUtil; the result comes back
        // through the callback, and failures are only logged.
        try {
            UserSettingUtil.getCustomerInfo(this, false, resultCallback);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private void startChequeInquiryActivity() {
        try {
            Intent intent = new Intent(this, SayadChequeInquiryActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private void openInquiryReceiverActivity() {
        try {
            Intent intent = new Intent(this, SayadChequeInquiryReceiversActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private void openInquiryBaseTypeActivity(int inquiryType) {
        try {
            Intent intent = new Intent(this, SayadChequeInquiryBaseTypeActivity.class);
            // The caller's id is stored as an int under CHEQUE_INQUIRY_REQUEST_MODEL.
            intent.putExtra("CHEQUE_INQUIRY_REQUEST_MODEL", inquiryType);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private void digitalCertificateInquiry(PromissoryInquiryPurpose purposeType) {
        // Null means either no certificate is stored (the not-exists dialog is already shown) or
        // loading or encoding failed, which was logged; in both cases no request is sent.
        String certificateString = getStringCertificate();

        if (certificateString != null) {

            // Without a network connection a short failure toast is shown and no request is sent.
            if (Util.isNetworkAvailable(this)) {
                // The request carries the device's unique id and the PEM Base64 form of the
                // certificate. The reply reaches the observer in setupForm through the view
                // model's LiveData.
                DigitalCertificateInquiryForPromissoryInputEntity entity = new DigitalCertificateInquiryForPromissoryInputEntity(Util.getUniqueID(), certificateString);
                viewModel.digitalCertificateInquiry(purposeType.getCode(), entity);
            } else {
                ToastUtil.showToast(ChequeSettingListActivity.this, Toast.LENGTH_SHORT, getString(R.string.alert_Internet1), ToastUtil.ToastType.Fail);
            }
        }
    }

    private void openPromissoryActivity(int requestCode, String inquiryId) {
        try {
            Intent intent = new Intent(this, RegisterPromissoryActivity.class);

            intent.putExtra("promissoryDestination", requestCode);

            // The inquiry id is attached only when it has a valid value, so the list entry, which
            // passes null, gets only the destination code.
            if (Util.hasValidValue(inquiryId))
                intent.putExtra("keyDigitalInquiryId", inquiryId);

            startActivity(intent);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private void openRevokeChequeActivity(String type) {
        try {
            Intent intent = new Intent(this, DigitalChequeRevokeActivity.class);
            intent.putExtra("revokeType", type);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), e.getMessage());
        }
    }

    private Intent getInquiryBouncedChequeIntent() {
        return new Intent(this, InquiryBouncedChequesActivity.class);
    }

    /**
     * Loads the stored certificate and returns its PEM Base64 text. If there is no certificate, it
     * shows the not-exists dialog and returns null.
     */
    private String getStringCertificate() {
        try {
            Certificate certificate = DigitalCertificateManager.INSTANCE.loadCertificate();
            if (certificate != null) {
                return DigitalCertificateManager.INSTANCE.convertCertificateToPEMBase64(certificate);
            } else {
                showEmptyCertificateDialog(getString(R.string.digital_certificate_not_exists_title), getString(R.string.digital_certificate_not_exists_message));
            }
        } catch (KeyStoreException | CertificateEncodingException e) {
            // Key store and encoding failures are only logged, so the caller gets null without any
            // dialog.
            Log.e(this.getClass().getSimpleName(), e.getMessage());
        }

        return null;
    }

    /**
     * Shared by the missing-certificate case and the expired-certificate case; only the title and
     * message differ.
     */
    private void showEmptyCertificateDialog(String title, String message) {
        try {
            new MessageBox.Builder(this)
                    .setMessage(message)
                    .setTitle(title)
                    .setPositiveButton(getString(R.string.register), (dialog, which) -> {
                        // An authenticated user goes straight to DigitalCertificateActivity;
                        // otherwise AuthenticationActivity opens first.
                        if (Utils.INSTANCE.isAuthenticatedForDigitalCertificate()) {
                            startActivity(setIntentFromResponse(new DigitalCertificateActivity()));
                        } else {
                            startActivity(setIntentFromResponse(new AuthenticationActivity()));
                        }
                        // Finishing closes this menu after starting the certificate or
                        // authentication screen, so the user does not return to it with the stale
                        // state.
                        finish();
                    })
                    .setNegativeButton(getString(R.string.cmd_close), (dialog, which) -> dialog.dismiss())
                    .create(false)
                    .show();
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), e.getMessage());
        }
    }

    private Intent setIntentFromResponse(Activity baseActivity) {
        Intent intent;
        // Only the class of the passed instance is used, to build an explicit Intent; the instance
        // itself is never started.
        intent = new Intent(this, baseActivity.getClass());

        return intent;
    }
}
