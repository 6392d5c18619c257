/*
 * Exposes typed references to the eight views of the fragment_revoke_digital_cheque layout, plus
 * static factories that inflate or bind that layout. The six ResponsiveTextRowComponent rows and
 * the cancel button are plain views, while revokeButton is the binding of an included
 * progress-button layout. Its views are reached through that nested binding rather than directly.
 * Each factory uses the default binding component, and a subclass fills every field through the
 * protected constructor.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import mobile.banking.view.ResponsiveTextRowComponent;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentRevokeDigitalChequeBinding extends ViewDataBinding {
  /**
   * This is a binding object, not a view; go through its own members to reach the button and
   * progress views inside the included layout.
   */
  @NonNull
  public final ViewButtonWithProgressBinding revokeButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ResponsiveTextRowComponent chequeMediaField;

  @NonNull
  public final ResponsiveTextRowComponent chequeTypeField;

  @NonNull
  public final ResponsiveTextRowComponent depositNumberField;

  @NonNull
  public final ResponsiveTextRowComponent sayadIdField;

  @NonNull
  public final ResponsiveTextRowComponent serialNumberField;

  @NonNull
  public final ResponsiveTextRowComponent seriesNumberField;

  protected FragmentRevokeDigitalChequeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding revokeButton,
      Button cancelButton,
      ResponsiveTextRowComponent chequeMediaField,
      ResponsiveTextRowComponent chequeTypeField,
      ResponsiveTextRowComponent depositNumberField,
      ResponsiveTextRowComponent sayadIdField,
      ResponsiveTextRowComponent serialNumberField,
      ResponsiveTextRowComponent seriesNumberField) {
    // The local field count tells the base class how many observable fields this binding may
    // watch; the concrete class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.revokeButton = revokeButton;
    this.cancelButton = cancelButton;
    this.chequeMediaField = chequeMediaField;
    this.chequeTypeField = chequeTypeField;
    this.depositNumberField = depositNumberField;
    this.sayadIdField = sayadIdField;
    this.serialNumberField = serialNumberField;
    this.seriesNumberField = seriesNumberField;
  }

  @NonNull
  public static FragmentRevokeDigitalChequeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentRevokeDigitalChequeBinding>inflateInternal(inflater, R.layout.fragment_revoke_digital_cheque, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRevokeDigitalChequeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no parent layout parameters until it
    // is added to a container.
    return ViewDataBinding.<FragmentRevokeDigitalChequeBinding>inflateInternal(inflater, R.layout.fragment_revoke_digital_cheque, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRevokeDigitalChequeBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from fragment_revoke_digital_cheque; a view from
    // another layout yields a binding of another type.
    return (FragmentRevokeDigitalChequeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_revoke_digital_cheque);
  }
}
