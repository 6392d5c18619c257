/*
 * Builds the texts and visibilities that a loan request row binds to from one response message.
 * The state is parsed to an int once, in the constructor, and then drives the state name, the
 * status style and which command buttons show.
 */
package mobile.banking.viewmodel;

import android.content.Context;
import android.view.View;

import mobile.banking.enums.StatusStyle;
import mobile.banking.rest.entity.RequestLoanResponseMessage;
import mobile.banking.util.RequestLoanUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

/**
 * What one row of the loan request list shows of a request, and which of its commands it offers:
 * cancel while registered or waiting, confirm while waiting, the contract once confirmed.
 */
public class LoanRequestContentModelView {

    private final Context context;
    private final RequestLoanResponseMessage loan;
    private final int state;

    public LoanRequestContentModelView(Context context, RequestLoanResponseMessage loan) {
        this.context = context;
        this.loan = loan;
        // The state is parsed here, so a state text that is not a number fails at construction
        // with NumberFormatException rather than at binding.
        this.state = Integer.parseInt(loan.getStateWithDefaultValue());
    }

    public String getLoanName() {
        // The core loan type's name is used only when the type exists and its name passes the
        // validity check; otherwise the default loan name is shown.
        if (loan.getCoreLoanType() != null && ValidationUtil.hasValidValue(loan.getCoreLoanType().getName()))
            return loan.getCoreLoanType().getName();
        return RequestLoanUtil.getDefaultLoanName(context);
    }

    public String getAmount() {
        // A missing amount shows as empty text, not as zero.
        return loan.getAmount() != null ? Util.getSeparatedValue(loan.getAmount()) : "";
    }

    public String getCreateTime() {
        return loan.getCreateTime();
    }

    public String getStateName() {
        return RequestLoanUtil.getName(context, state);
    }

    public StatusStyle getStatusStyle() {
        return RequestLoanUtil.getStatusStyle(state);
    }

    public int getCancelVisibility() {
        // View.GONE rather than INVISIBLE, so hidden buttons take no room in the row.
        return state == RequestLoanUtil.STATE_REGISTERED || state == RequestLoanUtil.STATE_WAITING_FOR_CONFIRM ? View.VISIBLE : View.GONE;
    }

    public int getConfirmVisibility() {
        return state == RequestLoanUtil.STATE_WAITING_FOR_CONFIRM ? View.VISIBLE : View.GONE;
    }

    public int getDownloadContractVisibility() {
        return state == RequestLoanUtil.STATE_CONFIRMED ? View.VISIBLE : View.GONE;
    }
}
