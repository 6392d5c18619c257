package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentDetailReportDigitalChequeBookBinding extends ViewDataBinding {
  @NonNull
  public final TextView chequeBookTypeField;

  @NonNull
  public final TextView depositNumberField;

  @NonNull
  public final TextView pageCountField;

  @NonNull
  public final TextView referenceNumberField;

  @NonNull
  public final RelativeLayout requestTimeField;

  @NonNull
  public final RelativeLayout statusChequeBookField;

  protected FragmentDetailReportDigitalChequeBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chequeBookTypeField,
      TextView depositNumberField,
      TextView pageCountField,
      TextView referenceNumberField,
      RelativeLayout requestTimeField,
      RelativeLayout statusChequeBookField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chequeBookTypeField = chequeBookTypeField;
    this.depositNumberField = depositNumberField;
    this.pageCountField = pageCountField;
    this.referenceNumberField = referenceNumberField;
    this.requestTimeField = requestTimeField;
    this.statusChequeBookField = statusChequeBookField;
  }

  @NonNull
  public static FragmentDetailReportDigitalChequeBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDetailReportDigitalChequeBookBinding>inflateInternal(inflater, R.layout.fragment_detail_report_digital_cheque_book, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDetailReportDigitalChequeBookBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDetailReportDigitalChequeBookBinding>inflateInternal(inflater, R.layout.fragment_detail_report_digital_cheque_book, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDetailReportDigitalChequeBookBinding bind(@NonNull View view) {
    return (FragmentDetailReportDigitalChequeBookBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_detail_report_digital_cheque_book);
  }
}
