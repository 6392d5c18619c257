/*
 * Lists the credit card report entries returned by a report request and opens
 * CreditCardReportDetailActivity for the tapped entry. The entries come from the
 * "credit_card_report_result" extra into a static list. The adapter and the click handler both
 * read that same list, so a list position maps straight to its entry. The screen offers no OK
 * command and no delete.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.adapter.CreditCardReportAdapter;
import mobile.banking.model.CreditCardReportModel;

public class CreditCardReportResultActivity extends GeneralActivity {


    protected ListView listView;
    protected CreditCardReportAdapter adapter;
    /**
     * Static, so it outlives the activity; when the intent has no result extra, the entries from
     * the previous visit are shown again.
     */
    public static ArrayList<CreditCardReportModel> cardReportModels = new ArrayList<>();


    protected void initForm() {

        // Any exception here, such as a failed cast of the extra, is dropped, and the previous
        // list stays in place.
        try {
            setContentView(R.layout.activity_common_list);
            listView = (ListView) findViewById(R.id.mainListView);
            if (getIntent().hasExtra("credit_card_report_result") && getIntent().getExtras() != null) {
                cardReportModels = (ArrayList<CreditCardReportModel>) getIntent().getSerializableExtra("credit_card_report_result");
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void setupForm() {
        // Built before super.setupForm, from the list as it stands at that moment.
        adapter = new CreditCardReportAdapter(cardReportModels, this, R.layout.view_double_title_value);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, int position, long id) {
                handleItemClick(adapterView, view, position, id);
            }
        });
        super.setupForm();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.server_report_creditCard_list);
    }

    protected void handleItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // position indexes the same list that was given to the adapter.
        CreditCardReportModel cardReportModel = cardReportModels.get(position);
        Intent intent = new Intent(CreditCardReportResultActivity.this, CreditCardReportDetailActivity.class);
        // Sent as a serializable extra, which the detail screen reads back under the same key.
        intent.putExtra("credit_card_report_model", cardReportModel);
        startActivity(intent);

    }



    protected void handleDeleteItem() {

    }

    @Override
    public void handleOk() {

    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    protected boolean hasDelete() {
        return false;
    }
}
