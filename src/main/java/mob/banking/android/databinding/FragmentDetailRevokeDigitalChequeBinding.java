package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentDetailRevokeDigitalChequeBinding extends ViewDataBinding {
  @NonNull
  public final ViewButtonWithProgressBinding inquiryStateRevokeButton;

  @NonNull
  public final RelativeLayout amountField;

  @NonNull
  public final RelativeLayout chequeMediaField;

  @NonNull
  public final RelativeLayout chequeTypeField;

  @NonNull
  public final RelativeLayout deadlineTimeField;

  @NonNull
  public final RelativeLayout depositNumberField;

  @NonNull
  public final RelativeLayout sayadIdField;

  @NonNull
  public final RelativeLayout serialNumberField;

  @NonNull
  public final RelativeLayout seriesNumberField;

  @NonNull
  public final RelativeLayout shareAmountField;

  @NonNull
  public final RelativeLayout shareChequeMediaField;

  @NonNull
  public final RelativeLayout shareChequeTypeField;

  @NonNull
  public final RelativeLayout shareDeadlineTimeField;

  @NonNull
  public final RelativeLayout shareDepositNumberField;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final RelativeLayout shareSayadIdField;

  @NonNull
  public final RelativeLayout shareSerialNumberField;

  @NonNull
  public final RelativeLayout shareSeriesNumberField;

  protected FragmentDetailRevokeDigitalChequeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding inquiryStateRevokeButton,
      RelativeLayout amountField,
      RelativeLayout chequeMediaField,
      RelativeLayout chequeTypeField,
      RelativeLayout deadlineTimeField,
      RelativeLayout depositNumberField,
      RelativeLayout sayadIdField,
      RelativeLayout serialNumberField,
      RelativeLayout seriesNumberField,
      RelativeLayout shareAmountField,
      RelativeLayout shareChequeMediaField,
      RelativeLayout shareChequeTypeField,
      RelativeLayout shareDeadlineTimeField,
      RelativeLayout shareDepositNumberField,
      LinearLayout shareLayout,
      RelativeLayout shareSayadIdField,
      RelativeLayout shareSerialNumberField,
      RelativeLayout shareSeriesNumberField) {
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
    return ViewDataBinding.<FragmentDetailRevokeDigitalChequeBinding>inflateInternal(inflater, R.layout.fragment_detail_revoke_digital_cheque, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDetailRevokeDigitalChequeBinding bind(@NonNull View view) {
    return (FragmentDetailRevokeDigitalChequeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_detail_revoke_digital_cheque);
  }
}
