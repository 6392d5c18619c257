/*
 * Exposes the three buttons of the bill payment menu layout as public final fields and offers
 * static factories that inflate or wrap that layout. Callers get an instance from an inflate
 * overload or from bind, and the concrete subclass fills the fields through the protected
 * constructor.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentBillPaymentMenuBinding extends ViewDataBinding {
  @NonNull
  public final Button billIdButton;

  @NonNull
  public final Button mobileBillButton;

  @NonNull
  public final Button specialOrganizationButton;

  /**
   * Subclasses pass in the views they located. The fields are final, so each view reference is
   * fixed for the life of the binding.
   */
  protected FragmentBillPaymentMenuBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button billIdButton,
      Button mobileBillButton,
      Button specialOrganizationButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billIdButton = billIdButton;
    this.mobileBillButton = mobileBillButton;
    this.specialOrganizationButton = specialOrganizationButton;
  }

  @NonNull
  public static FragmentBillPaymentMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentBillPaymentMenuBinding>inflateInternal(inflater, R.layout.fragment_bill_payment_menu, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the inflated view is not attached and gets no layout params
   * from a parent.
   */
  @NonNull
  public static FragmentBillPaymentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentBillPaymentMenuBinding>inflateInternal(inflater, R.layout.fragment_bill_payment_menu, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a tree inflated from fragment_bill_payment_menu, and the
   * library's result is cast to this type.
   */
  public static FragmentBillPaymentMenuBinding bind(@NonNull View view) {
    return (FragmentBillPaymentMenuBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_bill_payment_menu);
  }
}
