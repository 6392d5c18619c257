package mobile.banking.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mob.banking.android.R;

/**
 * A screen whose request names a source (a card or a deposit) and shows it in the source info
 * row: its name or number, and a value with its title (a balance, a card number). The screen sets
 * its own content view, then findViews binds the row.
 */
public abstract class SourceTransactionActivity extends TransactionActivity {

    protected LinearLayout accountSourceInfoLayout;
    protected TextView accountIdTextView;
    protected TextView accountBalanceTitleTextView;
    protected TextView accountBalanceTextView;
    protected ImageView accountBalanceImageView;

    protected void findViews() {
        okButton = findViewById(R.id.okButton);
        accountSourceInfoLayout = findViewById(R.id.accountSourceInfoLayout);
        accountIdTextView = findViewById(R.id.accountIdTextView);
        accountBalanceTitleTextView = findViewById(R.id.accountBalanceTitleTextView);
        accountBalanceTextView = findViewById(R.id.accountBalanceTextView);
        accountBalanceImageView = findViewById(R.id.accountBalanceImageView);
    }
}
