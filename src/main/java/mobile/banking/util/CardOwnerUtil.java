package mobile.banking.util;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import mob.banking.android.R;

/**
 * The bank line under a four-part card number field: once the first six digits (the BIN) are
 * typed, the bank's name and logo take the place of the field's title.
 */
public class CardOwnerUtil {

    private final View rootView;
    private EditText cardNumber1, cardNumber2;
    private TextView textViewCardNumberTitle, textViewBankName, textViewCardOwner;
    private ImageView imageViewBankIcon;

    public CardOwnerUtil(View rootView, Activity activity) {
        this.rootView = rootView;
        setRootViews();
    }

    /**
     * The text put between the parts of the owner line.
     */
    public static String getSeparator() {
        return " - ";
    }

    public void setRootViews() {
        cardNumber1 = rootView.findViewById(R.id.cardNumber1);
        cardNumber2 = rootView.findViewById(R.id.cardNumber2);
        textViewCardNumberTitle = rootView.findViewById(R.id.textViewCardNumberTitle);
        textViewBankName = rootView.findViewById(R.id.textViewBankName);
        textViewCardOwner = rootView.findViewById(R.id.textViewCardOwner);
        imageViewBankIcon = rootView.findViewById(R.id.imageViewBankIcon);
    }

    /**
     * Shows the bank once the BIN is typed, the title again while it is not.
     */
    public void handleSetCardData() {
        String bin = cardNumber1.getText().toString() + cardNumber2.getText().toString();
        if (bin.length() >= 6)
            setBankInfo();
        else {
            textViewCardNumberTitle.setVisibility(View.VISIBLE);
            textViewBankName.setVisibility(View.GONE);
            textViewCardOwner.setVisibility(View.GONE);
            imageViewBankIcon.setVisibility(View.GONE);
        }
    }

    public void setBankInfo() {
        String cardNumber = cardNumber1.getText().toString() + cardNumber2.getText().toString();
        textViewBankName.setText(BinUtil.obtainBankName(cardNumber));
        textViewBankName.setVisibility(View.VISIBLE);
        textViewCardNumberTitle.setVisibility(View.GONE);
        int icon = BinUtil.obtainBankIcon(cardNumber);
        imageViewBankIcon.setVisibility(icon == 0 ? View.GONE : View.VISIBLE);
        if (icon != 0)
            imageViewBankIcon.setImageResource(icon);
    }
}
