/*
 * Gives typed access to the MCI bill information screen: a card source view, a deposit source
 * view, a divider, an inquiry button and a mobile number input. An instance comes from either
 * inflate method or from bind on an existing view of this layout. The subclass constructor sets
 * all five final fields once.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.view.CardSourceComponent;
import mobile.banking.view.DepositSourceComponent;
import mobile.banking.view.ViewMobileInput;

public abstract class FragmentMciBillInformationBinding extends ViewDataBinding {
  @NonNull
  public final CardSourceComponent cardComponent;

  @NonNull
  public final DepositSourceComponent depositComponent;

  /**
   * Held as a plain View, so only generic View methods apply to it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Button inquiryBillBtn;

  /**
   * Custom input view found by the view_mobile_input id.
   */
  @NonNull
  public final ViewMobileInput viewMobileInput;

  /**
   * Stores views the subclass has already located; the order must match the subclass casts.
   */
  protected FragmentMciBillInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardSourceComponent cardComponent,
      DepositSourceComponent depositComponent,
      View divider,
      Button inquiryBillBtn,
      ViewMobileInput viewMobileInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardComponent = cardComponent;
    this.depositComponent = depositComponent;
    this.divider = divider;
    this.inquiryBillBtn = inquiryBillBtn;
    this.viewMobileInput = viewMobileInput;
  }

  @NonNull
  public static FragmentMciBillInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout parameters.
    return ViewDataBinding.<FragmentMciBillInformationBinding>inflateInternal(inflater, R.layout.fragment_mci_bill_information, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMciBillInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentMciBillInformationBinding>inflateInternal(inflater, R.layout.fragment_mci_bill_information, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works only on a view from this layout; otherwise the cast fails.
   */
  public static FragmentMciBillInformationBinding bind(@NonNull View view) {
    return (FragmentMciBillInformationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_mci_bill_information);
  }
}
