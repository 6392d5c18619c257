/*
 * Binding for the package item list layout. It holds no view fields and no variables, so it only
 * supplies the layout's root and the inflate and bind entry points, each going through the default
 * binding component.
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

public abstract class ViewPackageItemListBinding extends ViewDataBinding {
  protected ViewPackageItemListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewPackageItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // All three factories use the same layout id, so a view passed to bind must come from
    // view_package_item_list.
    return ViewDataBinding.<ViewPackageItemListBinding>inflateInternal(inflater, R.layout.view_package_item_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPackageItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is created detached and must be added to a container by the
    // caller.
    return ViewDataBinding.<ViewPackageItemListBinding>inflateInternal(inflater, R.layout.view_package_item_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewPackageItemListBinding bind(@NonNull View view) {
    return (ViewPackageItemListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_package_item_list);
  }
}
