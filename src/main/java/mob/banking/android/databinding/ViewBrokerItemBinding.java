/*
 * Abstract binding for the broker item layout. It exposes no view fields, only the root, and
 * offers static inflate and bind entry points for R.layout.view_broker_item with the default
 * binding component.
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

public abstract class ViewBrokerItemBinding extends ViewDataBinding {
  /**
   * Has no views to store, so it only forwards the arguments to the base class.
   */
  protected ViewBrokerItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When root is non-null and attachToRoot is true, the view is added to root. Otherwise root only
   * supplies layout parameters.
   */
  @NonNull
  public static ViewBrokerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewBrokerItemBinding>inflateInternal(inflater, R.layout.view_broker_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach the view.
   */
  @NonNull
  public static ViewBrokerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewBrokerItemBinding>inflateInternal(inflater, R.layout.view_broker_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from view_broker_item so that the cast to this type holds.
   */
  public static ViewBrokerItemBinding bind(@NonNull View view) {
    return (ViewBrokerItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_broker_item);
  }
}
