package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivitySayadChequeRegisterBinding extends ViewDataBinding {
  protected ActivitySayadChequeRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySayadChequeRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivitySayadChequeRegisterBinding>inflateInternal(inflater, R.layout.activity_sayad_cheque_register, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySayadChequeRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivitySayadChequeRegisterBinding>inflateInternal(inflater, R.layout.activity_sayad_cheque_register, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySayadChequeRegisterBinding bind(@NonNull View view) {
    return (ActivitySayadChequeRegisterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_sayad_cheque_register);
  }
}
