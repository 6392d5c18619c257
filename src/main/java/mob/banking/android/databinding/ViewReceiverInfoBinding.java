/*
 * Exposes the views of the receiver info layout. These are a radio group with real and legal
 * choices, separate input layouts for each choice, text inputs for phone, mobile, national number
 * and national id, and text views for the receiver name and address. The root LinearLayout is
 * itself a public field, rootLayout. No variables are declared, so nothing in the binding reacts
 * to the radio choice or reads the inputs. The factories inflate view_receiver_info, or bind an
 * existing view of it, through the default binding component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewReceiverInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout legalInputLayout;

  @NonNull
  public final RadioButton legalRadio;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final LinearLayout realInputLayout;

  @NonNull
  public final RadioGroup realLegalRadioGroup;

  @NonNull
  public final RadioButton realRadio;

  @NonNull
  public final TextView receiverAddress;

  @NonNull
  public final TextView receiverNameEt;

  /**
   * This is the layout's root view, not a child, and the concrete class fills it from slot 0.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final EditText nationalNumberEt;

  @NonNull
  public final EditText mobileEt;

  @NonNull
  public final EditText nationalIdEt;

  /**
   * The parameter order differs from the slot order. rootLayout sits ninth here but comes from
   * slot 0, and the three inputs after it use slots 9 to 11.
   */
  protected ViewReceiverInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout legalInputLayout,
      RadioButton legalRadio,
      EditText phoneEt,
      LinearLayout realInputLayout,
      RadioGroup realLegalRadioGroup,
      RadioButton realRadio,
      TextView receiverAddress,
      TextView receiverNameEt,
      LinearLayout rootLayout,
      EditText nationalNumberEt,
      EditText mobileEt,
      EditText nationalIdEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.legalInputLayout = legalInputLayout;
    this.legalRadio = legalRadio;
    this.phoneEt = phoneEt;
    this.realInputLayout = realInputLayout;
    this.realLegalRadioGroup = realLegalRadioGroup;
    this.realRadio = realRadio;
    this.receiverAddress = receiverAddress;
    this.receiverNameEt = receiverNameEt;
    this.rootLayout = rootLayout;
    this.nationalNumberEt = nationalNumberEt;
    this.mobileEt = mobileEt;
    this.nationalIdEt = nationalIdEt;
  }

  @NonNull
  public static ViewReceiverInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewReceiverInfoBinding>inflateInternal(inflater, R.layout.view_receiver_info, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewReceiverInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is not attached, so rootLayout is the view the caller adds to a
    // container.
    return ViewDataBinding.<ViewReceiverInfoBinding>inflateInternal(inflater, R.layout.view_receiver_info, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewReceiverInfoBinding bind(@NonNull View view) {
    return (ViewReceiverInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_receiver_info);
  }
}
