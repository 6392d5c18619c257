/*
 * Gives typed access to the offline transfer ceiling cell layout: TextViews for amount, source and
 * creation date, a delete ImageView and a TextRowComponent for status, all passed in by the
 * subclass constructor after mapping. The bound TransferOfflineCeilingModelView is kept in mVm,
 * and the subclass's setVm stores it and schedules the update. inflate and bind build the binding
 * from R.layout.view_transfer_ceiling_offline_cell with the default component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.view.TextRowComponent;
import mobile.banking.viewmodel.TransferOfflineCeilingModelView;

public abstract class ViewTransferCeilingOfflineCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView ceilingAmount;

  @NonNull
  public final TextView ceilingSource;

  @NonNull
  public final TextView ceilingCreateDate;

  /**
   * Exposed for the caller only; the subclass's executeBindings sets nothing on this image.
   */
  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final TextRowComponent textStatus;

  /**
   * Written only through setVm; null until a model is set, and getVm returns it as it is.
   */
  @Bindable
  protected TransferOfflineCeilingModelView mVm;

  protected ViewTransferCeilingOfflineCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ceilingAmount, TextView ceilingSource, TextView ceilingCreateDate, ImageView deleteImage, TextRowComponent textStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ceilingAmount = ceilingAmount;
    this.ceilingSource = ceilingSource;
    this.ceilingCreateDate = ceilingCreateDate;
    this.deleteImage = deleteImage;
    this.textStatus = textStatus;
  }

  /**
   * The implementation stores vm in mVm and requests a rebind; a null vm leaves the views
   * unchanged on the next pass.
   */
  public abstract void setVm(@Nullable TransferOfflineCeilingModelView vm);

  @Nullable
  public TransferOfflineCeilingModelView getVm() {
    return mVm;
  }

  @NonNull
  public static ViewTransferCeilingOfflineCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewTransferCeilingOfflineCellBinding>inflateInternal(inflater, R.layout.view_transfer_ceiling_offline_cell, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTransferCeilingOfflineCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ViewTransferCeilingOfflineCellBinding>inflateInternal(inflater, R.layout.view_transfer_ceiling_offline_cell, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewTransferCeilingOfflineCellBinding bind(@NonNull View view) {
    // The view should be the root of view_transfer_ceiling_offline_cell for the cast to hold.
    return (ViewTransferCeilingOfflineCellBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_transfer_ceiling_offline_cell);
  }
}
