/*
 * Gives typed access to a Button, an EditText and a nested ViewButtonWithProgressBinding from the
 * fragment_report_digital_cheque_book layout. Callers inflate the layout or bind an existing view.
 * The data binding library then supplies the concrete subclass, which builds the nested binding
 * for the included layout and passes everything to the protected constructor. No bindable
 * variables are declared.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentReportDigitalChequeBookBinding extends ViewDataBinding {
  @NonNull
  public final Button selectDeposit;

  @NonNull
  public final EditText chakadRefrenceNumberEditText;

  /**
   * A binding rather than a view. Its root is the included layout, and the subclass forwards
   * invalidation, lifecycle and binding passes to it.
   */
  @NonNull
  public final ViewButtonWithProgressBinding showButton;

  /**
   * Called by the concrete subclass in exactly this argument order.
   */
  protected FragmentReportDigitalChequeBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button selectDeposit,
      EditText chakadRefrenceNumberEditText,
      ViewButtonWithProgressBinding showButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectDeposit = selectDeposit;
    this.chakadRefrenceNumberEditText = chakadRefrenceNumberEditText;
    this.showButton = showButton;
  }

  @NonNull
  public static FragmentReportDigitalChequeBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters.
    return ViewDataBinding.<FragmentReportDigitalChequeBookBinding>inflateInternal(inflater, R.layout.fragment_report_digital_cheque_book, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReportDigitalChequeBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return ViewDataBinding.<FragmentReportDigitalChequeBookBinding>inflateInternal(inflater, R.layout.fragment_report_digital_cheque_book, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentReportDigitalChequeBookBinding bind(@NonNull View view) {
    // The view must come from this layout for the cast to hold.
    return (FragmentReportDigitalChequeBookBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_report_digital_cheque_book);
  }
}
