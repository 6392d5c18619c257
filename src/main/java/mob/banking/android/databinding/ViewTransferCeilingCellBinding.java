/*
 * Gives typed access to the transfer ceiling cell layout. It holds five TextViews for kind,
 * source, destination, period and amount, plus the increase and reduce LinearLayouts, all passed
 * in by the subclass constructor after mapping. The bound TransferCeilingModelView lives in mVm;
 * setVm is left to the subclass, which stores the model there and schedules the text update.
 * inflate and bind build the binding from R.layout.view_transfer_ceiling_cell with the default
 * component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.viewmodel.TransferCeilingModelView;

public abstract class ViewTransferCeilingCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView ceilingTransferKind;

  @NonNull
  public final TextView ceilingSource;

  @NonNull
  public final TextView ceilingDest;

  @NonNull
  public final TextView ceilingPeriod;

  @NonNull
  public final TextView ceilingAmount;

  /**
   * Exposed for the caller only; the subclass's executeBindings writes no data to this layout or
   * to reduceLayout.
   */
  @NonNull
  public final LinearLayout increaseLayout;

  @NonNull
  public final LinearLayout reduceLayout;

  @Bindable
  protected TransferCeilingModelView mVm;

  protected ViewTransferCeilingCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ceilingTransferKind, TextView ceilingSource, TextView ceilingDest, TextView ceilingPeriod, TextView ceilingAmount, LinearLayout increaseLayout, LinearLayout reduceLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ceilingTransferKind = ceilingTransferKind;
    this.ceilingSource = ceilingSource;
    this.ceilingDest = ceilingDest;
    this.ceilingPeriod = ceilingPeriod;
    this.ceilingAmount = ceilingAmount;
    this.increaseLayout = increaseLayout;
    this.reduceLayout = reduceLayout;
  }

  /**
   * The implementation stores vm in mVm and requests a rebind; a null vm leaves the views' text
   * unchanged on the next pass.
   */
  public abstract void setVm(@Nullable TransferCeilingModelView vm);

  @Nullable
  public TransferCeilingModelView getVm() {
    return mVm;
  }

  @NonNull
  public static ViewTransferCeilingCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewTransferCeilingCellBinding>inflateInternal(inflater, R.layout.view_transfer_ceiling_cell, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTransferCeilingCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ViewTransferCeilingCellBinding>inflateInternal(inflater, R.layout.view_transfer_ceiling_cell, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewTransferCeilingCellBinding bind(@NonNull View view) {
    // The view should be the root of view_transfer_ceiling_cell for the cast to hold.
    return (ViewTransferCeilingCellBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_transfer_ceiling_cell);
  }
}
