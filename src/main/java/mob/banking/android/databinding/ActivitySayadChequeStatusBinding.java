/*
 * Declares the binding type for the activity_sayad_cheque_status layout, which exposes no typed
 * view fields. It offers static inflate and bind entry points, which reach the implementation
 * through the default DataBindingComponent.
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

public abstract class ActivitySayadChequeStatusBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, since the layout has no id views or includes to store.
   */
  protected ActivitySayadChequeStatusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates the layout under root, attaching it only if attachToRoot is true.
   */
  @NonNull
  public static ActivitySayadChequeStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivitySayadChequeStatusBinding>inflateInternal(inflater, R.layout.activity_sayad_cheque_status, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, leaving the root detached.
   */
  @NonNull
  public static ActivitySayadChequeStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivitySayadChequeStatusBinding>inflateInternal(inflater, R.layout.activity_sayad_cheque_status, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view inflated from activity_sayad_cheque_status.
   */
  public static ActivitySayadChequeStatusBinding bind(@NonNull View view) {
    return (ActivitySayadChequeStatusBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_sayad_cheque_status);
  }
}
