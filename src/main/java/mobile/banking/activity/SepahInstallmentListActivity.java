/*
 * Lists a loan's installments from loanDetail with no filtering. Tapping a row hands the chosen
 * item to SepahInstallmentDetailActivity through its static field, and openPayment passes the loan
 * and its details to SepahPayInstallmentActivity as extras.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.adapter.SepahInstallmentAdapter;
import mobile.banking.model.SepahInstallmentInfo;

public class SepahInstallmentListActivity extends InstallmentListActivity {
    protected SepahInstallmentAdapter sepahInstallmentAdapter;
    private ArrayList<SepahInstallmentInfo> installmentList;

    @Override
    protected void initializeAdapter() {
        // Builds the adapter from installmentList, which filterInstallment fills, so that call
        // must come first or the adapter gets null.
        sepahInstallmentAdapter = new SepahInstallmentAdapter(installmentList, this, R.layout.view_double_title_value);
        listView.setAdapter(sepahInstallmentAdapter);
    }

    @Override
    protected void setupSegment() {
        // The segment selector is hidden because filterInstallment ignores which radio button is
        // chosen.
        radioGroupInstallment.setVisibility(View.GONE);
    }

    @Override
    protected void filterInstallment(int radioButton) {
        // A new list on each call keeps repeated filtering from adding the same installments
        // twice.
        installmentList = new ArrayList<>();
        installmentList.addAll(loanDetail.getSepahInstallmentInfos());
    }

    @Override
    protected void openPayment() {
        Intent intent = new Intent(this, SepahPayInstallmentActivity.class);
        intent.putExtra("loan_detail", loanDetail);
        intent.putExtra("loan", loan);
        // Started from GeneralActivity.lastActivity rather than from this activity.
        GeneralActivity.lastActivity.startActivity(intent);
    }

    @Override
    protected void determineImageIcon() {
       // Hides both the reminder layout and the calendar icon, so neither appears on this list.
       vLoanReminderLayout.setVisibility(View.GONE);
        vCalendar.setVisibility(View.GONE);
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        openInstallmentDetail(position);
    }

    @Override
    protected void openInstallmentDetail(int position) {
        // The selection is stored in the static field before the launch, because the detail screen
        // reads it in addElements.
        SepahInstallmentDetailActivity.installmentInfo = sepahInstallmentAdapter.getItem(position);
        startActivity(new Intent(this, SepahInstallmentDetailActivity.class));
    }
}
