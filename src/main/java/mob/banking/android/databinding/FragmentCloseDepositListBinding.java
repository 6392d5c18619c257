/*
 * Gives typed access to the deposit closing list screen: the list RecyclerView, a filter button,
 * an empty-state view and the loading and retry view. Instances come from inflate on
 * R.layout.fragment_close_deposit_list or from bind on an existing tree. Both go through
 * ViewDataBinding with the default binding component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import mobile.banking.view.EmptyMessageWithImageView;
import mobile.banking.view.LoadingTryAgainView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentCloseDepositListBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonFilter;

  @NonNull
  public final RecyclerView closeDepositListRv;

  @NonNull
  public final EmptyMessageWithImageView emptyView;

  @NonNull
  public final LoadingTryAgainView loadingTryLayout;

  /**
   * Parameters arrive in the order of the subclass's slots 1 to 4.
   */
  protected FragmentCloseDepositListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonFilter,
      RecyclerView closeDepositListRv,
      EmptyMessageWithImageView emptyView,
      LoadingTryAgainView loadingTryLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFilter = buttonFilter;
    this.closeDepositListRv = closeDepositListRv;
    this.emptyView = emptyView;
    this.loadingTryLayout = loadingTryLayout;
  }

  /**
   * attachToRoot decides whether the new tree is added to root.
   */
  @NonNull
  public static FragmentCloseDepositListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentCloseDepositListBinding>inflateInternal(inflater, R.layout.fragment_close_deposit_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as passing no parent and false.
   */
  @NonNull
  public static FragmentCloseDepositListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentCloseDepositListBinding>inflateInternal(inflater, R.layout.fragment_close_deposit_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects a view inflated from the close deposit list layout.
   */
  public static FragmentCloseDepositListBinding bind(@NonNull View view) {
    return (FragmentCloseDepositListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_close_deposit_list);
  }
}
