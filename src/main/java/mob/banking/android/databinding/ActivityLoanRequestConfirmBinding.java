/*
 * Base binding type for activity_loan_request_confirm, exposing four of its views: a back button,
 * an OK button, a contract LinearLayout and a save CheckBox. The subclass finds these views and
 * passes them to the protected constructor, which stores them in final fields, so they stay fixed
 * for the life of the binding. Callers get an instance through either inflate overload or through
 * bind(View), and each resolves through the default DataBindingComponent.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityLoanRequestConfirmBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout contractLayout;

  @NonNull
  public final Button okButton;

  @NonNull
  public final CheckBox saveCheckBox;

  /**
   * Parameter order must match the subclass call, which passes bindings[1] through bindings[4] in
   * this order. Swapping the two Button parameters would still compile but would bind the wrong
   * buttons.
   */
  protected ActivityLoanRequestConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton,
      LinearLayout contractLayout,
      Button okButton,
      CheckBox saveCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.contractLayout = contractLayout;
    this.okButton = okButton;
    this.saveCheckBox = saveCheckBox;
  }

  @NonNull
  public static ActivityLoanRequestConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityLoanRequestConfirmBinding>inflateInternal(inflater, R.layout.activity_loan_request_confirm, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoanRequestConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, called with no parent and no attach.
    return ViewDataBinding.<ActivityLoanRequestConfirmBinding>inflateInternal(inflater, R.layout.activity_loan_request_confirm, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoanRequestConfirmBinding bind(@NonNull View view) {
    // The cast relies on the view having been inflated from this layout.
    return (ActivityLoanRequestConfirmBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_loan_request_confirm);
  }
}
