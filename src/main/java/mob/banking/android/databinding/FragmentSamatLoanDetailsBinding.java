package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentSamatLoanDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView benefitAmount;

  @NonNull
  public final TextView branchCode;

  @NonNull
  public final TextView branchName;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView commitmentAmount;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView debtAmount;

  @NonNull
  public final TextView doubtfulAmount;

  @NonNull
  public final TextView failRegister;

  @NonNull
  public final TextView fullname;

  @NonNull
  public final TextView lateFeeAmount;

  @NonNull
  public final TextView loseAmount;

  @NonNull
  public final TextView nationalId;

  @NonNull
  public final TextView originalAmount;

  @NonNull
  public final TextView overdueAmount;

  @NonNull
  public final TextView pastDueAmount;

  @NonNull
  public final TextView placeConsumption;

  @NonNull
  public final TextView purpose;

  @NonNull
  public final TextView requestType;

  @NonNull
  public final TextView requirementAmount;

  @NonNull
  public final TextView resource;

  @NonNull
  public final TextView respite;

  @NonNull
  public final TextView respiteDate;

  protected FragmentSamatLoanDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView benefitAmount,
      TextView branchCode,
      TextView branchName,
      TextView category,
      TextView commitmentAmount,
      LinearLayout contentLayout,
      TextView date,
      TextView debtAmount,
      TextView doubtfulAmount,
      TextView failRegister,
      TextView fullname,
      TextView lateFeeAmount,
      TextView loseAmount,
      TextView nationalId,
      TextView originalAmount,
      TextView overdueAmount,
      TextView pastDueAmount,
      TextView placeConsumption,
      TextView purpose,
      TextView requestType,
      TextView requirementAmount,
      TextView resource,
      TextView respite,
      TextView respiteDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.benefitAmount = benefitAmount;
    this.branchCode = branchCode;
    this.branchName = branchName;
    this.category = category;
    this.commitmentAmount = commitmentAmount;
    this.contentLayout = contentLayout;
    this.date = date;
    this.debtAmount = debtAmount;
    this.doubtfulAmount = doubtfulAmount;
    this.failRegister = failRegister;
    this.fullname = fullname;
    this.lateFeeAmount = lateFeeAmount;
    this.loseAmount = loseAmount;
    this.nationalId = nationalId;
    this.originalAmount = originalAmount;
    this.overdueAmount = overdueAmount;
    this.pastDueAmount = pastDueAmount;
    this.placeConsumption = placeConsumption;
    this.purpose = purpose;
    this.requestType = requestType;
    this.requirementAmount = requirementAmount;
    this.resource = resource;
    this.respite = respite;
    this.respiteDate = respiteDate;
  }

  @NonNull
  public static FragmentSamatLoanDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentSamatLoanDetailsBinding>inflateInternal(inflater, R.layout.fragment_samat_loan_details, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSamatLoanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentSamatLoanDetailsBinding>inflateInternal(inflater, R.layout.fragment_samat_loan_details, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSamatLoanDetailsBinding bind(@NonNull View view) {
    return (FragmentSamatLoanDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_samat_loan_details);
  }
}
