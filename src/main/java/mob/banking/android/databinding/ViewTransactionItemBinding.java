/*
 * Entry points for the transaction item layout. Both inflate overloads and bind resolve
 * R.layout.view_transaction_item with the default binding component; the layout exposes no views
 * or variables.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewTransactionItemBinding extends ViewDataBinding {
  protected ViewTransactionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewTransactionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewTransactionItemBinding>inflateInternal(inflater, R.layout.view_transaction_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ViewTransactionItemBinding>inflateInternal(inflater, R.layout.view_transaction_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewTransactionItemBinding bind(@NonNull View view) {
    // The view should be the root of view_transaction_item for the cast to hold.
    return (ViewTransactionItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_transaction_item);
  }
}
