package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewDigitalChequebookItemBinding extends ViewDataBinding {
  protected ViewDigitalChequebookItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewDigitalChequebookItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewDigitalChequebookItemBinding>inflateInternal(inflater, R.layout.view_digital_chequebook_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDigitalChequebookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewDigitalChequebookItemBinding>inflateInternal(inflater, R.layout.view_digital_chequebook_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewDigitalChequebookItemBinding bind(@NonNull View view) {
    return (ViewDigitalChequebookItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_digital_chequebook_item);
  }
}
