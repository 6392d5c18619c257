package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivitySayadPreviewBinding extends ViewDataBinding {
  protected ActivitySayadPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySayadPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivitySayadPreviewBinding>inflateInternal(inflater, R.layout.activity_sayad_preview, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySayadPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivitySayadPreviewBinding>inflateInternal(inflater, R.layout.activity_sayad_preview, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySayadPreviewBinding bind(@NonNull View view) {
    return (ActivitySayadPreviewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_sayad_preview);
  }
}
