/*
 * Lets the user edit a saved cheque reminder and sends the change to the bank. The reminder comes
 * in as a ChequeBookInfo inside the launching intent's "alert_bundle" and is put into the form in
 * setupForm, which uses the views that initForm looks up. Before sending, checkPolicy checks the
 * input. setMessage then copies the form into both the EditChequeBookMessage and the
 * ChequeBookInfo. After a successful send, that updated ChequeBookInfo is returned as the activity
 * result under the same bundle keys, and the response handler closes the form or shows the bank's
 * note.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mob.banking.android.R;

import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.TransactionReport;
import mobile.banking.enums.MBSChequeType;
import mobile.banking.message.EditChequeBookMessage;
import mobile.banking.message.ReportListResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.session.ChequeBookInfo;
import mobile.banking.util.BankUtil;
import mobile.banking.util.Calender;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.view.MoneyEditText;
import mobile.banking.view.SegmentedRadioGroup;

public class ChequeReminderEditMBSActivity extends TransactionWithSubTypeActivity {
   protected MoneyEditText chequeAmountEditText;
   protected LinearLayout chequeReminderItemsLinearLayout;
   protected Button chequeBankNameButton;
   protected Button chequeIssueDateButton;
   protected ImageView chequeBankNameImageView;
   protected EditText chequeNameEditText;
   protected EditText chequeCodeEditText;
   protected LinearLayout chequeReminderAddLinearLayout;
   protected Button chequeReminderAddItemButton;
   protected MessageBox.Builder bankDialog;
   protected TextView chequeNameTextView;
   protected SegmentedRadioGroup chequeSegment;
   protected RelativeLayout chequeExtraLayoutTop;
   protected LinearLayout chequeExtraLayoutBottom;
   protected EditText chequeDescEditText;
   /**
    * Holds the reminder being edited. It is null when the intent carries no "cheque_reminder"
    * entry, in which case setMessage creates it. setMessage overwrites its fields, and
    * doActionAfterSendSuccess hands it back to the caller.
    */
   protected ChequeBookInfo chequeBookInfo;

   protected static final int REQUEST_CODE_1 = 1001;
   /**
    * Request code for the date picker; onActivityResult only reacts to this code.
    */
   protected static final int REQUEST_CODE_2 = 1002;

   @Override
   protected String getActivityTitle() {
      return getString(R.string.cheque_reminder_edit);
   }


   @Override
   protected void initForm() {
      super.initForm();

      setContentView(R.layout.activity_cheque_reminder_add_mbs);

      // The reminder sits in a nested bundle under "alert_bundle" and "cheque_reminder";
      // doActionAfterSendSuccess uses the same two keys for the result, so a caller can read both
      // the same way.
      if (getIntent().hasExtra("alert_bundle")) {
         Bundle bundle = getIntent().getBundleExtra("alert_bundle");

         if (bundle != null && bundle.containsKey("cheque_reminder"))
            chequeBookInfo = bundle.getParcelable("cheque_reminder");
      }

      // The inherited okButton is pointed at this layout's save button.
      okButton = findViewById(R.id.chequeSaveButton);

      chequeSegment = findViewById(R.id.chequeSegment);
      chequeNameTextView = findViewById(R.id.chequeNameTextView);
      chequeBankNameButton = findViewById(R.id.chequeBankNameButton);
      chequeBankNameImageView = findViewById(R.id.chequeBankNameImageView);
      chequeAmountEditText = findViewById(R.id.transfer_amount_value);
      chequeCodeEditText = findViewById(R.id.chequeCodeEditText);
      chequeNameEditText = findViewById(R.id.chequeNameEditText);
      chequeIssueDateButton = findViewById(R.id.chequeIssueDateButton);
      // Starts with a default date. setupForm replaces it when a reminder is loaded, and
      // onActivityResult replaces it after a date is picked.
      chequeIssueDateButton.setText(Calender.getDate(1));
      chequeDescEditText = findViewById(R.id.chequeDescEditText);
      chequeReminderAddLinearLayout = findViewById(R.id.chequeReminderAddLinearLayout);
      chequeReminderAddItemButton = findViewById(R.id.chequeReminderAddItemButton);
      chequeReminderItemsLinearLayout = findViewById(R.id.chequeReminderItemsLinearLayout);
      chequeExtraLayoutTop = findViewById(R.id.chequeExtraLayoutTop);
      chequeExtraLayoutBottom = findViewById(R.id.chequeExtraLayoutBottom);

      initialShowing();

      chequeExtraLayoutTop.setOnClickListener(this);
      chequeReminderAddItemButton.setOnClickListener(this);
      chequeIssueDateButton.setOnClickListener(this);
      chequeBankNameButton.setOnClickListener(this);

      // The listener is registered before the check call below, so the initial pay selection
      // already sets the matching name label.
      chequeSegment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

         @Override
         public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.chequePayRadioButton) {
               chequeNameTextView.setText(R.string.cheque_Type_Pay_Name);
            } else {
               chequeNameTextView.setText(R.string.cheque_Type_Receive_Name);
            }
         }
      });
      chequeSegment.check(R.id.chequePayRadioButton);

   }

   /**
    * Hides the extra header and the add-item section, which this edit form does not use.
    */
   protected void initialShowing() {

      chequeExtraLayoutTop.setVisibility(View.GONE);
      chequeReminderAddLinearLayout.setVisibility(View.GONE);

   }

   @Override
   protected void setupForm() {
      super.setupForm();

      try {

         int rowResId = R.layout.view_simple_row;

         // Picking a row fetches the bank list again, takes the model at the clicked index and
         // stores it as the button's tag. checkPolicy and setMessage read the selected bank only
         // from that tag.
         bankDialog = createAlertDialogBuilder();
         bankDialog.setTitle(R.string.cheque_Select_Bank).setRowLayout(rowResId).setItems(BankUtil.getBank(this), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               BaseMenuModel baseMenuModel = BankUtil.getBank(ChequeReminderEditMBSActivity.this)[which];
               chequeBankNameButton.setTag(baseMenuModel);
               chequeBankNameButton.setText(baseMenuModel.getText1());
               chequeBankNameImageView.setImageResource(baseMenuModel.getImageResource1());
            }
         }).setNeutralButton(R.string.cmd_Cancel, null).setCancelable(true);

         // Prefills the form from the reminder passed in. A numeric code such as "17" is looked up
         // with getBankByCode(17). If no bank matches, the tag becomes null and the button shows
         // the unknown-bank text, so checkPolicy rejects the form until a bank is chosen. A
         // non-numeric code leaves the tag unset.
         if(chequeBookInfo!=null){
            String bankCode = chequeBookInfo.getIssuerBankCode();
            if (bankCode != null && Util.isNumber(bankCode)) {
               BaseMenuModel bank = BankUtil.getBankByCode(this, Integer.valueOf(bankCode));
               chequeBankNameButton.setTag(bank);
               if (bank != null) {
                  chequeBankNameButton.setText(bank.getText1());
                  chequeBankNameImageView.setImageResource(bank.getImageResource1());
               } else {
                  chequeBankNameButton.setText(getString(R.string.cheque_BankName_Unknown));
                  chequeBankNameImageView.setImageResource(R.drawable.other_bank);
               }
            }

            chequeAmountEditText.setText(String.valueOf(chequeBookInfo.getAmount()));
            chequeCodeEditText.setText(String.valueOf(chequeBookInfo.getChequeNumber()));
            chequeNameEditText.setText(String.valueOf(chequeBookInfo.getPayTo()));
            chequeDescEditText.setText(String.valueOf(chequeBookInfo.getDescription()));
            chequeIssueDateButton.setText(String.valueOf(chequeBookInfo.getDueDate()));

            // Pardakhti selects the pay button; any other type selects receive.
            if(chequeBookInfo.getType() == MBSChequeType.Pardakhti )
               chequeSegment.check(R.id.chequePayRadioButton);
            else
               chequeSegment.check(R.id.chequeReceiveRadioButton);
         }

      } catch (Exception e) {
         // An exception is logged and the form keeps whatever was filled in before it.
         Log.e(null, e.getMessage(), e);

      }
   }


   @Override
   public void onClick(View v) {
      try {

         // The base class handles its own views first; the checks below only cover this form's
         // views.
         super.onClick(v);
         if (chequeExtraLayoutTop == v) {
            // Each click on the header shows or hides the bottom section.
            if (chequeExtraLayoutBottom.getVisibility() == View.GONE)
               chequeExtraLayoutBottom.setVisibility(View.VISIBLE);
            else
               chequeExtraLayoutBottom.setVisibility(View.GONE);

         } else if (v == chequeIssueDateButton) {

            Intent intent = new Intent(this, DatePickerActivity.class);
            // The current button text goes to the picker as its starting date.
            intent.putExtra("date", chequeIssueDateButton.getText().toString());
            intent.putExtra("title", getString(R.string.cheque_Date2));
            intent.putExtra("support_year_to_1483", true);
            startActivityForResult(intent, REQUEST_CODE_2);

         } else if (v == chequeBankNameButton) {
            // Shows the dialog built in setupForm.
            bankDialog.showFullScreen();
         }
      } catch (Exception e) {
         Log.e(null, e.getMessage(), e);
      }
   }

   @Override
   protected TransactionReport getReport() {
      return super.getReport();
   }

   @Override
   protected TransactionMessage getMessage() {
      // setInternalMessage casts transactionMessage to EditChequeBookMessage, so this factory and
      // that cast must stay in step.
      return new EditChequeBookMessage();
   }

   @Override
   protected void handleSendSuccess() {
      super.handleSendSuccess();
   }

   /**
    * The bank's answer: the form closes on success (its result was set when the request went out),
    * else tells why.
    */
   @Override
   protected Handler getHandler() {
      return new Handler() {
         @Override
         protected void handleResponse(String response) {
            ReportListResponseMessage answer = new ReportListResponseMessage(response);
            // The UI work is posted to the main thread because finish and showError change the
            // screen.
            runOnUiThread(() -> {
               if (answer.isSuccess())
                  finish();
               else
                  showError(answer.getNote());
            });
         }
      };
   }

   @Override
   protected void doActionAfterSendSuccess() {
      // By now setMessage has written the form values into chequeBookInfo, so the caller gets the
      // edited reminder back.
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      bundle.putParcelable("cheque_reminder", chequeBookInfo);
      intent.putExtra("alert_bundle", bundle);
      setResult(RESULT_OK, intent);

      super.doActionAfterSendSuccess();
   }

   @Override
   protected String checkPolicy() {
      // The checks run in a fixed order: bank, amount, cheque number, illegal characters, then the
      // base policy. The first failure wins, so with no bank chosen and an empty amount the bank
      // message is returned. The three character checks use the non-short-circuit | operator, so
      // each field is tested. Name and description may be empty.
      if (chequeBankNameButton.getTag() != null) {

         if (chequeAmountEditText.length() > 0) {

            if (chequeCodeEditText.length() > 0) {

               if (Util.containIllegalChequeReminderCharacters(chequeCodeEditText.getText().toString()) |
                       Util.containIllegalChequeReminderCharacters(chequeNameEditText.getText().toString()) |
                       Util.containIllegalChequeReminderCharacters(chequeDescEditText.getText().toString())) {

                  return getString(R.string.transaction_Alert8);

               } else
                  return super.checkPolicy();
            } else
               return getString(R.string.cheque_Alert7);

         } else
            return getString(R.string.cheque_Alert15);

      } else
         return getString(R.string.cheque_Alert18);
   }


   @Override
   protected void setMessage() {
      // Fills the edit-specific message fields first, then lets the base class fill its part.
      setInternalMessage();
      super.setMessage();

      // bank value carries a one-character prefix before the bank code
      String txnBankCode = ((BaseMenuModel) chequeBankNameButton.getTag())
              .getValue().toString()
              .substring(1);

      // A new ChequeBookInfo is created when the form was opened without one.
      if(chequeBookInfo == null)
         chequeBookInfo = new ChequeBookInfo();

      chequeBookInfo.setIssuerBankCode(txnBankCode);
      chequeBookInfo.setChequeNumber(chequeCodeEditText.getText().toString());
      // Thousands separators are removed from the amount, so "1,250,000" is stored as "1250000".
      chequeBookInfo.setAmount(chequeAmountEditText.getText().toString().replace(",", ""));
      chequeBookInfo.setDueDate(chequeIssueDateButton.getText().toString() );
      chequeBookInfo.setPayTo(chequeNameEditText.getText().toString() );
      chequeBookInfo.setDescription(chequeDescEditText.getText().toString() );

      // The segment choice maps to Pardakhti for pay and to Daryafti otherwise, the same mapping
      // setupForm uses in reverse.
      if (chequeSegment.getCheckedRadioButtonId() == R.id.chequePayRadioButton) {
         chequeBookInfo.setType(MBSChequeType.Pardakhti);
      } else {
         chequeBookInfo.setType(MBSChequeType.Daryafti);
      }
   }

   /**
    * Requires a bank tag to be set, which checkPolicy ensures. The cheque id is copied only when
    * an existing reminder was loaded; otherwise the message carries no id.
    */
   protected void setInternalMessage(){
      if (chequeBookInfo != null)
         ((EditChequeBookMessage) transactionMessage ).setChequeId(chequeBookInfo.getChequeId());

      // Derives the bank code the same way setMessage does, so the message and chequeBookInfo hold
      // the same code.
      String txnBankCode = ((BaseMenuModel) chequeBankNameButton.getTag())
              .getValue().toString()
              .substring(1);

      ((EditChequeBookMessage) transactionMessage).setIssuerBankCode(txnBankCode);

      if (chequeSegment.getCheckedRadioButtonId() == R.id.chequePayRadioButton) {
         ((EditChequeBookMessage) transactionMessage).setType(MBSChequeType.Pardakhti);
      } else {
         ((EditChequeBookMessage) transactionMessage).setType(MBSChequeType.Daryafti);
      }

      ((EditChequeBookMessage) transactionMessage).setChequeNumber(chequeCodeEditText.getText().toString());
      ((EditChequeBookMessage) transactionMessage).setAmount(chequeAmountEditText.getText().toString().replace(",", ""));
      ((EditChequeBookMessage) transactionMessage).setDueDate(chequeIssueDateButton.getText().toString());
      ((EditChequeBookMessage) transactionMessage).setPayTo(chequeNameEditText.getText().toString());
      ((EditChequeBookMessage) transactionMessage).setDescription(chequeDescEditText.getText().toString());

   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      try {

         super.onActivityResult(requestCode, resultCode, data);

         // Results for other request codes, and results with no data such as a cancelled picker,
         // leave the date unchanged.
         if (requestCode == REQUEST_CODE_2 && data != null) {
            if (data.hasExtra("date")) {

               // The picked date becomes the button text, which setMessage and setInternalMessage
               // send as the due date.
               String date = data.getStringExtra("date");
               chequeIssueDateButton.setText(date);
            }
         }

      } catch (Exception e) {
         Log.e(null, e.getMessage(), e);
      }
   }
}
