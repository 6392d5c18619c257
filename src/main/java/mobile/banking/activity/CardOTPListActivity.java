/*
 * Lists the session cards whose PIN2 validation type is Static, Otp or StaticAndOtp, using
 * CardOTPAdapter over a ListView. setupForm builds the list and routes row clicks to
 * handleItemClick, which does nothing here. updateSwitchButton may be called from any thread. It
 * changes a card's type in the shared list on the UI thread and refreshes the adapter.
 */
package mobile.banking.activity;

import android.text.Spannable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.adapter.CardOTPAdapter;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.MBSCard;
import mobile.banking.enums.CardPinValidationType;
import mobile.banking.session.SessionData;
import mobile.banking.util.Log;

public class CardOTPListActivity extends GeneralActivity {

    protected ListView listView;
    protected CardOTPAdapter adapter;

    protected boolean toAction = false;
    protected String toActionMessage = "";
    protected Spannable toActionSpannableMessage = null;

    MessageBox.Builder dialogBuilder;


    /**
     * Shared by the adapter and updateSwitchButton. setupForm appends to it without clearing it
     * first.
     */
    ArrayList<MBSCard> cards = new ArrayList<>();

    @Override
    protected void initForm() {
        super.initForm();

        setContentView(R.layout.activity_card_otp_list);

        listView = (ListView) findViewById(R.id.mainListView);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.card_Pin2_OTP_activation);
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    @Override
    protected void setupForm() {
        // Null entries, and cards whose type is null or outside the three listed values, are
        // skipped.
        for (int i = 0; i < SessionData.getMbsCards().size(); i++) {
            if ((SessionData.getMbsCards().get(i) != null)) {
                if (SessionData.getMbsCards().get(i).getPin2ValidationType() == CardPinValidationType.Static
                        || SessionData.getMbsCards().get(i).getPin2ValidationType() == CardPinValidationType.Otp
                        || SessionData.getMbsCards().get(i).getPin2ValidationType() == CardPinValidationType.StaticAndOtp) {

                    cards.add(SessionData.getMbsCards().get(i));
                }
            }
        }

        adapter = new CardOTPAdapter(cards, this);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                handleItemClick(adapterView, view, i, l);
            }
        });
        // The superclass setup runs only after the adapter and click listener are attached.
        super.setupForm();
    }

    protected void handleItemClick(AdapterView<?> parent, final View view, int position, long id) {
    }


    public void updateSwitchButton(final CardPinValidationType validationType, final MBSCard mbsCard) {
        // A null card is ignored.
        if (mbsCard != null) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // indexOf matches by equals. A card not in the list gives -1, and get
                            // then throws; the catch logs this and leaves the list unchanged.
                            int index = cards.indexOf(mbsCard);
                            cards.get(index).setPin2ValidationType(validationType);

                            // The adapter gets the same list back and is told to redraw, so the
                            // row shows the new validation type.
                            adapter.setItems(cards);
                            adapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            Log.e(getClass().getSimpleName() + ":updateSwitchButton", e.getClass().getName() + ": " + e.getMessage());
                        }
                    }
                });
            } catch (Exception e) {
                Log.e(null, e.getMessage(), e);
            }
        }
    }

}
