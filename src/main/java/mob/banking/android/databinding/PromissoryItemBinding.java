package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class PromissoryItemBinding extends ViewDataBinding {
  protected PromissoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PromissoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PromissoryItemBinding>inflateInternal(inflater, R.layout.promissory_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PromissoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PromissoryItemBinding>inflateInternal(inflater, R.layout.promissory_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static PromissoryItemBinding bind(@NonNull View view) {
    return (PromissoryItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.promissory_item);
  }
}
