package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentReportDigitalChequeBookBinding extends ViewDataBinding {
  @NonNull
  public final ViewButtonWithProgressBinding showButton;

  @NonNull
  public final EditText chakadRefrenceNumberEditText;

  @NonNull
  public final TextView selectDeposit;

  protected FragmentReportDigitalChequeBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding showButton,
      EditText chakadRefrenceNumberEditText,
      TextView selectDeposit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showButton = showButton;
    this.chakadRefrenceNumberEditText = chakadRefrenceNumberEditText;
    this.selectDeposit = selectDeposit;
  }

  @NonNull
  public static FragmentReportDigitalChequeBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentReportDigitalChequeBookBinding>inflateInternal(inflater, R.layout.fragment_report_digital_cheque_book, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReportDigitalChequeBookBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentReportDigitalChequeBookBinding>inflateInternal(inflater, R.layout.fragment_report_digital_cheque_book, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentReportDigitalChequeBookBinding bind(@NonNull View view) {
    return (FragmentReportDigitalChequeBookBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_report_digital_cheque_book);
  }
}
