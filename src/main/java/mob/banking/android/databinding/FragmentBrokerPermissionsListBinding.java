/*
 * Exposes the broker permissions list screen's views: a RecyclerView, a register button, an
 * empty-state TextView and a LoadingTryAgainView. Callers obtain an instance from an inflate
 * overload or from bind on fragment_broker_permissions_list, and the concrete subclass fills the
 * final fields through the protected constructor.
 */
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
import mobile.banking.view.LoadingTryAgainView;

public abstract class FragmentBrokerPermissionsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView brokerPermissionsRecycler;

  @NonNull
  public final Button buttonPermissionRegister;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LoadingTryAgainView loadingTryLayout;

  /**
   * emptyView comes before loadingTryLayout here, while the subclass maps those views to slots 4
   * and 3. It therefore passes bindings[4] before bindings[3].
   */
  protected FragmentBrokerPermissionsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView brokerPermissionsRecycler,
      Button buttonPermissionRegister,
      TextView emptyView,
      LoadingTryAgainView loadingTryLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brokerPermissionsRecycler = brokerPermissionsRecycler;
    this.buttonPermissionRegister = buttonPermissionRegister;
    this.emptyView = emptyView;
    this.loadingTryLayout = loadingTryLayout;
  }

  @NonNull
  public static FragmentBrokerPermissionsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentBrokerPermissionsListBinding>inflateInternal(inflater, R.layout.fragment_broker_permissions_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false mean the view is neither attached nor given layout params from a
   * parent.
   */
  @NonNull
  public static FragmentBrokerPermissionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentBrokerPermissionsListBinding>inflateInternal(inflater, R.layout.fragment_broker_permissions_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a fragment_broker_permissions_list tree; the library's result is
   * cast to this type.
   */
  public static FragmentBrokerPermissionsListBinding bind(@NonNull View view) {
    return (FragmentBrokerPermissionsListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_broker_permissions_list);
  }
}
