package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class LayoutSayadPreviewSignerRowBinding extends ViewDataBinding {
  protected LayoutSayadPreviewSignerRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutSayadPreviewSignerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutSayadPreviewSignerRowBinding>inflateInternal(inflater, R.layout.layout_sayad_preview_signer_row, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSayadPreviewSignerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutSayadPreviewSignerRowBinding>inflateInternal(inflater, R.layout.layout_sayad_preview_signer_row, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSayadPreviewSignerRowBinding bind(@NonNull View view) {
    return (LayoutSayadPreviewSignerRowBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_sayad_preview_signer_row);
  }
}
