/*
 * Holds the views of the change mobile number layout: an included button-with-progress binding and
 * a MonitoringAutoCompleteEditText. Callers obtain an instance through the inflate overloads or
 * through bind on fragment_change_mobile_number.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import mobile.banking.view.MonitoringAutoCompleteEditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentChangeMobileNumberBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view. The concrete subclass forwards invalidation, pending
   * checks and the lifecycle owner to it.
   */
  @NonNull
  public final ViewButtonWithProgressBinding layoutContinue;

  @NonNull
  public final MonitoringAutoCompleteEditText mobileNumberEditText;

  protected FragmentChangeMobileNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding layoutContinue,
      MonitoringAutoCompleteEditText mobileNumberEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContinue = layoutContinue;
    this.mobileNumberEditText = mobileNumberEditText;
  }

  @NonNull
  public static FragmentChangeMobileNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentChangeMobileNumberBinding>inflateInternal(inflater, R.layout.fragment_change_mobile_number, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the root is returned unattached and without parent layout
   * params.
   */
  @NonNull
  public static FragmentChangeMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentChangeMobileNumberBinding>inflateInternal(inflater, R.layout.fragment_change_mobile_number, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a fragment_change_mobile_number tree; the library's result is
   * cast to this type.
   */
  public static FragmentChangeMobileNumberBinding bind(@NonNull View view) {
    return (FragmentChangeMobileNumberBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_change_mobile_number);
  }
}
