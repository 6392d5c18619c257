/*
 * Gives typed access to the MCI bill confirmation screen: a bill sheet held as a nested binding, a
 * card payment container, a pay text, a periodic-payment checkbox with its title, a source info
 * view and a periodic form. An instance comes from either inflate method or from bind on an
 * existing view of this layout. The subclass constructor sets all seven final fields once, and
 * they stay fixed afterwards.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.view.SourceInfoComponent;
import mobile.banking.view.ViewPeriodicForm;

public abstract class FragmentMciBillConfirmBinding extends ViewDataBinding {
  /**
   * Binding of the included bill sheet layout, so the sheet's own views are reached through it.
   */
  @NonNull
  public final ViewMciBillSheetBinding billInfo;

  @NonNull
  public final LinearLayout cardPaymentComponent;

  @NonNull
  public final TextView payBill;

  /**
   * Checkbox found by the pay_periodic id.
   */
  @NonNull
  public final CheckBox payPeriodic;

  @NonNull
  public final TextView periodicTitle;

  @NonNull
  public final SourceInfoComponent sourceInfo;

  @NonNull
  public final ViewPeriodicForm viewPeriodic;

  /**
   * Parameter order must match the casts in the subclass; payBill and periodicTitle share the
   * TextView type and would swap silently if reordered.
   */
  protected FragmentMciBillConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewMciBillSheetBinding billInfo,
      LinearLayout cardPaymentComponent,
      TextView payBill,
      CheckBox payPeriodic,
      TextView periodicTitle,
      SourceInfoComponent sourceInfo,
      ViewPeriodicForm viewPeriodic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billInfo = billInfo;
    this.cardPaymentComponent = cardPaymentComponent;
    this.payBill = payBill;
    this.payPeriodic = payPeriodic;
    this.periodicTitle = periodicTitle;
    this.sourceInfo = sourceInfo;
    this.viewPeriodic = viewPeriodic;
  }

  @NonNull
  public static FragmentMciBillConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout parameters.
    return ViewDataBinding.<FragmentMciBillConfirmBinding>inflateInternal(inflater, R.layout.fragment_mci_bill_confirm, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMciBillConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentMciBillConfirmBinding>inflateInternal(inflater, R.layout.fragment_mci_bill_confirm, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from this layout, or the cast fails.
   */
  public static FragmentMciBillConfirmBinding bind(@NonNull View view) {
    return (FragmentMciBillConfirmBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_mci_bill_confirm);
  }
}
