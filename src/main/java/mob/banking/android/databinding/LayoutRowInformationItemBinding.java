/*
 * Gives typed ways to inflate R.layout.layout_row_information_item or bind an already inflated
 * tree of it. The binding exposes no view fields and no variables, only the root view it was built
 * from.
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

public abstract class LayoutRowInformationItemBinding extends ViewDataBinding {
  /**
   * Subclasses supply the observed-field count, which is handed unchanged to ViewDataBinding.
   */
  protected LayoutRowInformationItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutRowInformationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the new tree is added to root. When it is false, root only
    // resolves layout parameters.
    return ViewDataBinding.<LayoutRowInformationItemBinding>inflateInternal(inflater, R.layout.layout_row_information_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRowInformationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is returned detached.
    return ViewDataBinding.<LayoutRowInformationItemBinding>inflateInternal(inflater, R.layout.layout_row_information_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutRowInformationItemBinding bind(@NonNull View view) {
    // The view should be the root of an inflated layout_row_information_item tree, since the
    // result is cast to this type.
    return (LayoutRowInformationItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_row_information_item);
  }
}
