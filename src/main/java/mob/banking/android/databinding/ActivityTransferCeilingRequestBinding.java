package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityTransferCeilingRequestBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout amountValueEdittext;

  @NonNull
  public final Button buttonBranch;

  @NonNull
  public final LinearLayout grantUltimateLayout;

  @NonNull
  public final Button payOkButton;

  @Bindable
  protected Object mVm;

  protected ActivityTransferCeilingRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout amountValueEdittext,
      Button buttonBranch,
      LinearLayout grantUltimateLayout,
      Button payOkButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountValueEdittext = amountValueEdittext;
    this.buttonBranch = buttonBranch;
    this.grantUltimateLayout = grantUltimateLayout;
    this.payOkButton = payOkButton;
  }

  public abstract void setVm(@Nullable Object vm);

  @Nullable
  public Object getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityTransferCeilingRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityTransferCeilingRequestBinding>inflateInternal(inflater, R.layout.activity_transfer_ceiling_request, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTransferCeilingRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityTransferCeilingRequestBinding>inflateInternal(inflater, R.layout.activity_transfer_ceiling_request, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTransferCeilingRequestBinding bind(@NonNull View view) {
    return (ActivityTransferCeilingRequestBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_transfer_ceiling_request);
  }
}
