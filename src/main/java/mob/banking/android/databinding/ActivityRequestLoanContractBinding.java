/*
 * Binding base for the loan contract request layout. It declares no view handles, only the
 * constructor and the static inflate and bind entry points, which use the default binding
 * component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityRequestLoanContractBinding extends ViewDataBinding {
  /**
   * There are no view fields to receive, so only the component, root and observable-field count
   * are passed on.
   */
  protected ActivityRequestLoanContractBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityRequestLoanContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_request_loan_contract and attaches it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityRequestLoanContractBinding>inflateInternal(inflater, R.layout.activity_request_loan_contract, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRequestLoanContractBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivityRequestLoanContractBinding>inflateInternal(inflater, R.layout.activity_request_loan_contract, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding for an existing view of this layout.
   */
  public static ActivityRequestLoanContractBinding bind(@NonNull View view) {
    return (ActivityRequestLoanContractBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_request_loan_contract);
  }
}
