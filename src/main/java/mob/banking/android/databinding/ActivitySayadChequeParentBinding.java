package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivitySayadChequeParentBinding extends ViewDataBinding {
  protected ActivitySayadChequeParentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySayadChequeParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivitySayadChequeParentBinding>inflateInternal(inflater, R.layout.activity_sayad_cheque_parent, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySayadChequeParentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivitySayadChequeParentBinding>inflateInternal(inflater, R.layout.activity_sayad_cheque_parent, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySayadChequeParentBinding bind(@NonNull View view) {
    return (ActivitySayadChequeParentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_sayad_cheque_parent);
  }
}
