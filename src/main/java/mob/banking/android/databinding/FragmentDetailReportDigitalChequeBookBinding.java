/*
 * Exposes the six detail rows of the digital cheque book report screen as public TextRowComponent
 * fields, with static inflate and bind entry points for
 * R.layout.fragment_detail_report_digital_cheque_book. The concrete
 * FragmentDetailReportDigitalChequeBookBindingImpl finds each row and passes it to the
 * constructor.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import mobile.banking.view.TextRowComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentDetailReportDigitalChequeBookBinding extends ViewDataBinding {
  /**
   * Fields are final and set once in the constructor. Their order, starting with
   * statusChequeBookField, matches the slot order 1 to 6 used by the subclass.
   */
  @NonNull
  public final TextRowComponent statusChequeBookField;

  @NonNull
  public final TextRowComponent depositNumberField;

  @NonNull
  public final TextRowComponent chequeBookTypeField;

  @NonNull
  public final TextRowComponent pageCountField;

  @NonNull
  public final TextRowComponent referenceNumberField;

  @NonNull
  public final TextRowComponent requestTimeField;

  /**
   * All six parameters share one type and are matched by position. Reordering them would connect
   * fields to the wrong rows without any error. _localFieldCount is 0 from the subclass.
   */
  protected FragmentDetailReportDigitalChequeBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextRowComponent statusChequeBookField,
      TextRowComponent depositNumberField,
      TextRowComponent chequeBookTypeField,
      TextRowComponent pageCountField,
      TextRowComponent referenceNumberField,
      TextRowComponent requestTimeField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusChequeBookField = statusChequeBookField;
    this.depositNumberField = depositNumberField;
    this.chequeBookTypeField = chequeBookTypeField;
    this.pageCountField = pageCountField;
    this.referenceNumberField = referenceNumberField;
    this.requestTimeField = requestTimeField;
  }

  @NonNull
  public static FragmentDetailReportDigitalChequeBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDetailReportDigitalChequeBookBinding>inflateInternal(inflater, R.layout.fragment_detail_report_digital_cheque_book, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDetailReportDigitalChequeBookBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attachToRoot false give a detached tree.
    return ViewDataBinding.<FragmentDetailReportDigitalChequeBookBinding>inflateInternal(inflater, R.layout.fragment_detail_report_digital_cheque_book, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind is given this layout's id, so the view should be the root of a tree inflated
   * from fragment_detail_report_digital_cheque_book.
   */
  public static FragmentDetailReportDigitalChequeBookBinding bind(@NonNull View view) {
    return (FragmentDetailReportDigitalChequeBookBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_detail_report_digital_cheque_book);
  }
}
