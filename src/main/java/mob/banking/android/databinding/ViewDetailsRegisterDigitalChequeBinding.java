/*
 * Binds the view_details_register_digital_cheque layout and exposes five LinearLayout sections by
 * id: deposit owner title and info, details info, and signers title and info. inflate builds the
 * tree with its binding, and bind wraps an already inflated view. No variables are declared, so
 * the content of these sections is supplied outside this binding through the fields.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewDetailsRegisterDigitalChequeBinding extends ViewDataBinding {
  /**
   * Each of the five section fields is final and set once from the constructor arguments.
   */
  @NonNull
  public final LinearLayout depositOwnerInfoLayout;

  @NonNull
  public final LinearLayout depositOwnerTitleLayout;

  @NonNull
  public final LinearLayout detailsInfoLayout;

  @NonNull
  public final LinearLayout signersInfoLayout;

  @NonNull
  public final LinearLayout signersInfoTitleLayout;

  /**
   * Argument order must match the slots that the subclass reads from its mapped bindings array, or
   * sections would be swapped.
   */
  protected ViewDetailsRegisterDigitalChequeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout depositOwnerInfoLayout,
      LinearLayout depositOwnerTitleLayout,
      LinearLayout detailsInfoLayout,
      LinearLayout signersInfoLayout,
      LinearLayout signersInfoTitleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.depositOwnerInfoLayout = depositOwnerInfoLayout;
    this.depositOwnerTitleLayout = depositOwnerTitleLayout;
    this.detailsInfoLayout = detailsInfoLayout;
    this.signersInfoLayout = signersInfoLayout;
    this.signersInfoTitleLayout = signersInfoTitleLayout;
  }

  @NonNull
  public static ViewDetailsRegisterDigitalChequeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates and binds with the default component; when attachToRoot is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ViewDetailsRegisterDigitalChequeBinding>inflateInternal(inflater, R.layout.view_details_register_digital_cheque, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDetailsRegisterDigitalChequeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container layout parameters until it is attached.
    return ViewDataBinding.<ViewDetailsRegisterDigitalChequeBinding>inflateInternal(inflater, R.layout.view_details_register_digital_cheque, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewDetailsRegisterDigitalChequeBinding bind(@NonNull View view) {
    // Expects a view inflated from this same layout; the result is cast to this type.
    return (ViewDetailsRegisterDigitalChequeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_details_register_digital_cheque);
  }
}
