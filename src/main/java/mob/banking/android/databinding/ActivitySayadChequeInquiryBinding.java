/*
 * Abstract binding for the cheque inquiry layout. It exposes a bank-name button, an
 * InputRowComponent for the id code and two included bindings: an inquiry button with progress and
 * a header. It holds the bindable SayadChequeInquiryViewModel. The subclass pushes the model's
 * sayad id into the input row and reads user input back into it. Factories inflate or bind
 * activity_sayad_cheque_inquiry with the default component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.view.InputRowComponent;
import mobile.banking.viewmodel.SayadChequeInquiryViewModel;

public abstract class ActivitySayadChequeInquiryBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonBankName;

  /**
   * A nested binding for the included button-with-progress layout, not a Button. It is driven
   * together with the outer binding.
   */
  @NonNull
  public final ViewButtonWithProgressBinding inquiry;

  /**
   * The subclass binds this row in both directions to the model's sayad id.
   */
  @NonNull
  public final InputRowComponent layoutIdCode;

  @NonNull
  public final ViewHeaderWithBackBinding viewHeaderWithBack;

  /**
   * Set through the subclass's setViewModel. While it is null, the id row is not filled and input
   * is not passed on.
   */
  @Bindable
  protected SayadChequeInquiryViewModel mViewModel;

  protected ActivitySayadChequeInquiryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonBankName,
      ViewButtonWithProgressBinding inquiry,
      InputRowComponent layoutIdCode,
      ViewHeaderWithBackBinding viewHeaderWithBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBankName = buttonBankName;
    this.inquiry = inquiry;
    this.layoutIdCode = layoutIdCode;
    this.viewHeaderWithBack = viewHeaderWithBack;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind, so the row updates on
   * the next frame.
   */
  public abstract void setViewModel(@Nullable SayadChequeInquiryViewModel viewModel);

  @Nullable
  public SayadChequeInquiryViewModel getViewModel() {
    // Returns the last model passed to setViewModel, or null.
    return mViewModel;
  }

  @NonNull
  public static ActivitySayadChequeInquiryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivitySayadChequeInquiryBinding>inflateInternal(inflater, R.layout.activity_sayad_cheque_inquiry, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySayadChequeInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivitySayadChequeInquiryBinding>inflateInternal(inflater, R.layout.activity_sayad_cheque_inquiry, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySayadChequeInquiryBinding bind(@NonNull View view) {
    // The view must have been inflated from activity_sayad_cheque_inquiry for the cast to hold.
    return (ActivitySayadChequeInquiryBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_sayad_cheque_inquiry);
  }
}
