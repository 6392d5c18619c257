/*
 * Gives typed access to the digital cheque state sheet: one state text view and three buttons for
 * activation, deactivation and profile update. The layout declares no data variables, so any text
 * or listeners have to be set on the public fields directly. Instances come from the inflate
 * overloads or from bind on a root already inflated from the layout, all going through the data
 * binding library with its default component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewStateDigitalChequeSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewState;

  @NonNull
  public final Button buttonActivation;

  @NonNull
  public final Button buttonDeactivation;

  @NonNull
  public final Button buttonUpdateProfile;

  /**
   * The three Button arguments share a type, so their order alone decides which field gets which
   * view. The subclass passes them as activation, deactivation, update profile.
   */
  protected ViewStateDigitalChequeSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewState,
      Button buttonActivation,
      Button buttonDeactivation,
      Button buttonUpdateProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewState = textViewState;
    this.buttonActivation = buttonActivation;
    this.buttonDeactivation = buttonDeactivation;
    this.buttonUpdateProfile = buttonUpdateProfile;
  }

  @NonNull
  public static ViewStateDigitalChequeSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewStateDigitalChequeSheetBinding>inflateInternal(inflater, R.layout.view_state_digital_cheque_sheet, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewStateDigitalChequeSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewStateDigitalChequeSheetBinding>inflateInternal(inflater, R.layout.view_state_digital_cheque_sheet, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewStateDigitalChequeSheetBinding bind(@NonNull View view) {
    return (ViewStateDigitalChequeSheetBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_state_digital_cheque_sheet);
  }
}
