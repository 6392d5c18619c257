package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class LayoutSayadSignerRowBinding extends ViewDataBinding {
  protected LayoutSayadSignerRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutSayadSignerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutSayadSignerRowBinding>inflateInternal(inflater, R.layout.layout_sayad_signer_row, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSayadSignerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutSayadSignerRowBinding>inflateInternal(inflater, R.layout.layout_sayad_signer_row, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSayadSignerRowBinding bind(@NonNull View view) {
    return (LayoutSayadSignerRowBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_sayad_signer_row);
  }
}
