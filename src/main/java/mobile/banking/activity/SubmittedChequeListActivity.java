/*
 * Lists the cheques held in the static chequeInfos and opens the detail screen for the tapped one.
 * The list has no OK command, and the OK and delete handlers do nothing.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.adapter.ChequeAdapter;
import mobile.banking.session.ChequeInfo;

public class SubmittedChequeListActivity extends GeneralActivity {

	/**
	 * Filled outside this class; setupForm builds the adapter over this same list.
	 */
	public static ArrayList<ChequeInfo> chequeInfos = new ArrayList<ChequeInfo>();
	protected ListView listView;
	protected ChequeAdapter adapter;
	public static boolean isDataChanged;
	
	@Override
	protected void initForm() {
		setContentView(R.layout.activity_common_list);
		listView = (ListView) findViewById(R.id.mainListView);
	}

	@Override
	protected void setupForm() {
		// The adapter and the click listener are set before super.setupForm runs.
		adapter = new ChequeAdapter(chequeInfos, this, R.layout.view_double_title_value);			
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				handleItemClick(parent, view, position, id);
			}
		});
		
		super.setupForm();
	}
	
	@Override
	protected boolean hasOkCommand() {
		return false;
	}

	protected boolean hasDelete() {
		return false;
	}
	
	@Override
	protected String getActivityTitle() {
		return getString(R.string.server_report_check_submited);
	}
	
	protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The detail screen reads its cheque from a static field, so that field is set before the
		// intent starts.
		SubmittedChequeDetailActivity.chequeInfo = this.adapter.getItem(position);
		Intent intent = new Intent(this, SubmittedChequeDetailActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void handleOk() {
		
	}
	
	protected void handleDeleteItem() {
		
	}
	
}
