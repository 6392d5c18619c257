package mobile.banking.enums;

import android.content.Context;

import mob.banking.android.R;

/**
 * The state of an old-core installment, by the code the bank sends.
 */
public enum InstallmentStatus {
    Unpaid(0, R.string.installment_status_unpaid),
    Paid(1, R.string.installment_status_paid),
    PartlyPaid(2, R.string.installment_status_partly_paid);

    private final int code;
    private final int nameId;

    InstallmentStatus(int code, int nameId) {
        this.code = code;
        this.nameId = nameId;
    }

    /**
     * The status of the code; an unknown code counts as unpaid.
     */
    public static InstallmentStatus getVal(int code) {
        for (InstallmentStatus status : values())
            if (status.code == code)
                return status;
        return Unpaid;
    }

    public String getName(Context context) {
        return context.getString(nameId);
    }
}
