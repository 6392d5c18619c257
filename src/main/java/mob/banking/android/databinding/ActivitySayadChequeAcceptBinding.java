/*
 * Abstract binding for the cheque accept layout. It exposes two included bindings (the header and
 * the submit button with progress), the national code edit text, text rows, container layouts and
 * titles as public final fields. It also holds the bindable SayadChequeAcceptViewModel. The
 * subclass reads that model in executeBindings to fill the views and writes user edits back to it
 * through its inverse listeners, so the model is the shared state both directions pass through.
 * Factories inflate or bind activity_sayad_cheque_accept with the default component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.view.TextRowComponent;
import mobile.banking.viewmodel.SayadChequeAcceptViewModel;

public abstract class ActivitySayadChequeAcceptBinding extends ViewDataBinding {
  @NonNull
  public final ViewHeaderWithBackBinding viewHeaderWithBack;

  @NonNull
  public final EditText editTextNationalCode;

  /**
   * A TextRowComponent that executeBindings does not write to. Only the rows it holds privately
   * and layoutStatus receive model values.
   */
  @NonNull
  public final TextRowComponent layoutBankName;

  @NonNull
  public final LinearLayout layoutBottomInfo;

  @NonNull
  public final LinearLayout layoutDescription;

  @NonNull
  public final TextRowComponent layoutStatus;

  @NonNull
  public final LinearLayout layoutTopInfo;

  /**
   * Nested binding for the included button-with-progress layout. In the layout it sits inside
   * layoutBottomInfo.
   */
  @NonNull
  public final ViewButtonWithProgressBinding submit;

  @NonNull
  public final TextView textViewNationalCodeTitle;

  @NonNull
  public final TextView titleReceiptCheque;

  /**
   * The subclass's setViewModel stores the model here. It may be null, in which case no model
   * values reach the views and the inverse listeners drop user edits.
   */
  @Bindable
  protected SayadChequeAcceptViewModel mViewModel;

  protected ActivitySayadChequeAcceptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewHeaderWithBackBinding viewHeaderWithBack,
      EditText editTextNationalCode,
      TextRowComponent layoutBankName,
      LinearLayout layoutBottomInfo,
      LinearLayout layoutDescription,
      TextRowComponent layoutStatus,
      LinearLayout layoutTopInfo,
      ViewButtonWithProgressBinding submit,
      TextView textViewNationalCodeTitle,
      TextView titleReceiptCheque) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewHeaderWithBack = viewHeaderWithBack;
    this.editTextNationalCode = editTextNationalCode;
    this.layoutBankName = layoutBankName;
    this.layoutBottomInfo = layoutBottomInfo;
    this.layoutDescription = layoutDescription;
    this.layoutStatus = layoutStatus;
    this.layoutTopInfo = layoutTopInfo;
    this.submit = submit;
    this.textViewNationalCodeTitle = textViewNationalCodeTitle;
    this.titleReceiptCheque = titleReceiptCheque;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind, so views catch up on the
   * next frame rather than at once.
   */
  public abstract void setViewModel(@Nullable SayadChequeAcceptViewModel viewModel);

  @Nullable
  public SayadChequeAcceptViewModel getViewModel() {
    // Returns whatever was last passed to setViewModel, or null if nothing has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivitySayadChequeAcceptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the tree is returned
    // detached.
    return ViewDataBinding.<ActivitySayadChequeAcceptBinding>inflateInternal(inflater, R.layout.activity_sayad_cheque_accept, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySayadChequeAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivitySayadChequeAcceptBinding>inflateInternal(inflater, R.layout.activity_sayad_cheque_accept, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySayadChequeAcceptBinding bind(@NonNull View view) {
    // The view must have been inflated from activity_sayad_cheque_accept for the cast to this type
    // to hold.
    return (ActivitySayadChequeAcceptBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_sayad_cheque_accept);
  }
}
