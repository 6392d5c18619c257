/*
 * Presents a searchable list of cheques received in the "cheque_list" intent extra and returns the
 * chosen cheque number through a local broadcast. getIntentContent fills chequeInfos, and getItems
 * turns the entries matching the search text into rows. A tap sends "selected_cheque_number" with
 * the number under "cheque_number", then closes the screen. The close image also just finishes,
 * and the add, delete and additional icon options are turned off.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.application.MobileApplication;
import mobile.banking.enums.AdditionalIconOption;
import mobile.banking.model.SelectBaseMenuModel;
import mobile.banking.session.ChequeInfo;
import mobile.banking.util.BinUtilExtra;
import mobile.banking.util.DragListUtil;
import mobile.banking.util.Log;

public class RegisterIssuedChequeListActivity extends EntityBaseListActivity {
    protected ImageView imageViewClose;
    /**
     * Starts empty so getItems has a list when no extras are present; the intent may still replace
     * it with null, which getItems checks.
     */
    private ArrayList<ChequeInfo> chequeInfos = new ArrayList<>();

    @Override
    protected void getIntentContent() {
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                chequeInfos = getIntent().getParcelableArrayListExtra("cheque_list");
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :getIntentContent", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.selectChequeNumber);
    }

    @Override
    protected ArrayList<SelectBaseMenuModel> getItems() {
        ArrayList<SelectBaseMenuModel> baseMenuModels = new ArrayList<>();

        try {

            if (chequeInfos != null && chequeInfos.size() > 0) {
                for (int i = 0; i < chequeInfos.size(); i++) {
                    final ChequeInfo chequeInfo = chequeInfos.get(i);

                    String cardNumber = chequeInfo.getNumber();

                    // A row matches when there is no search text, when the number contains it, or
                    // when the number with "/" removed contains it; for example "12/345" matches
                    // "2345" only through the stripped form "12345".
                    if (search == null || search.equals("")
                            || cardNumber.contains(search)
                            || cardNumber.replace("/", "").contains(search)) {
                        // The row id is the index in chequeInfos, not in the filtered list, so ids
                        // can skip values while a search is active. The ChequeInfo itself is kept
                        // as the row value for the click handler.
                        baseMenuModels.add(new SelectBaseMenuModel(i, cardNumber,
                                null, BinUtilExtra.getBankIcon(), 0, chequeInfo, "",
                                DragListUtil.generateDragListUniqueId("")));

                    }
                }
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :getItems", e.getClass().getName() + ": " + e.getMessage());
        }
        return baseMenuModels;
    }

    @Override
    protected int getRowLayout() {
        return R.layout.view_row_select_card;
    }

    @Override
    protected void handleItemClick(final SelectBaseMenuModel baseMenuModel) {
        try {
            //send data
            Intent intent = new Intent("selected_cheque_number");
            // The value stored in getItems is cast back to ChequeInfo to read its number.
            String chequeNumber = ((ChequeInfo) baseMenuModel.getValue()).getNumber();
            intent.putExtra("cheque_number", chequeNumber);
            // The broadcast goes through the application context's LocalBroadcastManager, so only
            // receivers registered there in this process get it, and the screen finishes right
            // after sending.
            LocalBroadcastManager.getInstance(MobileApplication.getContext()).sendBroadcast(intent);

            finish();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :handleItemClick", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void handleCloseImage() {
        try {
            imageViewClose = (ImageView) findViewById(R.id.image_close);
            imageViewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :handleCloseImage", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected int getAdditionalIcon() {
        return 0;
    }

    @Override
    protected AdditionalIconOption getAdditionalIconOption() {
        return null;
    }

    @Override
    protected boolean showDeleteFirst() {
        return false;
    }

    @Override
    protected boolean showAddEntity() {
        return false;
    }

}
