/*
 * Shows a single card-transfer report: a watermark chosen by the report's state, then rows for the
 * source bank, the destination, the amount and state-dependent details. Sharing builds a separate
 * hidden copy of the report. shareReport inflates a watermarked layout, fills it with the header
 * and elements, and passes it to shareScreenShot. onActivityResult later draws that same
 * layoutToInflate4Sharing into a JPEG, so shareReport must have run before that result arrives.
 * SMS sharing forwards the report's encrypted SMS value through SendReceiptBySMSUtil.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import mob.banking.android.R;

import mobile.banking.entity.CardTransferReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.util.BinUtil;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Log;
import mobile.banking.util.SendReceiptBySMSUtil;
import mobile.banking.util.ShebaUtil;
import mobile.banking.util.TextUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

public class CardTransferReportActivity extends CardReportActivity {
    private static final String TAG = "CardTransferReportActivity";

    /**
     * Looks up the on-screen watermark only after the base form setup has run. onResume later
     * paints it, and setWatermark tolerates a null view if the layout lacks one.
     */
    @Override
    protected void initForm() {
        super.initForm();

        watermarkView = findViewById(R.id.watermarkView);
    }

    /**
     * The layout set here is the one whose watermarkView initForm looks up.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_report_main);
    }

    /**
     * Always answers false for this report type, whatever the report holds.
     */
    @Override
    protected boolean hasOptionsForShare() {
        CardTransferReport cardTransferReport = (CardTransferReport) transactionReport;
        return false;
    }


    /**
     * Nothing is sent, and nothing is shown, unless the report carries a valid encrypted SMS
     * value. On success the SMS dialog is closed and a confirmation is posted through
     * runOnUiThread. On failure the server response goes to showErrorOfShareViaSMS. Only
     * NumberFormatException is caught around the whole request.
     */
    @Override
    protected void sendShareViaSMSRequest(String mobileNumber) {
        try {
            CardTransferReport cardTransferReport = (CardTransferReport) transactionReport;
            if (ValidationUtil.hasValidValue(cardTransferReport.getEncryptedSMS())) {
                new SendReceiptBySMSUtil(mobileNumber, cardTransferReport.getEncryptedSMS()).sendSMSRequest(new SendReceiptBySMSUtil.sendSMSListener() {
                    @Override
                    public void onSendSmsSuccess(String response) {
                        try {
                            closeViaSMSDialog();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The confirmation names the number with all non-digits
                                    // removed, so "0912 345-6789" appears as "09123456789". The
                                    // format string is read from GeneralActivity.lastActivity.
                                    showMessage("", String.format(GeneralActivity.lastActivity.getString(R.string.deposit_share_sms_msg), TextUtil.removeNonNumericFromText(mobileNumber)));
                                }
                            });
                        } catch (Exception e) {
                            Log.e(null, e.getMessage(), e);
                        }
                    }

                    @Override
                    public void onSendSmsFail(String response) {
                        showErrorOfShareViaSMS(response);
                    }
                });

            }
        } catch (NumberFormatException e) {
            Log.e(getClass().getSimpleName() + " :sendShareViaSMSRequest", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void shareReport() {
        try {
            // checkSharingPolicy returns null when sharing is allowed; otherwise its text is shown
            // and nothing is built.
            String error = checkSharingPolicy();

            if (error == null) {
                layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Empties the children of the share layout from a previous run before a new one
                // replaces the field.
                if (layoutToInflate4Sharing != null) {
                    layoutToInflate4Sharing.removeAllViewsInLayout();
                }
                layoutToInflate4Sharing = (RelativeLayout) layoutInflater.inflate(R.layout.styled_linear_layout_with_watermark, null);
                LinearLayout reportContanPanel = layoutToInflate4Sharing.findViewById(R.id.contentPanel);
                setWatermark(layoutToInflate4Sharing.findViewById(R.id.watermarkView));
                // INVISIBLE rather than GONE keeps the view in layout, so it gets a real width and
                // height. Attaching it to mContentPanel4SharingAndAddViews below lets it be
                // measured without being seen. onActivityResult relies on that size for the
                // bitmap.
                layoutToInflate4Sharing.setVisibility(View.INVISIBLE);

                mContentPanel4SharingAndAddViews.addView(layoutToInflate4Sharing);

                addShareReportHeader(reportContanPanel);
                addElements(reportContanPanel);
                shareScreenShot(transactionReport);


            } else {
                showMessage("", error);
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * Maps the state to a watermark drawable: "SF", "F" and "IF" get the unsuccessful one, "S" the
     * successful one and "W" the waiting one. For any other state, a null state, a null report or
     * a null view, the view is left as it was. Exceptions are only logged.
     */
    protected void setWatermark(View watermark) {
        try {

            if (watermark != null) {
                if (this.transactionReport != null && transactionReport.getState() != null) {
                    if (transactionReport.getState().equals("SF") || transactionReport.getState().equals("F") || transactionReport.getState().equals("IF")) {
                        watermark.setVisibility(View.VISIBLE);
                        watermark.setBackground(ContextCompat.getDrawable(this, R.drawable.report_unsuccess_watermark));
                    } else if (transactionReport.getState().equals("S")) {
                        watermark.setVisibility(View.VISIBLE);
                        watermark.setBackground(ContextCompat.getDrawable(this, R.drawable.report_success_watermark));
                    } else if (transactionReport.getState().equals("W")) {
                        watermark.setVisibility(View.VISIBLE);
                        watermark.setBackground(ContextCompat.getDrawable(this, R.drawable.report_waiting_watermark));
                    }

                }
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repaints the watermark on every resume, so a report state that changed while the screen
        // was away is reflected.
        setWatermark(watermarkView);
    }

    @Override
    protected ReportManager getReportManager() {
        // Reports here come from the deposit-transfer report manager.
        // CardTransferReportListActivity lists from the card-transfer report manager.
        return EntityManager.getInstance().getDepositTransferReportManager();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.report_Transfer);
    }

    /**
     * The title defaults to the transfer share title. Only the states "IF", "SF" and "F" switch it
     * to the failure title; "S", "W" and any other state keep the default.
     */
    @Override
    protected void addShareReportHeader(LinearLayout reportContanPanel) {

        String title = getString(R.string.report_Share_Transfer);

        if (transactionReport != null && this.transactionReport.getState() != null &&
                (this.transactionReport.getState().equals("IF") ||
                        this.transactionReport.getState().equals("SF") ||
                        this.transactionReport.getState().equals("F"))) {
            title = getString(R.string.report_Share_Transfer_Fail);
        }


        Util.addTHeaderToLayout(reportContanPanel, getString(R.string.main_Title2), title, 0);
    }


    /**
     * The source-bank row appears only when the source card number is non-empty; its bank name and
     * icon come from BinUtil. The destination is then shown in one of three forms, followed by the
     * amount and the state-dependent rows.
     */
    @Override
    protected void setTransactionElements(LinearLayout reportContanPanel) {
        CardTransferReport cardTransferReport = (CardTransferReport) transactionReport;
        if (!ValidationUtil.isEmpty(cardTransferReport.getCardNumber()) && cardTransferReport.getCardNumber().length() != 0) {
            Util.addTRowToLayout(reportContanPanel, getResources().getString(R.string.transfer_Bank_Src), BinUtil.obtainBankName(cardTransferReport.getCardNumber()),
                    BinUtil.obtainBankIcon(cardTransferReport.getCardNumber()), true);
        }
        // The Sheba test runs first, so an IR-prefixed value is shown as Sheba even if it contains
        // dashes. Otherwise a dash marks a card number, and anything else is treated as a deposit
        // number.
        boolean isSheba = ShebaUtil.isShebaStartsWithIR(cardTransferReport.getDestCardNumber());
        boolean isCard = false;
        if (cardTransferReport.getDestCardNumber().contains("-")) {
            isCard = true;
        } else {
            isCard = false;
        }
        if (isSheba) {
            // Dashes are stripped from the Sheba value before it is displayed.
            Util.addTRowToLayout(reportContanPanel, getResources().getString(R.string.transfer_Dest_sheba), Util.remove(cardTransferReport.getDestCardNumber(), '-'));
            Util.addTRowToLayout(reportContanPanel, getResources().getString(R.string.transfer_DestOwner_Sheba), FarsiUtil.getUnshapedString2(cardTransferReport.getDestCardOwner(), true));
        } else if (isCard) {
            // A dashed card value longer than four characters is shown as stored and may gain a
            // destination-bank row. A shorter one is shown after a "xxxx-" prefix.
            if (cardTransferReport.getDestCardNumber().length() > 4) {
                Util.addTRowToLayout(reportContanPanel, getResources().getString(R.string.transfer_Dest), cardTransferReport.getDestCardNumber());

                String binCode = cardTransferReport.getDestCardNumber();
                if (binCode != null) {
                    // The masking 'x' characters are removed before the BIN lookup, so
                    // "6037-99xx-xxxx-1234" is looked up as "6037-99--1234".
                    String bankName = BinUtil.obtainBankName(binCode.replaceAll("x", ""));
                    int iconId = BinUtil.obtainBankIcon(binCode.replaceAll("x", ""));

                    // The destination-bank row is skipped when the lookup returns an empty name or
                    // the unknown-bank string.
                    if (bankName.length() > 0 && !bankName.equals(getString(R.string.bin_unknown))) {
                        Util.addTRowToLayout(reportContanPanel, getResources().getString(R.string.transfer_Bank_Dest), bankName, iconId, true);

                    }
                }

            } else {
                Util.addTRowToLayout(reportContanPanel, getResources().getString(R.string.transfer_Dest), "xxxx-" + cardTransferReport.getDestCardNumber());
            }
            Util.addTRowToLayout(reportContanPanel, getResources().getString(R.string.transfer_DestOwner), FarsiUtil.getUnshapedString2(cardTransferReport.getDestCardOwner(), true));
        } else {
            Util.addTRowToLayout(reportContanPanel, getResources().getString(R.string.transfer_Dest_Deposit), cardTransferReport.getDestCardNumber());
            Util.addTRowToLayout(reportContanPanel, getResources().getString(R.string.transfer_DestOwner_Deposit), FarsiUtil.getUnshapedString2(cardTransferReport.getDestCardOwner(), true));
        }

        // The amount is shown in Farsi digits with digit-group separators and a rial icon.
        Util.addTRowToLayout(reportContanPanel, getResources().getString(R.string.transfer_Amount3), Util.getSeparatedValue(FarsiUtil.getFarsiNumber(cardTransferReport.getTransferAmount())), R.drawable.rial);
        // The sequence and reference numbers are shown only for the successful state "S".
        if (this.transactionReport.getState().equals("S")) {
            Util.addTRowToLayout(reportContanPanel, getResources().getString(R.string.report_Seq), FarsiUtil.getFarsiNumber(((CardTransferReport) this.transactionReport).getSeqNumber()));
            Util.addTRowToLayout(reportContanPanel, getResources().getString(R.string.report_Ref), FarsiUtil.getFarsiNumber(((CardTransferReport) this.transactionReport).getReferenceNumber()));
        }

        // The source and destination descriptions appear for "S" and "W" but not for failed
        // states.
        if (transactionReport != null && transactionReport.getState() != null && (transactionReport.getState().equals("S") ||
                transactionReport.getState().equals("W"))) {
            Util.addTRowToLayout(reportContanPanel, getResources().getString(R.string.transfer_Description_Source), ((CardTransferReport) transactionReport).getSourceDescription());
            Util.addTRowToLayout(reportContanPanel, getResources().getString(R.string.transfer_Description_Destination), ((CardTransferReport) transactionReport).getDestinationDescription());
        }


    }

    /**
     * Acts only on RESULT_OK with request code 1401. It opens an output stream on the returned URI
     * and draws layoutToInflate4Sharing at its current width and height onto an ARGB_8888 bitmap.
     * That bitmap is written as a JPEG at quality 100.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1401) {
                // Write the rendered report layout as a JPEG into the chosen document
                FileOutputStream fos = null;

                try {
                    // If opening the stream fails, the error is logged and fos stays null. The
                    // writing block below then ends in its catch, which shows the error toast.
                    fos = (FileOutputStream) getContentResolver().openOutputStream(resultIntent.getData());
                } catch (FileNotFoundException e) {
                    Log.e(null, e.getMessage(), e);
                }

                try {
                    Bitmap bitmap = Bitmap.createBitmap(layoutToInflate4Sharing.getWidth(), layoutToInflate4Sharing.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);

                    layoutToInflate4Sharing.draw(canvas);

                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                    fos.flush();
                    fos.close();

                    Toast.makeText(this,
                            "saved test2",
                            Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(this,
                            "something went wrong" + e.getMessage(),
                            Toast.LENGTH_SHORT).show();
                    Log.e(null, e.getMessage(), e);
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            Log.e(null, e.getMessage(), e);
                        }
                    }
                }

            }
        }
    }
}
