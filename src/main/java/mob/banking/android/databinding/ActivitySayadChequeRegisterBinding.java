/*
 * Declares typed handles to the views of the activity_sayad_cheque_register layout, together with
 * static entry points that create or attach it. Every field is final and assigned once by the
 * constructor from the slots a subclass collects. buttonContinue and viewHeaderWithBack are
 * bindings of included layouts, not views. inflate builds a new view tree from the layout
 * resource, and bind wraps a view already inflated from it. Both use the default
 * DataBindingComponent.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.view.InputRowComponent;
import mobile.banking.view.LevelNavigationLayout;

public abstract class ActivitySayadChequeRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonBankName;

  @NonNull
  public final Button buttonChequeType;

  /**
   * Binding of an included layout; its own views are reached through this object rather than
   * directly.
   */
  @NonNull
  public final ViewButtonWithProgressBinding buttonContinue;

  /**
   * Although named like a button, this is an InputRowComponent, as are the other rows taken from
   * text input fields.
   */
  @NonNull
  public final InputRowComponent buttonDestSheba;

  @NonNull
  public final Button buttonExpireDate;

  @NonNull
  public final TextView chequeAmountTextView;

  @NonNull
  public final TextView chequeCodeTextView;

  @NonNull
  public final TextView chequeIssueDateTextView;

  @NonNull
  public final Button concernButton;

  @NonNull
  public final InputRowComponent editTextSeri;

  @NonNull
  public final InputRowComponent editTextSerial;

  /**
   * Container view with an id, exposed so callers can change it as a whole.
   */
  @NonNull
  public final LinearLayout layoutChequeNumber;

  @NonNull
  public final InputRowComponent layoutDescription;

  @NonNull
  public final LevelNavigationLayout layoutLevelNavigation;

  @NonNull
  public final InputRowComponent layoutSayadId;

  @NonNull
  public final InputRowComponent viewAmount;

  /**
   * Included header layout binding shared with the other cheque screens shown here.
   */
  @NonNull
  public final ViewHeaderWithBackBinding viewHeaderWithBack;

  /**
   * _localFieldCount is the number of observable fields this binding tracks. Each remaining
   * argument is stored in the field of the same name.
   */
  protected ActivitySayadChequeRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonBankName,
      Button buttonChequeType,
      ViewButtonWithProgressBinding buttonContinue,
      InputRowComponent buttonDestSheba,
      Button buttonExpireDate,
      TextView chequeAmountTextView,
      TextView chequeCodeTextView,
      TextView chequeIssueDateTextView,
      Button concernButton,
      InputRowComponent editTextSeri,
      InputRowComponent editTextSerial,
      LinearLayout layoutChequeNumber,
      InputRowComponent layoutDescription,
      LevelNavigationLayout layoutLevelNavigation,
      InputRowComponent layoutSayadId,
      InputRowComponent viewAmount,
      ViewHeaderWithBackBinding viewHeaderWithBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBankName = buttonBankName;
    this.buttonChequeType = buttonChequeType;
    this.buttonContinue = buttonContinue;
    this.buttonDestSheba = buttonDestSheba;
    this.buttonExpireDate = buttonExpireDate;
    this.chequeAmountTextView = chequeAmountTextView;
    this.chequeCodeTextView = chequeCodeTextView;
    this.chequeIssueDateTextView = chequeIssueDateTextView;
    this.concernButton = concernButton;
    this.editTextSeri = editTextSeri;
    this.editTextSerial = editTextSerial;
    this.layoutChequeNumber = layoutChequeNumber;
    this.layoutDescription = layoutDescription;
    this.layoutLevelNavigation = layoutLevelNavigation;
    this.layoutSayadId = layoutSayadId;
    this.viewAmount = viewAmount;
    this.viewHeaderWithBack = viewHeaderWithBack;
  }

  /**
   * root supplies layout parameters. When attachToRoot is true, the new tree is also added to
   * root.
   */
  @NonNull
  public static ActivitySayadChequeRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivitySayadChequeRegisterBinding>inflateInternal(inflater, R.layout.activity_sayad_cheque_register, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place getRoot() into a
   * hierarchy itself.
   */
  @NonNull
  public static ActivitySayadChequeRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivitySayadChequeRegisterBinding>inflateInternal(inflater, R.layout.activity_sayad_cheque_register, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view that was inflated from activity_sayad_cheque_register and returns the binding
   * for it.
   */
  public static ActivitySayadChequeRegisterBinding bind(@NonNull View view) {
    return (ActivitySayadChequeRegisterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_sayad_cheque_register);
  }
}
