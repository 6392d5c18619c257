package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivitySayadBaseReportListBinding extends ViewDataBinding {
  protected ActivitySayadBaseReportListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySayadBaseReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivitySayadBaseReportListBinding>inflateInternal(inflater, R.layout.activity_sayad_base_report_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySayadBaseReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivitySayadBaseReportListBinding>inflateInternal(inflater, R.layout.activity_sayad_base_report_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySayadBaseReportListBinding bind(@NonNull View view) {
    return (ActivitySayadBaseReportListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_sayad_base_report_list);
  }
}
