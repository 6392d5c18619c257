/*
 * Gives typed access to the cheque transfer chain detail layout, whose single exposed view is a
 * RecyclerView. New trees come from the inflate overloads over
 * R.layout.fragment_cheque_transfer_chain_detail, and existing ones from bind. All of them go
 * through ViewDataBinding with the default binding component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import mob.banking.android.R;

public abstract class FragmentChequeTransferChainDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView transferChainRecyclerView;

  /**
   * The subclass passes slot 1 of its mapped array as the RecyclerView.
   */
  protected FragmentChequeTransferChainDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView transferChainRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.transferChainRecyclerView = transferChainRecyclerView;
  }

  @NonNull
  public static FragmentChequeTransferChainDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentChequeTransferChainDetailBinding>inflateInternal(inflater, R.layout.fragment_cheque_transfer_chain_detail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and attachToRoot false, so the caller adds the returned root to a container itself.
   */
  @NonNull
  public static FragmentChequeTransferChainDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentChequeTransferChainDetailBinding>inflateInternal(inflater, R.layout.fragment_cheque_transfer_chain_detail, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects a view inflated from the transfer chain detail layout.
   */
  public static FragmentChequeTransferChainDetailBinding bind(@NonNull View view) {
    return (FragmentChequeTransferChainDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_cheque_transfer_chain_detail);
  }
}
