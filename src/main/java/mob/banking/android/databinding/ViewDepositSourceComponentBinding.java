/*
 * Gives typed access to the view_deposit_source_component layout. inflate creates the tree and
 * binding together, and bind wraps a view already inflated from the layout. No child views or
 * variables are exposed, so callers work with the root view from the base class.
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

public abstract class ViewDepositSourceComponentBinding extends ViewDataBinding {
  protected ViewDepositSourceComponentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewDepositSourceComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the new tree is added to root or
    // root only supplies layout parameters.
    return ViewDataBinding.<ViewDepositSourceComponentBinding>inflateInternal(inflater, R.layout.view_deposit_source_component, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDepositSourceComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout parameters until it is added to one.
    return ViewDataBinding.<ViewDepositSourceComponentBinding>inflateInternal(inflater, R.layout.view_deposit_source_component, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewDepositSourceComponentBinding bind(@NonNull View view) {
    // The view must come from this layout; the result is cast to this type.
    return (ViewDepositSourceComponentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_deposit_source_component);
  }
}
