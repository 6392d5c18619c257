package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewPackageItemBinding extends ViewDataBinding {
  @Bindable
  protected Object mVm;

  protected ViewPackageItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable Object vm);

  @Nullable
  public Object getVm() {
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
    return ViewDataBinding.<ViewPackageItemBinding>inflateInternal(inflater, R.layout.view_package_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewPackageItemBinding bind(@NonNull View view) {
    return (ViewPackageItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_package_item);
  }
}
