/*
 * Shows each loan as a view_loan_row row with its number, type and remaining amount, and routes
 * the row's pay and QR buttons to the listener given at construction. A row is reused when the
 * ListView passes one in. Its button listeners are replaced on every bind, so they always refer to
 * the loan now shown.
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
import mobile.banking.session.Loan;

/**
 * Rows of the user's loans: number, type and remaining amount, with a pay and a QR button; a paid
 * loan has no pay button.
 */
public class LoanAdapter extends ArrayAdapter<Loan> {

    /**
     * Told which loan's button was pressed.
     */
    public interface OnButtonClickListener {
        /**
         * Gets the pressed view as well as the loan.
         */
        void onPayClicked(View v, Loan loan);

        void onQRClicked(Loan loan);
    }

    private final OnButtonClickListener listener;

    public LoanAdapter(ArrayList<Loan> loans, Context context, OnButtonClickListener listener) {
        super(context, R.layout.view_loan_row, loans);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.view_loan_row, parent, false);
        Loan loan = getItem(position);
        // A loan type of "N" adds nothing; any other type is appended, so loan 123 of type "X"
        // reads "123 - X".
        String type = "N".equals(loan.getLoanType()) ? "" : " - " + loan.getLoanType();
        ((TextView) row.findViewById(R.id.loanNumberTextView)).setText(loan.getLoanNumber() + type);
        ((TextView) row.findViewById(R.id.loanRemainTextView)).setText(
                getContext().getString(R.string.loan_remain_value, loan.getLoanRemainAmountWithCurrency()));
        View pay = row.findViewById(R.id.loanPayButton);
        // Set on both branches, so a row recycled from an unpaid loan loses the pay button when it
        // shows a paid one.
        pay.setVisibility(loan.isPaid() ? View.GONE : View.VISIBLE);
        // The listener is called without a null check, so the constructor must be given one.
        pay.setOnClickListener(v -> listener.onPayClicked(v, loan));
        row.findViewById(R.id.loanQRButton).setOnClickListener(v -> listener.onQRClicked(loan));
        return row;
    }
}
