/*
 * Carries one loan's figures and two installment lists between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order, and CREATOR rebuilds
 * instances from a Parcel. The amount fields are raw strings; the WithCurrency getters format them
 * through Utils.INSTANCE.getCurrencyValue. The formatted installment amount is cached on first
 * use, while debt and penalty are formatted anew on each call.
 */
package mobile.banking.session;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import mobile.banking.model.SepahInstallmentInfo;
import mobile.banking.util.Utils;

public class LoanDetail implements Parcelable {

    private String loanNumber;
    private String debt;
    private String penalty;
    private String instalmentAmount;
    private String sepahStaticLoanId;
    /**
     * Lazily filled cache for getInstalmentAmountWithCurrency. It is not written to the parcel, so
     * a rebuilt copy recomputes it on first call.
     */
    private String instalmentAmountWithCurrency;

    private ArrayList<InstallmentInfo> installments;
    private ArrayList<SepahInstallmentInfo> sepahInstallmentInfos;

    public LoanDetail() {
    }

    /**
     * Reads follow writeToParcel's order exactly; the cached formatted amount is neither written
     * nor read.
     */
    protected LoanDetail(Parcel in) {
        loanNumber = in.readString();
        debt = in.readString();
        penalty = in.readString();
        instalmentAmount = in.readString();
        sepahStaticLoanId = in.readString();
        // A null list written with writeTypedList comes back as null, not as an empty list; the
        // same holds for the second list below.
        installments = in.createTypedArrayList(InstallmentInfo.CREATOR);
        sepahInstallmentInfos = in.createTypedArrayList(SepahInstallmentInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the contract the Parcel constructor reads against.
        dest.writeString(loanNumber);
        dest.writeString(debt);
        dest.writeString(penalty);
        dest.writeString(instalmentAmount);
        dest.writeString(sepahStaticLoanId);
        dest.writeTypedList(installments);
        dest.writeTypedList(sepahInstallmentInfos);
    }

    /**
     * Formatted on every call, so it always reflects the current debt, unlike the cached
     * installment amount.
     */
    public String getDebtWithCurrency(){
        return Utils.INSTANCE.getCurrencyValue(debt);
    }

    public String getPenaltyWithCurrency(){
        return Utils.INSTANCE.getCurrencyValue(this.penalty);
    }

    public String getInstalmentAmountWithCurrency() {
        // Computed once on first call and returned from then on. If getCurrencyValue returns null,
        // the null check lets the next call try again.
        if (instalmentAmountWithCurrency == null)
            instalmentAmountWithCurrency = Utils.INSTANCE.getCurrencyValue(instalmentAmount);

        return instalmentAmountWithCurrency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoanDetail> CREATOR = new Creator<LoanDetail>() {
        @Override
        public LoanDetail createFromParcel(Parcel in) {
            return new LoanDetail(in);
        }

        @Override
        public LoanDetail[] newArray(int size) {
            return new LoanDetail[size];
        }
    };

    public String getDebt() {
        return debt;
    }

    public ArrayList<InstallmentInfo> getInstallments() {
        return installments;
    }

    public String getInstalmentAmount() {
        return instalmentAmount;
    }

    public String getLoanNumber() {
        return loanNumber;
    }

    public String getPenalty() {
        return penalty;
    }

    public ArrayList<SepahInstallmentInfo> getSepahInstallmentInfos() {
        return sepahInstallmentInfos;
    }

    public String getSepahStaticLoanId() {
        return sepahStaticLoanId;
    }

    public void setDebt(String debt) {
        this.debt = debt;
    }

    public void setInstallments(ArrayList<InstallmentInfo> installments) {
        this.installments = installments;
    }

    public void setInstalmentAmount(String instalmentAmount) {
        this.instalmentAmount = instalmentAmount;
    }

    public void setLoanNumber(String loanNumber) {
        this.loanNumber = loanNumber;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public void setSepahInstallmentInfos(ArrayList<SepahInstallmentInfo> sepahInstallmentInfos) {
        this.sepahInstallmentInfos = sepahInstallmentInfos;
    }

    public void setSepahStaticLoanId(String sepahStaticLoanId) {
        this.sepahStaticLoanId = sepahStaticLoanId;
    }
}
