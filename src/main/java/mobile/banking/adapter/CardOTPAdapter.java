/*
 * List adapter for the customer's cards. Each row shows the card's number, its name and a text for
 * how its second PIN is validated. setItems swaps the list used by getCount and getView.
 */
package mobile.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.entity.MBSCard;
import mobile.banking.enums.CardPinValidationType;

/**
 * Rows of the customer's cards, each with the way its second PIN is checked.
 */
public class CardOTPAdapter extends BaseAdapter {

    private ArrayList<MBSCard> items;
    private final Context context;

    public CardOTPAdapter(ArrayList<MBSCard> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Does not notify the view, so the caller must refresh the list to show the new cards.
     */
    public void setItems(ArrayList<MBSCard> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MBSCard getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.view_card_otp_item, parent, false);
        MBSCard card = items.get(position);
        ((TextView) view.findViewById(R.id.textViewCardNumber)).setText(card.getNumber());
        ((TextView) view.findViewById(R.id.textViewCardName)).setText(card.getName());
        ((TextView) view.findViewById(R.id.textViewPinType)).setText(getPinTypeText(card.getPin2ValidationType()));
        return view;
    }

    /**
     * Returns a string resource id. Otp and StaticAndOtp have their own texts, and every other
     * type falls to the static text. A null type throws a NullPointerException in the switch.
     */
    private int getPinTypeText(CardPinValidationType type) {
        switch (type) {
            case Otp:
                return R.string.card_pin2_otp;
            case StaticAndOtp:
                return R.string.card_pin2_static_otp;
            default:
                return R.string.card_pin2_static;
        }
    }
}
