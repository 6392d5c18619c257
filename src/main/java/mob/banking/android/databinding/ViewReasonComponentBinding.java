package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewReasonComponentBinding extends ViewDataBinding {
  @NonNull
  public final Button concernButton;

  @NonNull
  public final RelativeLayout layoutDescription;

  protected ViewReasonComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button concernButton,
      RelativeLayout layoutDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.concernButton = concernButton;
    this.layoutDescription = layoutDescription;
  }

  @NonNull
  public static ViewReasonComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewReasonComponentBinding>inflateInternal(inflater, R.layout.view_reason_component, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewReasonComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewReasonComponentBinding>inflateInternal(inflater, R.layout.view_reason_component, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewReasonComponentBinding bind(@NonNull View view) {
    return (ViewReasonComponentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_reason_component);
  }
}
