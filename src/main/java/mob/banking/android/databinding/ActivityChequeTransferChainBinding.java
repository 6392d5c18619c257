/*
 * Typed handle for the activity_cheque_transfer_chain layout, exposing toolbarChain, the nested
 * binding of its header include, and navHost, its FragmentContainerView. Callers get an instance
 * from inflate, which builds the tree, or from bind, which wraps a tree built earlier. Both route
 * through the data binding library's default component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentContainerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityChequeTransferChainBinding extends ViewDataBinding {
  /**
   * Nested binding of the included view_header_with_back layout; its views are reached through it.
   */
  @NonNull
  public final ViewHeaderWithBackBinding toolbarChain;

  @NonNull
  public final FragmentContainerView navHost;

  protected ActivityChequeTransferChainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewHeaderWithBackBinding toolbarChain,
      FragmentContainerView navHost) {
    // Both fields are final and are set here once, in the order the subclass passes them.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarChain = toolbarChain;
    this.navHost = navHost;
  }

  @NonNull
  public static ActivityChequeTransferChainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityChequeTransferChainBinding>inflateInternal(inflater, R.layout.activity_cheque_transfer_chain, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChequeTransferChainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityChequeTransferChainBinding>inflateInternal(inflater, R.layout.activity_cheque_transfer_chain, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityChequeTransferChainBinding bind(@NonNull View view) {
    return (ActivityChequeTransferChainBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_cheque_transfer_chain);
  }
}
