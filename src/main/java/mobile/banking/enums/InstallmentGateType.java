package mobile.banking.enums;

import android.content.Context;

import mob.banking.android.R;

/**
 * The channel an old-core installment was paid through, by the code the bank sends.
 */
public enum InstallmentGateType {
    Unknown(0, R.string.installment_gate_unknown),
    Branch(1, R.string.installment_gate_branch),
    Internet(2, R.string.installment_gate_internet),
    Mobile(3, R.string.installment_gate_mobile);

    private final int code;
    private final int nameId;

    InstallmentGateType(int code, int nameId) {
        this.code = code;
        this.nameId = nameId;
    }

    /**
     * The type of the code; an unknown code gives Unknown.
     */
    public static InstallmentGateType getVal(int code) {
        for (InstallmentGateType type : values())
            if (type.code == code)
                return type;
        return Unknown;
    }

    public String getName(Context context) {
        return context.getString(nameId);
    }
}
