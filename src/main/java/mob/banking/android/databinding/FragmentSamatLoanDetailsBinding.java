/*
 * Gives typed access to the views of the fragment_samat_loan_details layout, plus static factories
 * that inflate or bind it. There are twenty-four fields: twenty-three ResponsiveTextRowComponent
 * rows and one LinearLayout named contentLayout. The protected constructor takes the views in
 * alphabetical order of field name, and the concrete class casts its bindings array in that same
 * order. Because the rows share one type, swapping two of them would compile and put each row in
 * the other's field.
 */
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
import mobile.banking.view.ResponsiveTextRowComponent;

public abstract class FragmentSamatLoanDetailsBinding extends ViewDataBinding {
  /**
   * Field names follow the view ids in camel case, so benefitAmount comes from benefit_amount and
   * lateFeeAmount from late_fee_amount in the concrete class's id table.
   */
  @NonNull
  public final ResponsiveTextRowComponent benefitAmount;

  @NonNull
  public final ResponsiveTextRowComponent branchCode;

  @NonNull
  public final ResponsiveTextRowComponent branchName;

  @NonNull
  public final ResponsiveTextRowComponent category;

  @NonNull
  public final ResponsiveTextRowComponent commitmentAmount;

  /**
   * The only field that is not a text row; the layout root itself is held separately by the
   * concrete class as a ScrollView and is not exposed here.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Names such as date, resource, purpose and respite are single-word ids and map to R.id values
   * of the same spelling.
   */
  @NonNull
  public final ResponsiveTextRowComponent date;

  @NonNull
  public final ResponsiveTextRowComponent debtAmount;

  @NonNull
  public final ResponsiveTextRowComponent doubtfulAmount;

  @NonNull
  public final ResponsiveTextRowComponent failRegister;

  @NonNull
  public final ResponsiveTextRowComponent fullname;

  @NonNull
  public final ResponsiveTextRowComponent lateFeeAmount;

  @NonNull
  public final ResponsiveTextRowComponent loseAmount;

  @NonNull
  public final ResponsiveTextRowComponent nationalId;

  @NonNull
  public final ResponsiveTextRowComponent originalAmount;

  @NonNull
  public final ResponsiveTextRowComponent overdueAmount;

  @NonNull
  public final ResponsiveTextRowComponent pastDueAmount;

  @NonNull
  public final ResponsiveTextRowComponent placeConsumption;

  @NonNull
  public final ResponsiveTextRowComponent purpose;

  @NonNull
  public final ResponsiveTextRowComponent requestType;

  @NonNull
  public final ResponsiveTextRowComponent requirementAmount;

  @NonNull
  public final ResponsiveTextRowComponent resource;

  @NonNull
  public final ResponsiveTextRowComponent respite;

  @NonNull
  public final ResponsiveTextRowComponent respiteDate;

  /**
   * The order must stay aligned with slots 1 to 24 of the concrete class; contentLayout is sixth,
   * matching slot 6, and every other argument is a text row.
   */
  protected FragmentSamatLoanDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ResponsiveTextRowComponent benefitAmount,
      ResponsiveTextRowComponent branchCode,
      ResponsiveTextRowComponent branchName,
      ResponsiveTextRowComponent category,
      ResponsiveTextRowComponent commitmentAmount,
      LinearLayout contentLayout,
      ResponsiveTextRowComponent date,
      ResponsiveTextRowComponent debtAmount,
      ResponsiveTextRowComponent doubtfulAmount,
      ResponsiveTextRowComponent failRegister,
      ResponsiveTextRowComponent fullname,
      ResponsiveTextRowComponent lateFeeAmount,
      ResponsiveTextRowComponent loseAmount,
      ResponsiveTextRowComponent nationalId,
      ResponsiveTextRowComponent originalAmount,
      ResponsiveTextRowComponent overdueAmount,
      ResponsiveTextRowComponent pastDueAmount,
      ResponsiveTextRowComponent placeConsumption,
      ResponsiveTextRowComponent purpose,
      ResponsiveTextRowComponent requestType,
      ResponsiveTextRowComponent requirementAmount,
      ResponsiveTextRowComponent resource,
      ResponsiveTextRowComponent respite,
      ResponsiveTextRowComponent respiteDate) {
    // The local field count tells the base class how many observable fields this binding may
    // watch; the concrete class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments mirror the parameter list one to one, and each field is set only here.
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
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSamatLoanDetailsBinding>inflateInternal(inflater, R.layout.fragment_samat_loan_details, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSamatLoanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no parent layout parameters until it
    // is added to a container.
    return ViewDataBinding.<FragmentSamatLoanDetailsBinding>inflateInternal(inflater, R.layout.fragment_samat_loan_details, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSamatLoanDetailsBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from fragment_samat_loan_details.
    return (FragmentSamatLoanDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_samat_loan_details);
  }
}
