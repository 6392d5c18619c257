/*
 * Base binding type for the activity_limitationcard_report_filter layout, with no view fields of
 * its own. It offers static factories that either inflate the layout or bind an existing view,
 * each resolved through the default DataBindingComponent. The subclass supplies the dirty
 * tracking.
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

public abstract class ActivityLimitationcardReportFilterBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the subclass watches; the subclass passes 0.
   */
  protected ActivityLimitationcardReportFilterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityLimitationcardReportFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityLimitationcardReportFilterBinding>inflateInternal(inflater, R.layout.activity_limitationcard_report_filter, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLimitationcardReportFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false attach give a detached view tree that the caller must add itself.
    return ViewDataBinding.<ActivityLimitationcardReportFilterBinding>inflateInternal(inflater, R.layout.activity_limitationcard_report_filter, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLimitationcardReportFilterBinding bind(@NonNull View view) {
    // Passes the layout id so the lookup returns the binding for this layout, then casts it to
    // this type.
    return (ActivityLimitationcardReportFilterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_limitationcard_report_filter);
  }
}
