/*
 * Provides typed handles for the main report screen: a gap text view, an included
 * button-with-progress binding and a watermark text view. The subclass hands the views over
 * through the protected constructor. The static inflate and bind methods return instances, each
 * using the default binding component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityReportMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView gap;

  /**
   * This is a nested binding rather than a plain view, because the layout includes
   * view_button_with_progress.
   */
  @NonNull
  public final ViewButtonWithProgressBinding transferStatusButton;

  @NonNull
  public final TextView watermarkView;

  /**
   * _localFieldCount is the number of watched observable fields; the subclass passes 0.
   */
  protected ActivityReportMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gap,
      ViewButtonWithProgressBinding transferStatusButton,
      TextView watermarkView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gap = gap;
    this.transferStatusButton = transferStatusButton;
    this.watermarkView = watermarkView;
  }

  @NonNull
  public static ActivityReportMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_report_main and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityReportMainBinding>inflateInternal(inflater, R.layout.activity_report_main, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving attachment to the caller.
    return ViewDataBinding.<ActivityReportMainBinding>inflateInternal(inflater, R.layout.activity_report_main, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityReportMainBinding bind(@NonNull View view) {
    // Gets the binding for an existing view of this layout.
    return (ActivityReportMainBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_report_main);
  }
}
