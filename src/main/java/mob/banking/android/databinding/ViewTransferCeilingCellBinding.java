package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewTransferCeilingCellBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout increaseLayout;

  @NonNull
  public final LinearLayout reduceLayout;

  protected ViewTransferCeilingCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout increaseLayout,
      LinearLayout reduceLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.increaseLayout = increaseLayout;
    this.reduceLayout = reduceLayout;
  }

  @NonNull
  public static ViewTransferCeilingCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewTransferCeilingCellBinding>inflateInternal(inflater, R.layout.view_transfer_ceiling_cell, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTransferCeilingCellBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewTransferCeilingCellBinding>inflateInternal(inflater, R.layout.view_transfer_ceiling_cell, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewTransferCeilingCellBinding bind(@NonNull View view) {
    return (ViewTransferCeilingCellBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_transfer_ceiling_cell);
  }
}
