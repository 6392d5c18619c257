/*
 * Binding for the report item layout. It holds no view fields or variables, only the root, and
 * provides the inflate overloads and bind for view_report_item through the default binding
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

public abstract class ViewReportItemBinding extends ViewDataBinding {
  protected ViewReportItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the caller adds the returned binding's root view itself, and root
    // may be null.
    return ViewDataBinding.<ViewReportItemBinding>inflateInternal(inflater, R.layout.view_report_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewReportItemBinding>inflateInternal(inflater, R.layout.view_report_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewReportItemBinding bind(@NonNull View view) {
    // The cast assumes the view came from view_report_item.
    return (ViewReportItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_report_item);
  }
}
