/*
 * Exposes the register digital cheque detail screen as two nested detail bindings plus the two
 * LinearLayouts that hold them, with static inflate and bind entry points for
 * R.layout.fragment_detail_register_digital_cheque. The concrete
 * FragmentDetailRegisterDigitalChequeBindingImpl fills the fields. The rows are reached through
 * the nested bindings' own fields.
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

public abstract class FragmentDetailRegisterDigitalChequeBinding extends ViewDataBinding {
  /**
   * This is a binding object, not a view: the one created for the
   * view_details_register_digital_cheque layout included inside requestLayout.
   */
  @NonNull
  public final ViewDetailsRegisterDigitalChequeBinding infoLayout;

  @NonNull
  public final LinearLayout requestLayout;

  /**
   * A second, separate binding of the same included layout, placed inside shareRootLayout. Changes
   * to infoLayout do not reach it.
   */
  @NonNull
  public final ViewDetailsRegisterDigitalChequeBinding shareInfoLayout;

  @NonNull
  public final LinearLayout shareRootLayout;

  /**
   * Parameters are positional, and the two nested bindings share one type, as do the two layouts.
   * Swapping a pair would compile but mix up the two copies.
   */
  protected FragmentDetailRegisterDigitalChequeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewDetailsRegisterDigitalChequeBinding infoLayout,
      LinearLayout requestLayout,
      ViewDetailsRegisterDigitalChequeBinding shareInfoLayout,
      LinearLayout shareRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoLayout = infoLayout;
    this.requestLayout = requestLayout;
    this.shareInfoLayout = shareInfoLayout;
    this.shareRootLayout = shareRootLayout;
  }

  @NonNull
  public static FragmentDetailRegisterDigitalChequeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDetailRegisterDigitalChequeBinding>inflateInternal(inflater, R.layout.fragment_detail_register_digital_cheque, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDetailRegisterDigitalChequeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns an unattached tree.
    return ViewDataBinding.<FragmentDetailRegisterDigitalChequeBinding>inflateInternal(inflater, R.layout.fragment_detail_register_digital_cheque, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDetailRegisterDigitalChequeBinding bind(@NonNull View view) {
    // The layout id is passed to the base bind, so the view should be this layout's root.
    return (FragmentDetailRegisterDigitalChequeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_detail_register_digital_cheque);
  }
}
