/*
 * Base binding type for activity_loan_request_filter with no view fields. It offers static
 * factories that inflate the layout or bind an existing view using the default
 * DataBindingComponent.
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

public abstract class ActivityLoanRequestFilterBinding extends ViewDataBinding {
  protected ActivityLoanRequestFilterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityLoanRequestFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or only takes layout
    // parameters from it.
    return ViewDataBinding.<ActivityLoanRequestFilterBinding>inflateInternal(inflater, R.layout.activity_loan_request_filter, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoanRequestFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityLoanRequestFilterBinding>inflateInternal(inflater, R.layout.activity_loan_request_filter, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoanRequestFilterBinding bind(@NonNull View view) {
    // The layout id is passed with the view so the lookup can return the matching binding, which
    // is cast here to this type.
    return (ActivityLoanRequestFilterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_loan_request_filter);
  }
}
