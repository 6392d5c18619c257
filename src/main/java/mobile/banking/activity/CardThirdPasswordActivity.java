/*
 * Lets the user set a third password for one of the session's MBS cards, with an expiry date, and
 * submits it through the TransactionActivity flow. The card comes from EntityMBSCardSelect, or is
 * picked automatically when the session holds exactly one. Its raw number is kept in the card
 * view's tag, and getMessage, getReport and getHandler take the digits back out of the displayed
 * grouped form. The expiry comes from the card's own expiry, capped at year 1410, or from
 * DatePickerActivity. handleOk asks for confirmation when a different card already has a third
 * password, and the handler then marks only the chosen card.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

import mob.banking.android.R;

import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.MBSCard;
import mobile.banking.entity.TempReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.CardThirdPasswordMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.session.SessionData;
import mobile.banking.util.BinUtil;
import mobile.banking.util.Calender;
import mobile.banking.util.CardUtil;
import mobile.banking.util.Log;
import mobile.banking.util.PersianCalendar;
import mobile.banking.util.TextUtil;
import mobile.banking.util.Util;
import mobile.banking.message.handler.CardServiceHandler;
import mobile.banking.message.handler.Handler;

public class CardThirdPasswordActivity extends TransactionActivity {

    protected TextView vPasswordTextView;
    protected EditText vPasswordEditText;
    protected TextView vPasswordTextViewRepeat;
    protected EditText vPasswordEditTextRepeat;
    protected Button vExpireDate;

    protected View vSourceCard;
    protected TextView vSourceCardName;
    protected ImageView vSourceCardImage;
    protected TextView vTipsTextView;

    @Override
    protected void initForm() {
        try {
            setContentView(R.layout.activity_third_password);
            // okButton is a field of the parent; any exception in these lookups is logged, which
            // leaves the fields after the failing line unassigned.
            this.okButton = (Button) findViewById(R.id.cardTransactionOkButton);

            vSourceCard = findViewById(R.id.layoutSelectedCardDeposit);
            vSourceCardName = (TextView) findViewById(R.id.textViewCardName);
            vSourceCardImage = (ImageView) findViewById(R.id.imageViewBankLogo);
            vSourceCardName.setText(R.string.transaction_Account_Select);

            vPasswordTextView = (TextView) findViewById(R.id.pinLabel);
            vPasswordEditText = (EditText) findViewById(R.id.cardTransactionPassword);
            vPasswordTextViewRepeat = (TextView) findViewById(R.id.pinLabelRepeat);
            vPasswordEditTextRepeat = (EditText) findViewById(R.id.cardTransactionPasswordRepeat);
            vExpireDate = (Button) findViewById(R.id.btnExpireDate);
            vTipsTextView = (TextView) findViewById(R.id.textviewThirdPassTips);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void setupForm() {
        try {
            // The extra tip appears only for two or more cards; with exactly one card it is
            // selected below, so no choice is needed.
            if (SessionData.getMbsCards() != null && SessionData.getMbsCards().size() > 1) {
                vTipsTextView.setText(getString(R.string.card_Third_Password_Tips_0) + " " + getString(R.string.card_Third_Password_Tips_1));
            }

            vSourceCard.setOnClickListener(this);
            vExpireDate.setOnClickListener(this);

            // chooseMBSCard replaces this default when a single card is selected automatically.
            String date = Calender.getDate(30);

            vExpireDate.setText(date);

            if (SessionData.getMbsCards() != null && SessionData.getMbsCards().size() == 1) {
                chooseMBSCard(SessionData.getMbsCards().get(0));
            }

            // super.setupForm runs last, after the listeners and default values are in place.
            super.setupForm();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.card_Third_Password_Enable);
    }

    @Override
    protected String checkPolicy() {

        // Only chooseMBSCard sets the tag, so an empty tag means no card has been chosen yet.
        if (vSourceCard.getTag() == null || vSourceCard.getTag().toString().length() <= 0) {
            return getString(R.string.card_Third_Password_Alert0);
        }

        if (vPasswordEditText.getText().toString().length() <= 0) {
            return getString(R.string.card_Third_Password_Alert1);
        }

        // The checks run in order and the first failure is returned. A password must be at least 5
        // characters, so "1234" returns Alert3 even when the repeat is empty.
        if (vPasswordEditText.getText().toString().length() < 5) {
            return getString(R.string.card_Third_Password_Alert3);
        }

        if (vPasswordEditTextRepeat.getText().toString().length() <= 0) {
            return getString(R.string.card_Third_Password_Alert2);
        }

        if (!vPasswordEditText.getText().toString().equals(vPasswordEditTextRepeat.getText().toString())) {
            return getString(R.string.card_Third_Password_Alert4);
        }

        if (vExpireDate.getText().length() <= 0) {
            return getString(R.string.card_Third_Password_Alert5);
        }

        // Removing the slashes turns a year/month/day string into a comparable integer, e.g.
        // "1405/03/05" becomes 14050305. The ordering holds only when month and day have two
        // digits. Text other than digits and slashes makes Integer.valueOf throw
        // NumberFormatException.
        int dateCard = Integer.valueOf(vExpireDate.getText().toString().replace("/", ""));
        int dateCurrent = Integer.valueOf(Calender.getCurrent().replace("/", ""));

        // An expiry earlier than today gets the same message as an empty one; today itself passes.
        if (dateCard < dateCurrent) {
            return getString(R.string.card_Third_Password_Alert5);
        }

        return super.checkPolicy();
    }

    @Override
    public void onClick(View v) {

        try {
            // The parent's click handling runs before this screen's own views are checked.
            super.onClick(v);

            if (v == vSourceCard) {
                Intent intent = new Intent(this, EntityMBSCardSelect.class);
                // onActivityResult matches request code 1028 to read the selected card.
                startActivityForResult(intent, 1028);
            } else if (v.getId() == R.id.btnExpireDate) {
                Intent intent = new Intent(this, DatePickerActivity.class);

                String d = vExpireDate.getText().toString();
                // An empty field starts the picker at today's date. The picker may go up to year
                // 1410, and its result returns under request code 307.
                if (d == null || d.length() == 0) {
                    d = Calender.getCurrent();
                }
                intent.putExtra("date", d);
                intent.putExtra("support_year_to_1410", true);
                intent.putExtra("title", getString(R.string.transfer_ExpDate));
                startActivityForResult(intent, 307);

            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onClick", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public void handleOk() {
        try {
            //Ensure does not have another Card
            MBSCard mbsCard = null;
            // Finds the first session card already marked as having a third password.
            if (SessionData.getMbsCards() != null) {
                for (int i = 0; i < SessionData.getMbsCards().size(); i++) {
                    if (SessionData.getMbsCards().get(i).isHasThirdPassword()) {
                        mbsCard = SessionData.getMbsCards().get(i);
                        break;
                    }
                }
            }

            // Proceeds directly when no card has a third password, or when that card is the chosen
            // one, compared by the digits taken from the displayed number. Otherwise the user must
            // confirm the change.
            if (mbsCard == null || mbsCard.getNumber().equals(TextUtil.extractNumberFromString(vSourceCardName.getText().toString()))) {
                super.handleOk();
            } else {
                String msg = String.format(getString(R.string.card_Third_Password_Alert9), vSourceCardName.getText().toString(), CardUtil.getSeparatedCardNumber(mbsCard.getNumber()));

                MessageBox.Builder builder = new MessageBox.Builder(
                        this);
                builder.setTitle("")
                        .setMessage(msg)
                        .setCancelable(true)
                        .setPositiveButton(R.string.cmd_Ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The anonymous listener reaches the parent's handleOk
                                        // through handleOkSuper; cancelling or dismissing the
                                        // dialog submits nothing.
                                        handleOkSuper();
                                    }
                                })
                        .setNegativeButton(R.string.cmd_Cancel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // cancel dialog
                                    }
                                });
                builder.show();
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :handleOk", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void handleOkSuper() {
        super.handleOk();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            if (requestCode == 1028) {
                // The card is read from a static field of EntityMBSCardSelect, not from the result
                // intent. Whatever card that field holds is applied, whatever resultCode is.
                if (EntityMBSCardSelect.selectedCard != null) {
                    chooseMBSCard(EntityMBSCardSelect.selectedCard);
                }
            } else if (resultCode == 303) {
                String date = data.getStringExtra("date");
                if (requestCode == 307) {
                    vExpireDate.setText(date);
                }
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onActivityResult", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void chooseMBSCard(MBSCard mbsCard) {
        if (mbsCard != null) {
            try {
                vSourceCardName.setText(CardUtil.getSeparatedCardNumber(mbsCard.getNumber()));
                // The tag keeps the raw number for checkPolicy, while the visible text shows the
                // grouped form.
                vSourceCard.setTag(mbsCard.getNumber());
                int logoResId = 0;

                if (mbsCard != null) {
                    logoResId = BinUtil.obtainBankIcon(mbsCard.getNumber());
                }

                // A logo id of 0 falls back to the default card image.
                vSourceCardImage.setImageResource((logoResId == 0 ? R.drawable.default_card : logoResId));

                int[] temp = new int[3];
                // The card's expiry is expected as three slash-separated numbers. It goes through
                // PersianCalendar to a Gregorian Calendar, then Calender.miladiToShamsi rewrites
                // temp, ordered day, month, year, and the result is read back from temp.
                String[] spiltDate = mbsCard.getExpireDate().split("/");
                PersianCalendar pc = new PersianCalendar(Integer.valueOf(spiltDate[0]), Integer.valueOf(spiltDate[1]), Integer.valueOf(spiltDate[2]));
                Calendar calendar = PersianCalendar.getGregorianCalendar(pc);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                temp[0] = day;
                temp[1] = month;
                temp[2] = year;
                Calender.miladiToShamsi(temp);

                // Years after 1410 are capped to match the picker's limit. For example, temp {5,
                // 3, 1412} gives "1410/03/05", with month and day padded to two digits.
                if (temp[2] > 1410) {
                    temp[2] = 1410;
                }

                vExpireDate.setText(temp[2] + "/" + Util.addLeadingZero(temp[1], 2) + "/" + Util.addLeadingZero(temp[0], 2));
            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + " :chooseMBSCard", e.getClass().getName() + ": " + e.getMessage());
            }
        }
    }

    @Override
    protected ReportManager getReportManager() {
        // The request is recorded through the temp report manager that EntityManager holds.
        return EntityManager.getInstance().getTempReportManager();
    }

    @Override
    protected TransactionReport getReport() {
        TempReport ref = new TempReport();
        try {
            // The note joins the card digits and the expiry with '#': digits "1234" and
            // "1405/03/05" give "1234#1405/03/05".
            ref.setNote(TextUtil.extractNumberFromString(vSourceCardName.getText().toString()) + '#' + vExpireDate.getText().toString());
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :getReport", e.getClass().getName() + ": " + e.getMessage());
        }
        return ref;
    }

    @Override
    protected TransactionMessage getMessage() {
        CardThirdPasswordMessage message = new CardThirdPasswordMessage();
        try {
            message.setCardNumber(TextUtil.extractNumberFromString(vSourceCardName.getText().toString()));
            // Only the first password field is sent; checkPolicy requires the repeat to equal it.
            message.setPassword(vPasswordEditText.getText().toString());
            message.setExpireDate(vExpireDate.getText().toString());
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :getMessage", e.getClass().getName() + ": " + e.getMessage());
        }
        return message;
    }

    @Override
    protected boolean hasOkCommand() {
        return true;
    }

    @Override
    protected Handler getHandler() {
        // the chosen card holds the session's one third password from now on
        String number = TextUtil.extractNumberFromString(vSourceCardName.getText().toString());
        String until = vExpireDate.getText().toString();
        // number and until are captured when the handler is built, so later edits to the form do
        // not change what the callback writes. The callback walks every session card, so any other
        // card that had a third password loses it, along with its expiry date.
        return new CardServiceHandler(() -> {
            for (MBSCard card : SessionData.getMbsCards()) {
                card.setHasThirdPassword(card.getNumber().equals(number));
                card.setThirdPasswordExpireDate(card.getNumber().equals(number) ? until : null);
            }
        });
    }
}
