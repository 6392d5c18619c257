package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewTransferCeilingOfflineCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final RelativeLayout textStatus;

  protected ViewTransferCeilingOfflineCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deleteImage,
      RelativeLayout textStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteImage = deleteImage;
    this.textStatus = textStatus;
  }

  @NonNull
  public static ViewTransferCeilingOfflineCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewTransferCeilingOfflineCellBinding>inflateInternal(inflater, R.layout.view_transfer_ceiling_offline_cell, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTransferCeilingOfflineCellBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewTransferCeilingOfflineCellBinding>inflateInternal(inflater, R.layout.view_transfer_ceiling_offline_cell, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewTransferCeilingOfflineCellBinding bind(@NonNull View view) {
    return (ViewTransferCeilingOfflineCellBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_transfer_ceiling_offline_cell);
  }
}
