/*
 * Entry points for the bill group item layout. Both inflate overloads and bind resolve
 * R.layout.view_transaction_bill_group_item with the default binding component and return the
 * typed binding; the layout exposes no views or variables.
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

public abstract class ViewTransactionBillGroupItemBinding extends ViewDataBinding {
  protected ViewTransactionBillGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewTransactionBillGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewTransactionBillGroupItemBinding>inflateInternal(inflater, R.layout.view_transaction_bill_group_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTransactionBillGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToRoot false, so the caller must
    // add the returned root view to a hierarchy itself.
    return ViewDataBinding.<ViewTransactionBillGroupItemBinding>inflateInternal(inflater, R.layout.view_transaction_bill_group_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewTransactionBillGroupItemBinding bind(@NonNull View view) {
    // The view should be the root of view_transaction_bill_group_item for the cast to hold.
    return (ViewTransactionBillGroupItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_transaction_bill_group_item);
  }
}
