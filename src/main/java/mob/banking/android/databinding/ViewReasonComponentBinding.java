/*
 * Binding for the reason component layout, exposing a button and an InputRowComponent for the
 * description. It declares no variables. Callers get an instance by inflating
 * view_reason_component, with or without a parent, or by binding a view already inflated from it.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import mobile.banking.view.InputRowComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewReasonComponentBinding extends ViewDataBinding {
  @NonNull
  public final Button concernButton;

  /**
   * Typed as the custom input row, so its own methods are reachable without a cast.
   */
  @NonNull
  public final InputRowComponent layoutDescription;

  protected ViewReasonComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button concernButton,
      InputRowComponent layoutDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.concernButton = concernButton;
    this.layoutDescription = layoutDescription;
  }

  @NonNull
  public static ViewReasonComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root. Either way, the binding returned
    // is for the layout's own root.
    return ViewDataBinding.<ViewReasonComponentBinding>inflateInternal(inflater, R.layout.view_reason_component, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewReasonComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewReasonComponentBinding>inflateInternal(inflater, R.layout.view_reason_component, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewReasonComponentBinding bind(@NonNull View view) {
    // The cast assumes the view's layout is view_reason_component.
    return (ViewReasonComponentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_reason_component);
  }
}
