/*
 * Base binding for the activity_add_loan_request layout. It holds the amount layout, two
 * EditTexts, a CheckBox, a TextView and a Button as final fields. The subclass locates these views
 * and passes them to the protected constructor in that order. Callers get an instance from
 * inflate, which calls ViewDataBinding.inflateInternal with this layout id and the default
 * component, or from bind on an already inflated view.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityAddLoanRequestBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final EditText descriptionEditText;

  @NonNull
  public final EditText durationEditText;

  @NonNull
  public final CheckBox grantDepositCheckBox;

  @NonNull
  public final TextView kanoonText;

  @NonNull
  public final Button okButton;

  /**
   * Parameter order must match the casts in the subclass constructor, which supply slots 1 through
   * 6 in this order.
   */
  protected ActivityAddLoanRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout amountLayout,
      EditText descriptionEditText,
      EditText durationEditText,
      CheckBox grantDepositCheckBox,
      TextView kanoonText,
      Button okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountLayout = amountLayout;
    this.descriptionEditText = descriptionEditText;
    this.durationEditText = durationEditText;
    this.grantDepositCheckBox = grantDepositCheckBox;
    this.kanoonText = kanoonText;
    this.okButton = okButton;
  }

  /**
   * attachToRoot is passed through unchanged, and root may be null.
   */
  @NonNull
  public static ActivityAddLoanRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityAddLoanRequestBinding>inflateInternal(inflater, R.layout.activity_add_loan_request, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddLoanRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityAddLoanRequestBinding>inflateInternal(inflater, R.layout.activity_add_loan_request, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found for view under this layout id.
   */
  public static ActivityAddLoanRequestBinding bind(@NonNull View view) {
    return (ActivityAddLoanRequestBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_add_loan_request);
  }
}
