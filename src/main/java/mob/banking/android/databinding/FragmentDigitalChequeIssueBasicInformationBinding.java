/*
 * Exposes the views of the fragment_digital_cheque_issue_basic_information layout as typed public
 * fields: a deposit source picker, a select button, an amount input, due date, sheba source and
 * reason components, and a confirm button. Callers get an instance only through the static inflate
 * or bind methods. These delegate to the data binding library with its default binding component,
 * and the library builds the concrete subclass. That subclass finds each view in the inflated tree
 * and hands it to the protected constructor, which stores it once in a final field.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import mobile.banking.view.AmountLayout;
import mobile.banking.view.DepositSourceComponent;
import mobile.banking.view.DueDateComponent;
import mobile.banking.view.ReasonComponent;
import mobile.banking.view.ShebaSourceComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentDigitalChequeIssueBasicInformationBinding extends ViewDataBinding {
  @NonNull
  public final DepositSourceComponent depositSourceLayout;

  @NonNull
  public final Button selectSayadId;

  @NonNull
  public final AmountLayout ChequeAmount;

  @NonNull
  public final DueDateComponent dueLayout;

  @NonNull
  public final ShebaSourceComponent shebaLayout;

  @NonNull
  public final ReasonComponent reasonLayout;

  @NonNull
  public final Button okButton;

  /**
   * Only subclasses call this. The views arrive already located, in the same order as the fields.
   * _localFieldCount tells the base class how many observable fields need change listeners.
   */
  protected FragmentDigitalChequeIssueBasicInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DepositSourceComponent depositSourceLayout,
      Button selectSayadId,
      AmountLayout ChequeAmount,
      DueDateComponent dueLayout,
      ShebaSourceComponent shebaLayout,
      ReasonComponent reasonLayout,
      Button okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.depositSourceLayout = depositSourceLayout;
    this.selectSayadId = selectSayadId;
    this.ChequeAmount = ChequeAmount;
    this.dueLayout = dueLayout;
    this.shebaLayout = shebaLayout;
    this.reasonLayout = reasonLayout;
    this.okButton = okButton;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the returned binding's
   * root view is not added to it.
   */
  @NonNull
  public static FragmentDigitalChequeIssueBasicInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDigitalChequeIssueBasicInformationBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_issue_basic_information, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root view gets no
   * layout parameters from a parent.
   */
  @NonNull
  public static FragmentDigitalChequeIssueBasicInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDigitalChequeIssueBasicInformationBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_issue_basic_information, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was already inflated from this layout. The cast relies on the library
   * returning the binding class registered for this layout id.
   */
  public static FragmentDigitalChequeIssueBasicInformationBinding bind(@NonNull View view) {
    return (FragmentDigitalChequeIssueBasicInformationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_digital_cheque_issue_basic_information);
  }
}
