/*
 * Declares the typed binding for a card PIN form: a nested CVV2 binding plus three
 * InputRowComponent rows for current, new and repeated new first PIN. Callers reach the inputs
 * through these fields. The static helpers inflate or bind pin_card_component through the default
 * DataBindingComponent and return this type.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import mobile.banking.view.InputRowComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class PinCardComponentBinding extends ViewDataBinding {
  /**
   * Holds the ViewCardCvv2Binding of the nested CVV2 block rather than a plain view, so that
   * block's own fields are reached through it.
   */
  @NonNull
  public final ViewCardCvv2Binding layoutCvv2;

  @NonNull
  public final InputRowComponent layoutCurrentFirstPin;

  @NonNull
  public final InputRowComponent layoutNewFirstPin;

  @NonNull
  public final InputRowComponent layoutRepeatNewFirstPin;

  /**
   * Arguments come in the order CVV2 binding, current PIN, new PIN, repeated new PIN; the three
   * InputRowComponent arguments share a type, so swapping them would still compile.
   */
  protected PinCardComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewCardCvv2Binding layoutCvv2,
      InputRowComponent layoutCurrentFirstPin,
      InputRowComponent layoutNewFirstPin,
      InputRowComponent layoutRepeatNewFirstPin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCvv2 = layoutCvv2;
    this.layoutCurrentFirstPin = layoutCurrentFirstPin;
    this.layoutNewFirstPin = layoutNewFirstPin;
    this.layoutRepeatNewFirstPin = layoutRepeatNewFirstPin;
  }

  @NonNull
  public static PinCardComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates pin_card_component; root receives the view only when attachToRoot is true.
    return ViewDataBinding.<PinCardComponentBinding>inflateInternal(inflater, R.layout.pin_card_component, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PinCardComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view; the caller adds it to a parent.
    return ViewDataBinding.<PinCardComponentBinding>inflateInternal(inflater, R.layout.pin_card_component, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static PinCardComponentBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout and casts the binding found for it.
    return (PinCardComponentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pin_card_component);
  }
}
