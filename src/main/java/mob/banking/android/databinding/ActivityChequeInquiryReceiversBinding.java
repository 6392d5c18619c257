/*
 * Typed handle for the activity_cheque_inquiry_receivers layout. It exposes the form's buttons,
 * the AutoCompleteTextView for the id code, the AmountLayout and InputRowComponent views, and two
 * nested bindings for the header and the progress button. It also holds a
 * ChequeInquiryReceiversViewModel variable. The abstract setter is left to the concrete subclass,
 * which also copies text entered in the form back to that view model.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.view.AmountLayout;
import mobile.banking.view.InputRowComponent;

public abstract class ActivityChequeInquiryReceiversBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonExpireDate;

  @NonNull
  public final Button buttonIdTypeName;

  @NonNull
  public final AutoCompleteTextView editTextIdCode;

  /**
   * Nested binding of an included layout, not a plain view; its inner views are reached through
   * it.
   */
  @NonNull
  public final ViewButtonWithProgressBinding inquiryBtn;

  @NonNull
  public final InputRowComponent layoutIdCode;

  @NonNull
  public final TextView textIdCodeTitle;

  @NonNull
  public final AmountLayout viewAmount;

  @NonNull
  public final ViewHeaderWithBackBinding viewHeaderWithBack;

  /**
   * Marked Bindable so the library treats it as the layout variable named viewModel. It is null
   * until setViewModel runs, and getViewModel returns it as is.
   */
  @androidx.databinding.Bindable
  protected mobile.banking.viewmodel.ChequeInquiryReceiversViewModel mViewModel;

  /**
   * Implemented by the concrete subclass, which stores the value and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable mobile.banking.viewmodel.ChequeInquiryReceiversViewModel viewModel);

  @Nullable
  public mobile.banking.viewmodel.ChequeInquiryReceiversViewModel getViewModel() {
    return mViewModel;
  }

  protected ActivityChequeInquiryReceiversBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonExpireDate,
      Button buttonIdTypeName,
      AutoCompleteTextView editTextIdCode,
      ViewButtonWithProgressBinding inquiryBtn,
      InputRowComponent layoutIdCode,
      TextView textIdCodeTitle,
      AmountLayout viewAmount,
      ViewHeaderWithBackBinding viewHeaderWithBack) {
    // Fields are filled in parameter order, so a subclass must pass the views in exactly this
    // order.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonExpireDate = buttonExpireDate;
    this.buttonIdTypeName = buttonIdTypeName;
    this.editTextIdCode = editTextIdCode;
    this.inquiryBtn = inquiryBtn;
    this.layoutIdCode = layoutIdCode;
    this.textIdCodeTitle = textIdCodeTitle;
    this.viewAmount = viewAmount;
    this.viewHeaderWithBack = viewHeaderWithBack;
  }

  @NonNull
  public static ActivityChequeInquiryReceiversBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityChequeInquiryReceiversBinding>inflateInternal(inflater, R.layout.activity_cheque_inquiry_receivers, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChequeInquiryReceiversBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityChequeInquiryReceiversBinding>inflateInternal(inflater, R.layout.activity_cheque_inquiry_receivers, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityChequeInquiryReceiversBinding bind(@NonNull View view) {
    return (ActivityChequeInquiryReceiversBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_cheque_inquiry_receivers);
  }
}
