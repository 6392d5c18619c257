/*
 * Entry points for the transaction title layout. Both inflate overloads and bind resolve
 * R.layout.view_transaction_title with the default binding component; the layout exposes no views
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

public abstract class ViewTransactionTitleBinding extends ViewDataBinding {
  protected ViewTransactionTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewTransactionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewTransactionTitleBinding>inflateInternal(inflater, R.layout.view_transaction_title, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTransactionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ViewTransactionTitleBinding>inflateInternal(inflater, R.layout.view_transaction_title, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewTransactionTitleBinding bind(@NonNull View view) {
    // The view should be the root of view_transaction_title for the cast to hold.
    return (ViewTransactionTitleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_transaction_title);
  }
}
