/*
 * Binding for the package item layout. It exposes the description, price and SIM type text views,
 * plus the bindable vm model they are filled from. The concrete setVm stores the model and
 * schedules a rebind, while getVm only returns what was last stored, which may be null. The
 * factories inflate the layout or bind an existing view through the default binding component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.viewmodel.modelView.InternetPackageModelView;

public abstract class ViewPackageItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewSimType;

  @Bindable
  protected InternetPackageModelView mVm;

  protected ViewPackageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewDescription, TextView textViewPrice, TextView textViewSimType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewDescription = textViewDescription;
    this.textViewPrice = textViewPrice;
    this.textViewSimType = textViewSimType;
  }

  /**
   * Implementations must store vm in mVm and request a rebind, so the text views pick up the new
   * values.
   */
  public abstract void setVm(@Nullable InternetPackageModelView vm);

  @Nullable
  public InternetPackageModelView getVm() {
    return mVm;
  }

  @NonNull
  public static ViewPackageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewPackageItemBinding>inflateInternal(inflater, R.layout.view_package_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view to
    // a container itself.
    return ViewDataBinding.<ViewPackageItemBinding>inflateInternal(inflater, R.layout.view_package_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewPackageItemBinding bind(@NonNull View view) {
    return (ViewPackageItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_package_item);
  }
}
