/*
 * Exposes the revoke digital cheque detail screen: one nested button binding, two sets of eight
 * ResponsiveTextRowComponent rows, and the LinearLayout shareLayout. Static inflate and bind entry
 * points use R.layout.fragment_detail_revoke_digital_cheque. The concrete
 * FragmentDetailRevokeDigitalChequeBindingImpl fills every field from the view tree. Callers drive
 * the button through inquiryStateRevokeButton's own fields and the rows directly.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import mobile.banking.view.ResponsiveTextRowComponent;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentDetailRevokeDigitalChequeBinding extends ViewDataBinding {
  /**
   * This is a binding object rather than a view: the one for the view_button_with_progress layout
   * included in this screen.
   */
  @NonNull
  public final ViewButtonWithProgressBinding inquiryStateRevokeButton;

  /**
   * The first of eight rows whose names reappear with a share prefix further down. Each pair is a
   * separate view.
   */
  @NonNull
  public final ResponsiveTextRowComponent amountField;

  @NonNull
  public final ResponsiveTextRowComponent chequeMediaField;

  @NonNull
  public final ResponsiveTextRowComponent chequeTypeField;

  @NonNull
  public final ResponsiveTextRowComponent deadlineTimeField;

  @NonNull
  public final ResponsiveTextRowComponent depositNumberField;

  @NonNull
  public final ResponsiveTextRowComponent sayadIdField;

  @NonNull
  public final ResponsiveTextRowComponent serialNumberField;

  @NonNull
  public final ResponsiveTextRowComponent seriesNumberField;

  /**
   * The share-prefixed rows are distinct views from the unprefixed rows with the same names.
   * Writing one row does not update its counterpart.
   */
  @NonNull
  public final ResponsiveTextRowComponent shareAmountField;

  @NonNull
  public final ResponsiveTextRowComponent shareChequeMediaField;

  @NonNull
  public final ResponsiveTextRowComponent shareChequeTypeField;

  @NonNull
  public final ResponsiveTextRowComponent shareDeadlineTimeField;

  @NonNull
  public final ResponsiveTextRowComponent shareDepositNumberField;

  /**
   * This is the only plain layout among the fields. Its place in the order, between
   * shareDepositNumberField and shareSayadIdField, matches slot 15 in the subclass.
   */
  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final ResponsiveTextRowComponent shareSayadIdField;

  @NonNull
  public final ResponsiveTextRowComponent shareSerialNumberField;

  @NonNull
  public final ResponsiveTextRowComponent shareSeriesNumberField;

  /**
   * Seventeen of the eighteen parameters are views matched purely by position, and sixteen share
   * one type. A reordering would compile but attach fields to the wrong rows. _localFieldCount is
   * 0 from the subclass.
   */
  protected FragmentDetailRevokeDigitalChequeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding inquiryStateRevokeButton,
      ResponsiveTextRowComponent amountField,
      ResponsiveTextRowComponent chequeMediaField,
      ResponsiveTextRowComponent chequeTypeField,
      ResponsiveTextRowComponent deadlineTimeField,
      ResponsiveTextRowComponent depositNumberField,
      ResponsiveTextRowComponent sayadIdField,
      ResponsiveTextRowComponent serialNumberField,
      ResponsiveTextRowComponent seriesNumberField,
      ResponsiveTextRowComponent shareAmountField,
      ResponsiveTextRowComponent shareChequeMediaField,
      ResponsiveTextRowComponent shareChequeTypeField,
      ResponsiveTextRowComponent shareDeadlineTimeField,
      ResponsiveTextRowComponent shareDepositNumberField,
      LinearLayout shareLayout,
      ResponsiveTextRowComponent shareSayadIdField,
      ResponsiveTextRowComponent shareSerialNumberField,
      ResponsiveTextRowComponent shareSeriesNumberField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inquiryStateRevokeButton = inquiryStateRevokeButton;
    this.amountField = amountField;
    this.chequeMediaField = chequeMediaField;
    this.chequeTypeField = chequeTypeField;
    this.deadlineTimeField = deadlineTimeField;
    this.depositNumberField = depositNumberField;
    this.sayadIdField = sayadIdField;
    this.serialNumberField = serialNumberField;
    this.seriesNumberField = seriesNumberField;
    this.shareAmountField = shareAmountField;
    this.shareChequeMediaField = shareChequeMediaField;
    this.shareChequeTypeField = shareChequeTypeField;
    this.shareDeadlineTimeField = shareDeadlineTimeField;
    this.shareDepositNumberField = shareDepositNumberField;
    this.shareLayout = shareLayout;
    this.shareSayadIdField = shareSayadIdField;
    this.shareSerialNumberField = shareSerialNumberField;
    this.shareSeriesNumberField = shareSeriesNumberField;
  }

  @NonNull
  public static FragmentDetailRevokeDigitalChequeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDetailRevokeDigitalChequeBinding>inflateInternal(inflater, R.layout.fragment_detail_revoke_digital_cheque, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDetailRevokeDigitalChequeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the new tree detached, and its root layout
    // parameters are not resolved against any parent.
    return ViewDataBinding.<FragmentDetailRevokeDigitalChequeBinding>inflateInternal(inflater, R.layout.fragment_detail_revoke_digital_cheque, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is passed to the base bind, so the view should be the root inflated from
   * fragment_detail_revoke_digital_cheque.
   */
  public static FragmentDetailRevokeDigitalChequeBinding bind(@NonNull View view) {
    return (FragmentDetailRevokeDigitalChequeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_detail_revoke_digital_cheque);
  }
}
