/*
 * Minimal binding for the activity_limitation_card layout: it declares no view fields, only static
 * factories that inflate the layout or bind an existing view of it through the default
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

public abstract class ActivityLimitationCardBinding extends ViewDataBinding {
  /**
   * Takes no views, only the component, root and local field count that it passes to
   * ViewDataBinding.
   */
  protected ActivityLimitationCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityLimitationCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_limitation_card. A non-null root with attachToRoot false only provides
    // layout params.
    return ViewDataBinding.<ActivityLimitationCardBinding>inflateInternal(inflater, R.layout.activity_limitation_card, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLimitationCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout params in the XML are not resolved.
    return ViewDataBinding.<ActivityLimitationCardBinding>inflateInternal(inflater, R.layout.activity_limitation_card, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLimitationCardBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_limitation_card; the cast depends on that
    // layout.
    return (ActivityLimitationCardBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_limitation_card);
  }
}
