/*
 * Shows a menu of up to two third-password entries. Enabling is always listed; disabling is listed
 * only when at least one session card is marked as having a third password. Choosing enable opens
 * CardThirdPasswordActivity. Choosing disable checks the cards again, then either opens
 * CardCancelThirdPasswordActivity or shows an error.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.session.SessionData;

public class CardThirdPasswordMainActivity extends AbstractListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void setupForm() {
        super.setupForm();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.service_Third_Password);
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int item, long id) {
        Intent intent = null;
        // Entries are told apart by the ids 1 and 2 given in getItems, not by their position in
        // the list.
        switch (adapter.getItem(item).getId()) {
            case 1:
                intent = new Intent(this, CardThirdPasswordActivity.class);
                break;
            case 2:
                // The cards are checked again at click time instead of relying on the menu. If no
                // card matches, intent stays null and nothing starts.
                boolean hasThirdPassword = false;
                if (SessionData.getMbsCards() != null) {
                    for (int i = 0; i < SessionData.getMbsCards().size(); i++) {
                        if (SessionData.getMbsCards().get(i).isHasThirdPassword()) {
                            hasThirdPassword = true;
                            break;
                        }
                    }
                }

                if (hasThirdPassword) {
                    intent = new Intent(this, CardCancelThirdPasswordActivity.class);
                } else {
                    showError(getString(R.string.card_Third_Password_Alert10));
                }
                break;

        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    protected ArrayList<BaseMenuModel> getItems() {
        ArrayList<BaseMenuModel> items = new ArrayList<>();

        items.add(new BaseMenuModel(1, getResources().getString(R.string.card_Third_Password_Enable), R.drawable.third_pass_enable, null));
        if (SessionData.getMbsCards() != null) {
            for (int i = 0; i < SessionData.getMbsCards().size(); i++) {
                if (SessionData.getMbsCards().get(i).isHasThirdPassword()) {
                    // The break after the first matching card ensures this entry is added at most
                    // once.
                    items.add(new BaseMenuModel(2, getResources().getString(R.string.card_Third_Password_Disable), R.drawable.third_pass_disable, null));
                    break;
                }
            }
        }


        return items;
    }

    @Override
    protected ArrayList<Action> getActions() {
        return null;
    }

    public void refreshList() {
        // Rebuilds the adapter from getItems, so the disable entry appears or disappears with the
        // cards' current state.
        adapter.clear();
        adapter.addAll(getItems());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean checkSessionNull() {
        return false;
    }

    protected void onResume() {
        super.onResume();
        // showSummary is an empty hook here, called on every resume.
        showSummary();
    }

    protected void showSummary() {

    }

}
