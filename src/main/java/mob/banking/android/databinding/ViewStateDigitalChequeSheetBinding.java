package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewStateDigitalChequeSheetBinding extends ViewDataBinding {
  protected ViewStateDigitalChequeSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewStateDigitalChequeSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewStateDigitalChequeSheetBinding>inflateInternal(inflater, R.layout.view_state_digital_cheque_sheet, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewStateDigitalChequeSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewStateDigitalChequeSheetBinding>inflateInternal(inflater, R.layout.view_state_digital_cheque_sheet, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewStateDigitalChequeSheetBinding bind(@NonNull View view) {
    return (ViewStateDigitalChequeSheetBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_state_digital_cheque_sheet);
  }
}
