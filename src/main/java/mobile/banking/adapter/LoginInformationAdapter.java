/*
 * Lists recent logins in an ArrayAdapter, each row showing the login date and IP address exactly
 * as the server entity gives them. A recycled row is reused when given; otherwise layoutId is
 * inflated.
 */
package mobile.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.rest.entity.LoginInfoResponseEntity;

/**
 * The customer's recent logins, each with its date and address.
 */
public class LoginInformationAdapter extends ArrayAdapter<LoginInfoResponseEntity> {

    /**
     * The row layout must contain loginInformationDate and loginInformationIp, because getView
     * looks both up and sets their text.
     */
    private final int layoutId;

    public LoginInformationAdapter(ArrayList<LoginInfoResponseEntity> items, Context context, int layoutId) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        LoginInfoResponseEntity item = getItem(position);
        ((TextView) view.findViewById(R.id.loginInformationDate)).setText(item.getLoginDate());
        ((TextView) view.findViewById(R.id.loginInformationIp)).setText(item.getIp());
        return view;
    }
}
