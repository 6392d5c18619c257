package mobile.banking.activity;

import android.widget.ImageView;

import mob.banking.android.R;

/**
 * A menu in sections (see ParentSettingListActivity) shown as its own screen, with a close button.
 */
public abstract class AbstractHeaderListActivity extends ParentSettingListActivity {

    protected ImageView exitImageView;

    @Override
    protected void setupContentView() {
        setContentView(R.layout.activity_header_list);
        exitImageView = findViewById(R.id.exitImageView);
        exitImageView.setOnClickListener(v -> finish());
    }
}
