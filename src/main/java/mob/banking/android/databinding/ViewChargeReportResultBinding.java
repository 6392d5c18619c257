package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewChargeReportResultBinding extends ViewDataBinding {
  @Bindable
  protected Object mVm;

  protected ViewChargeReportResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable Object vm);

  @Nullable
  public Object getVm() {
    return mVm;
  }

  @NonNull
  public static ViewChargeReportResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewChargeReportResultBinding>inflateInternal(inflater, R.layout.view_charge_report_result, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewChargeReportResultBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewChargeReportResultBinding>inflateInternal(inflater, R.layout.view_charge_report_result, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewChargeReportResultBinding bind(@NonNull View view) {
    return (ViewChargeReportResultBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_charge_report_result);
  }
}
