package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class DigitalChequeSayadIdItemBinding extends ViewDataBinding {
  protected DigitalChequeSayadIdItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DigitalChequeSayadIdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DigitalChequeSayadIdItemBinding>inflateInternal(inflater, R.layout.digital_cheque_sayad_id_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DigitalChequeSayadIdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DigitalChequeSayadIdItemBinding>inflateInternal(inflater, R.layout.digital_cheque_sayad_id_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static DigitalChequeSayadIdItemBinding bind(@NonNull View view) {
    return (DigitalChequeSayadIdItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.digital_cheque_sayad_id_item);
  }
}
