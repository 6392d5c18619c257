/*
 * Gives typed access to the bounced-cheque list screen: a recycler for the items, an empty-state
 * view and a loading/retry view. An instance comes from either inflate method or from bind on an
 * existing view of this layout. The subclass constructor sets the three final fields once.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import mobile.banking.view.EmptyMessageWithImageView;
import mobile.banking.view.LoadingTryAgainView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import mob.banking.android.R;

public abstract class FragmentListBouncedChequeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bouncedChequeRecycler;

  @NonNull
  public final EmptyMessageWithImageView emptyView;

  /**
   * Custom view for the loading and try-again state, found by the loading_try_layout id.
   */
  @NonNull
  public final LoadingTryAgainView loadingTryLayout;

  /**
   * Stores views the subclass has already located; nothing is created here.
   */
  protected FragmentListBouncedChequeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bouncedChequeRecycler,
      EmptyMessageWithImageView emptyView,
      LoadingTryAgainView loadingTryLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bouncedChequeRecycler = bouncedChequeRecycler;
    this.emptyView = emptyView;
    this.loadingTryLayout = loadingTryLayout;
  }

  @NonNull
  public static FragmentListBouncedChequeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout parameters.
    return ViewDataBinding.<FragmentListBouncedChequeBinding>inflateInternal(inflater, R.layout.fragment_list_bounced_cheque, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentListBouncedChequeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentListBouncedChequeBinding>inflateInternal(inflater, R.layout.fragment_list_bounced_cheque, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works only on a view from this layout; otherwise the cast fails.
   */
  public static FragmentListBouncedChequeBinding bind(@NonNull View view) {
    return (FragmentListBouncedChequeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_list_bounced_cheque);
  }
}
