/*
 * Exposes the single destination sheba button of the sheba source component layout, which has no
 * data variables. The two inflate overloads build the layout and its binding through the data
 * binding library, and bind wraps an already inflated root. All use the default binding component,
 * and the concrete subclass supplies the button.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewShebaSourceComponentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonDestSheba;

  protected ViewShebaSourceComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonDestSheba) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDestSheba = buttonDestSheba;
  }

  @NonNull
  public static ViewShebaSourceComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is non-null and attachToRoot is true, the inflated tree is added to root; the
    // binding is returned in either case.
    return ViewDataBinding.<ViewShebaSourceComponentBinding>inflateInternal(inflater, R.layout.view_sheba_source_component, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewShebaSourceComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewShebaSourceComponentBinding>inflateInternal(inflater, R.layout.view_sheba_source_component, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewShebaSourceComponentBinding bind(@NonNull View view) {
    return (ViewShebaSourceComponentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_sheba_source_component);
  }
}
