/*
 * Base binding type for activity_loan_request_insurance, exposing six views: a title TextView, two
 * TextRowComponent rows for amount and deposit, accept and correction buttons, and a yes
 * RadioButton. The protected constructor stores each view in a final field. The static inflate and
 * bind methods produce the concrete binding through the default DataBindingComponent, so
 * activities reach these views as fields instead of looking them up by id.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityLoanRequestInsuranceBinding extends ViewDataBinding {
  @NonNull
  public final TextView acceptTitle;

  /**
   * This is a custom row view from mobile.banking.view, referenced by its full name because that
   * package is not imported here.
   */
  @NonNull
  public final mobile.banking.view.TextRowComponent amountRow;

  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final Button buttonCorrection;

  @NonNull
  public final mobile.banking.view.TextRowComponent depositRow;

  @NonNull
  public final RadioButton radioYes;

  /**
   * Arguments are positional, and the subclass passes bindings[1] through bindings[6] in exactly
   * this order. Swapping the two Button parameters or the two TextRowComponent parameters would
   * still compile but would bind the wrong views.
   */
  protected ActivityLoanRequestInsuranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView acceptTitle,
      mobile.banking.view.TextRowComponent amountRow,
      Button buttonAccept,
      Button buttonCorrection,
      mobile.banking.view.TextRowComponent depositRow,
      RadioButton radioYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptTitle = acceptTitle;
    this.amountRow = amountRow;
    this.buttonAccept = buttonAccept;
    this.buttonCorrection = buttonCorrection;
    this.depositRow = depositRow;
    this.radioYes = radioYes;
  }

  @NonNull
  public static ActivityLoanRequestInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout parameters.
    return ViewDataBinding.<ActivityLoanRequestInsuranceBinding>inflateInternal(inflater, R.layout.activity_loan_request_insurance, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoanRequestInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityLoanRequestInsuranceBinding>inflateInternal(inflater, R.layout.activity_loan_request_insurance, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoanRequestInsuranceBinding bind(@NonNull View view) {
    // The layout id is used to find the binding for the view, and the result is cast to this type.
    return (ActivityLoanRequestInsuranceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_loan_request_insurance);
  }
}
