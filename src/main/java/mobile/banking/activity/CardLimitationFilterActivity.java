/*
 * Lets the user pick a card and then loads that card's limitations for a report screen. Tapping
 * the card row opens EntityMBSCardSelect when session cards are cached, or fires a CardListRequest
 * otherwise. The picked card comes back through onActivityResult under request code 1028. OK calls
 * getLimitations with the card number; the getLimitationsSuccess observer then hands the list and
 * the card number to CardLimitationReportActivity, while responseFail shows the error text.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.entity.MBSCard;
import mobile.banking.enums.CardListMessagePurpose;
import mobile.banking.model.LimitationCard;
import mobile.banking.request.CardListRequest;
import mobile.banking.session.SessionData;
import mobile.banking.util.BinUtilExtra;
import mobile.banking.util.CardUtil;
import mobile.banking.util.Log;
import mobile.banking.viewmodel.CardLimitationViewModel;

public class CardLimitationFilterActivity extends GeneralActivity {

    private TextView textViewCardName;
    private ImageView imageViewBankLogo;
    private CardLimitationViewModel viewModel;
    /**
     * Card picked through EntityMBSCardSelect; it is null until one is chosen, and checkPolicy
     * rejects OK while it is null.
     */
    private MBSCard currentLimitCard;
    private View limitCardList;


    @Override
    protected String getActivityTitle() {
        return getString(R.string.limitationCard_report);
    }

    @Override
    protected void initForm() {
        try {


            DataBindingUtil.setContentView(this, R.layout.activity_limitationcard_report_filter);
            viewModel = ViewModelProviders.of(this).get(CardLimitationViewModel.class);
            okButton = (Button) findViewById(R.id.limitCardOkButton);

            limitCardList = findViewById(R.id.limitCardList);
            textViewCardName = (TextView) findViewById(R.id.textViewCardName);
            imageViewBankLogo = (ImageView) findViewById(R.id.imageViewBankLogo);

            // Both views send clicks to this activity's onClick, where the override handles only
            // the card row and passes everything to super.onClick first.
            limitCardList.setOnClickListener(this);
            okButton.setOnClickListener(this);

            textViewCardName.setText(getString(R.string.limitationCard_selectCardNumber));


            viewModel.getLimitationsSuccess.observe(this, new Observer<ArrayList<LimitationCard>>() {
                @Override
                public void onChanged(ArrayList<LimitationCard> limitationCardModels) {
                    openReportActivity(limitationCardModels);
                }
            });

            viewModel.responseFail.observe(this, new Observer<String>() {
                @Override
                public void onChanged(String message) {
                    if (message!=null){
                        try {
                            showError(message);
                        } catch (Exception e) {
                            Log.e(null,e.getMessage(),e);
                        }
                    }
                }
            });


        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":initForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public void handleOk() {
        viewModel.getLimitations(currentLimitCard.getNumber());
    }


    public void openReportActivity(ArrayList<LimitationCard> result) {
        try {
            Intent intent = new Intent(lastActivity, CardLimitationReportActivity.class);
            Bundle bundle = new Bundle();
            // The result list travels as a Serializable inside a nested Bundle stored under
            // "limitation_card_bundle"; the card number is added as a separate extra.
            bundle.putSerializable("limitation_card_report_result", result);
            intent.putExtra("limitation_card_bundle", bundle);
            intent.putExtra("limitation_card_report_card_number", currentLimitCard.getNumber());

            lastActivity.startActivity(intent);

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":openReportActivity", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected String checkPolicy() {
        if (currentLimitCard == null) {
            return getString(R.string.limitationCard_alert3);
        } else {
            return super.checkPolicy();
        }
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == limitCardList) {
            // With cached session cards the picker opens at once; with none, a card list request
            // with the report-limitation purpose is sent instead of opening the picker.
            if (SessionData.getMbsCards().size() > 0) {
                openLimitCardSelect();
            } else {
                new CardListRequest(CardListMessagePurpose.SelectMBSReportLimitation).fire();
            }
        }
    }


    public void openLimitCardSelect() {
        try {
            Intent intent = new Intent(this, EntityMBSCardSelect.class);
            // Request code 1028 must match the check in onActivityResult.
            startActivityForResult(intent, 1028);

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":openReportActivity", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1028) {
            try {
                // The choice is read from EntityMBSCardSelect's static selectedCard, not from the
                // result intent, and regardless of resultCode. A null value clears the selection
                // but leaves the label as it was.
                currentLimitCard = EntityMBSCardSelect.selectedCard;

                if (currentLimitCard != null) {
                    textViewCardName.setText(CardUtil.getSeparatedCardNumber(currentLimitCard.getNumber()));
                    imageViewBankLogo.setImageResource(BinUtilExtra.getBankIcon());
                }
            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + ":onActivityResult", e.getClass().getName() + ": " + e.getMessage());
            }
        }
    }
}
