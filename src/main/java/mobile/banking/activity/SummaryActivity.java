/*
 * Shows the text passed in the "summary" extra on a screen that slides in from the bottom and
 * closes from a close icon. It overrides the session check to return false and has no OK command.
 */
package mobile.banking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mob.banking.android.R;

public class SummaryActivity extends GeneralActivity implements View.OnClickListener {
	String summaryString = "";
	TextView summaryTextView;
	protected ImageView vClose;
	
	@Override
	protected boolean hasOkCommand() {
		return false;
	}
	
	@Override
	protected boolean checkSessionNull() {
		return false;
	}

	@Override
	protected String getActivityTitle() {
		return getString(R.string.description);
	}

	@Override
	protected void initForm() {
		overridePendingTransition( R.anim.slide_in_from_bottom,R.anim.slide_out_from_bottom);
		setContentView(R.layout.activity_summary);
		super.initForm();
		vClose = (ImageView) findViewById(R.id.image_close);
		// Without the extra, the text stays empty.
		if (getIntent().getExtras().containsKey("summary")) {
			summaryString = getIntent().getExtras().getString("summary", "");
		}
	}

	@Override
	protected void setupForm() {
		super.setupForm();

		summaryTextView = (TextView) findViewById(R.id.summaryTextView);
		summaryTextView.setText(summaryString);
		// The close icon may be absent from the layout, so the listener is set only when the icon
		// was found.
		if (vClose != null)
			vClose.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == vClose)
			finish();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Sets the exit animation each time the screen pauses.
		overridePendingTransition(0, R.anim.slide_out_from_top);
	}
}
