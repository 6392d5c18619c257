/*
 * Base binding type for activity_loan_settlement, exposing a deposit LinearLayout, two
 * TextRowComponent rows for the loan amount and loan number, and an OK button. The protected
 * constructor stores the views, which the subclass looks up, in final fields. Static inflate and
 * bind methods return the concrete binding through the default DataBindingComponent, so screens
 * read these views as fields.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import mobile.banking.view.TextRowComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityLoanSettlementBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutDeposit;

  /**
   * Both rows share the TextRowComponent type, so only their position in the constructor tells
   * them apart.
   */
  @NonNull
  public final TextRowComponent loanAmount;

  @NonNull
  public final TextRowComponent loanNumber;

  @NonNull
  public final Button okButton;

  /**
   * The subclass passes bindings[1] to bindings[4] in this order, so swapping loanAmount and
   * loanNumber here would compile but attach the wrong rows.
   */
  protected ActivityLoanSettlementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutDeposit,
      TextRowComponent loanAmount,
      TextRowComponent loanNumber,
      Button okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDeposit = layoutDeposit;
    this.loanAmount = loanAmount;
    this.loanNumber = loanNumber;
    this.okButton = okButton;
  }

  @NonNull
  public static ActivityLoanSettlementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityLoanSettlementBinding>inflateInternal(inflater, R.layout.activity_loan_settlement, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoanSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view tree, with no parent and no attach.
    return ViewDataBinding.<ActivityLoanSettlementBinding>inflateInternal(inflater, R.layout.activity_loan_settlement, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoanSettlementBinding bind(@NonNull View view) {
    // Resolves the binding for an already inflated view using the layout id.
    return (ActivityLoanSettlementBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_loan_settlement);
  }
}
