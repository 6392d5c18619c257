/*
 * Holds one installment row (a row number, maturity and payment dates, a gate type code and gate
 * index, an amount and a status code) and lets it travel between Android components as a
 * Parcelable. The parcel constructor and writeToParcel move the seven fields in the same order, so
 * a field added or moved on one side must be mirrored on the other. The gate type and status stay
 * raw int codes until a Context is supplied to turn them into display names. The amount stays a
 * string until its currency form is requested.
 */
package mobile.banking.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import mobile.banking.enums.InstallmentGateType;
import mobile.banking.enums.InstallmentStatus;
import mobile.banking.util.Utils;

public class SepahInstallmentInfo implements Parcelable{

    private int rowNum;
    private String maturityDate;
    private String installmentPaymentDate;
    /**
     * Raw gate type code; getInstallmentGateTypesName resolves it through
     * InstallmentGateType.getVal.
     */
    private int installmentGateTypes;
    private String gateIndex;
    private String amountOfInstallment;
    /**
     * Raw status code; getInstallmentStatusName resolves it through InstallmentStatus.getVal.
     */
    private int installmentStatus;

    /**
     * Required by the Parcelable contract: createFromParcel delegates to the parcel constructor,
     * and newArray returns an array of the given size whose slots are all null.
     */
    public static final Creator<SepahInstallmentInfo> CREATOR = new Creator<SepahInstallmentInfo>() {
        @Override
        public SepahInstallmentInfo createFromParcel(Parcel in) {
            return new SepahInstallmentInfo(in);
        }

        @Override
        public SepahInstallmentInfo[] newArray(int size) {
            return new SepahInstallmentInfo[size];
        }
    };

    public SepahInstallmentInfo() {
    }

    /**
     * Reads int, string, string, int, string, string, int, matching writeToParcel; any mismatch
     * shifts every later value into the wrong field.
     */
    protected SepahInstallmentInfo(Parcel in) {
        rowNum = in.readInt();
        maturityDate = in.readString();
        installmentPaymentDate = in.readString();
        installmentGateTypes = in.readInt();
        gateIndex = in.readString();
        amountOfInstallment = in.readString();
        installmentStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rowNum);
        dest.writeString(maturityDate);
        dest.writeString(installmentPaymentDate);
        dest.writeInt(installmentGateTypes);
        dest.writeString(gateIndex);
        dest.writeString(amountOfInstallment);
        dest.writeInt(installmentStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looks up the enum constant for the stored code and asks it for a name localized through the
     * given Context.
     */
    public String getInstallmentGateTypesName(Context context) {
        return InstallmentGateType.getVal(installmentGateTypes).getName(context);
    }

    public String getAmountOfInstallment() {
        return amountOfInstallment;
    }

    /**
     * Formats the stored string through Utils.INSTANCE.getCurrencyValue on each call; the
     * unformatted value stays available from getAmountOfInstallment.
     */
    public String getAmountOfInstallmentWithCurrency() {
        return Utils.INSTANCE.getCurrencyValue(amountOfInstallment);
    }

    public String getGateIndex() {
        return gateIndex;
    }

    public int getInstallmentGateTypes() {
        return installmentGateTypes;
    }

    public String getInstallmentPaymentDate() {
        return installmentPaymentDate;
    }

    public int getInstallmentStatus() {
        return installmentStatus;
    }

    public String getInstallmentStatusName(Context context) {
        return InstallmentStatus.getVal(installmentStatus).getName(context);
    }

    public String getMaturityDate() {
        return maturityDate;
    }

    public int getRowNum() {
        return rowNum;
    }

    public void setAmountOfInstallment(String amountOfInstallment) {
        this.amountOfInstallment = amountOfInstallment;
    }

    public void setGateIndex(String gateIndex) {
        this.gateIndex = gateIndex;
    }

    public void setInstallmentGateTypes(int installmentGateTypes) {
        this.installmentGateTypes = installmentGateTypes;
    }

    public void setInstallmentPaymentDate(String installmentPaymentDate) {
        this.installmentPaymentDate = installmentPaymentDate;
    }

    public void setInstallmentStatus(int installmentStatus) {
        this.installmentStatus = installmentStatus;
    }

    public void setMaturityDate(String maturityDate) {
        this.maturityDate = maturityDate;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }
}
