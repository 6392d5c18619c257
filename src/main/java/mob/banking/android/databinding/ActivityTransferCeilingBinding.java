package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import mob.banking.android.R;

public abstract class ActivityTransferCeilingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView emptyRecyclerView;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final RecyclerView layoutRecycler;

  @NonNull
  public final RecyclerView mainRecyclerView;

  @NonNull
  public final TextView payInstallmentForOthersView;

  protected ActivityTransferCeilingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView emptyRecyclerView,
      Button filterButton,
      RecyclerView layoutRecycler,
      RecyclerView mainRecyclerView,
      TextView payInstallmentForOthersView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyRecyclerView = emptyRecyclerView;
    this.filterButton = filterButton;
    this.layoutRecycler = layoutRecycler;
    this.mainRecyclerView = mainRecyclerView;
    this.payInstallmentForOthersView = payInstallmentForOthersView;
  }

  @NonNull
  public static ActivityTransferCeilingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityTransferCeilingBinding>inflateInternal(inflater, R.layout.activity_transfer_ceiling, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTransferCeilingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityTransferCeilingBinding>inflateInternal(inflater, R.layout.activity_transfer_ceiling, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTransferCeilingBinding bind(@NonNull View view) {
    return (ActivityTransferCeilingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_transfer_ceiling);
  }
}
