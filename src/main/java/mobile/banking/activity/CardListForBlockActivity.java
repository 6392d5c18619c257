/*
 * Lets the user pick one of the card numbers in the static cards vector and send a block request
 * for it. Each time onResume runs, it builds one menu row per card and shows them in a
 * non-cancelable dialog. Choosing a row opens a confirmation that shows the number in Farsi
 * digits. Confirming triggers a CardBlockRequest and closes the activity. Either cancel button
 * closes the activity without sending a request.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Vector;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.dialog.MessageBox;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.request.CardBlockRequest;
import mobile.banking.util.FarsiUtil;

/**
 * Show user cards list for block.
 */
public class CardListForBlockActivity extends GeneralActivity
{

    /**
     * Static and filled from outside this class before the screen opens. If it is empty, the
     * dialog shows no rows and only Cancel can close it.
     */
    static public Vector<String> cards = new Vector<String>();

    protected String getActivityTitle() {
        return getString(R.string.account_Title1);

    }

    /**
     * method will be called when user click on a row inside list
     */
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This list-click path calls the request's handleOk directly, without the confirmation
        // dialog used in onResume.
        String card = cards.get(position).toString();
        new CardBlockRequest(card).handleOk();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Final, so the dialog listener can read the chosen row. Each row gets its index as id and
        // the card number in both text positions.
        final BaseMenuModel[] items = new BaseMenuModel[cards.size()];
        for (int i = 0; i < cards.size(); i++) {
            String no = cards.get(i).toString();
            items[i] = new BaseMenuModel(i, no, 0, no);
        }

        MessageBox.Builder builder = new MessageBox.Builder(this);

        builder.setTitle(getResources().getString(R.string.card_BlockTitle))
                .setCancelable(false)
                .setItems(items,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int pos) {
                                // The number is read back from the row built above, so it matches
                                // the text the user tapped.
                                final String cardNumber = items[pos].getText1();
                                new MessageBox.Builder(CardListForBlockActivity.this).setMessage(String.format(getString(R.string.card_BlockAlert2), FarsiUtil.getFarsiNumber(cardNumber)))
                                        .setCancelable(false)
                                        .setPositiveButton(R.string.cmd_Ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // The request is triggered through its onClick
                                                // method, using a new View on lastActivity tagged
                                                // "ok".
                                                View view = new View(GeneralActivity.lastActivity);
                                                view.setTag("ok");
                                                new CardBlockRequest(cardNumber).onClick(view);
                                                // The activity closes right after the request is
                                                // triggered and does not wait for its result.
                                                CardListForBlockActivity.this.finish();
                                            }
                                        })
                                        .setNegativeButton(R.string.cmd_Cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                CardListForBlockActivity.this.finish();
                                            }
                                        }).showOnUiThread();
                            }
                        })
                .setRowLayout(R.layout.view_simple_row)
                .setNeutralButton(R.string.cmd_Cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        CardListForBlockActivity.this.finish();
                    }
                });
        // Shown again on every resume, so returning to this activity opens the card list again.
        builder.showOnUiThread();
    }

    /**
     * This activity has no actions.
     */
    protected ArrayList<Action> getActions() {
        // Null tells the base class that this screen has no actions.
        return null;
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }
}
