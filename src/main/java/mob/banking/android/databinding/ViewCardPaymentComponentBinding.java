/*
 * Gives typed access to the view_card_payment_component layout. The two inflate methods create the
 * view tree and its binding together, while bind attaches a binding to a view that already exists.
 * The layout exposes no named child views and no variables, so callers mostly work with the root
 * view from the base class.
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

public abstract class ViewCardPaymentComponentBinding extends ViewDataBinding {
  protected ViewCardPaymentComponentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewCardPaymentComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component applies any globally registered binding adapters; with attachToRoot
    // false, root only supplies layout parameters and the new tree is not added to it.
    return ViewDataBinding.<ViewCardPaymentComponentBinding>inflateInternal(inflater, R.layout.view_card_payment_component, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCardPaymentComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root view gets no container layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<ViewCardPaymentComponentBinding>inflateInternal(inflater, R.layout.view_card_payment_component, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewCardPaymentComponentBinding bind(@NonNull View view) {
    // The view must come from this same layout; the base result is cast to this type.
    return (ViewCardPaymentComponentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_card_payment_component);
  }
}
