package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewSamatItemBinding extends ViewDataBinding {
  protected ViewSamatItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewSamatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewSamatItemBinding>inflateInternal(inflater, R.layout.view_samat_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSamatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewSamatItemBinding>inflateInternal(inflater, R.layout.view_samat_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewSamatItemBinding bind(@NonNull View view) {
    return (ViewSamatItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_samat_item);
  }
}
