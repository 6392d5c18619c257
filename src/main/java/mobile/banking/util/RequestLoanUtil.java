/*
 * Maps the bank's numeric loan request states to display names and status styles, and turns the
 * session's loan deposit list into picker items. The state constants are the shared key: getName
 * and getStatusStyle both switch on them. Any other state falls through to the unknown-state name
 * and the default style.
 */
package mobile.banking.util;

import android.content.Context;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.enums.StatusStyle;
import mobile.banking.model.SelectBaseMenuModel;
import mobile.banking.rest.entity.RequestLoanDepositListResponse;
import mobile.banking.session.SessionData;

/**
 * The loan requests' states as the bank gives them, their names and styles, and the deposits a
 * loan can be requested on.
 */
public class RequestLoanUtil {

    /**
     * The panel a request registered from this app names as its creator.
     */
    public static final String EsbCustomerMobileBank = "EsbCustomerMobileBank";

    /**
     * State codes as the bank sends them. They are not contiguous (1, then 25 to 29), so they are
     * matched by value only.
     */
    public static final int STATE_CONFIRMED = 1;
    public static final int STATE_REGISTERED = 25;
    public static final int STATE_WAITING_FOR_CONFIRM = 26;
    public static final int STATE_REJECTED = 27;
    public static final int STATE_PAID = 28;
    public static final int STATE_CANCELED = 29;

    public static String getDefaultLoanName(Context context) {
        return context.getString(R.string.loan_request_default_name);
    }

    /**
     * An unlisted code such as 30 still gets a name, the unknown-state string, rather than
     * nothing.
     */
    public static String getName(Context context, int state) {
        switch (state) {
            case STATE_CONFIRMED:
                return context.getString(R.string.loan_request_state_confirmed);
            case STATE_REGISTERED:
                return context.getString(R.string.loan_request_state_registered);
            case STATE_WAITING_FOR_CONFIRM:
                return context.getString(R.string.loan_request_state_waiting);
            case STATE_REJECTED:
                return context.getString(R.string.loan_request_state_rejected);
            case STATE_PAID:
                return context.getString(R.string.loan_request_state_paid);
            case STATE_CANCELED:
                return context.getString(R.string.loan_request_state_canceled);
            default:
                return context.getString(R.string.loan_request_state_unknown);
        }
    }

    /**
     * Registered (25) and any unknown code both get the default style.
     */
    public static StatusStyle getStatusStyle(int state) {
        switch (state) {
            case STATE_CONFIRMED:
            case STATE_PAID:
                return StatusStyle.Success;
            case STATE_REJECTED:
            case STATE_CANCELED:
                return StatusStyle.Fail;
            case STATE_WAITING_FOR_CONFIRM:
                return StatusStyle.Warning;
            default:
                return StatusStyle.Default;
        }
    }

    /**
     * The session's loan deposits whose number holds the search text (all for an empty one).
     */
    public static ArrayList<SelectBaseMenuModel> getLoanDepositsModel(Context context, String search) {
        ArrayList<SelectBaseMenuModel> items = new ArrayList<>();
        // The id counts only the deposits the filter keeps, so the shown items are numbered 0, 1,
        // 2 in order. With deposits A, B and C and a search matching only A and C, A gets 0 and C
        // gets 1.
        int id = 0;
        for (RequestLoanDepositListResponse deposit : SessionData.getLoanDepositList()) {
            // The search is trimmed, so surrounding spaces don't block a match. A search of only
            // spaces keeps every deposit.
            if (search == null || search.trim().length() == 0 || deposit.getDepositNumber().contains(search.trim())) {
                // A deposit with no kanon passes null in place of the kanon's name.
                String kanon = deposit.getKanon() != null ? deposit.getKanon().getName() : null;
                items.add(new SelectBaseMenuModel(id, deposit.getDepositNumber(), kanon, R.drawable.tick_deposit, 0, deposit, id));
                id++;
            }
        }
        return items;
    }
}
