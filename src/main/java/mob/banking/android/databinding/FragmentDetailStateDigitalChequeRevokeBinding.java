package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentDetailStateDigitalChequeRevokeBinding extends ViewDataBinding {
  @NonNull
  public final TextView sayadIdField;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView shareSayadIdField;

  @NonNull
  public final LinearLayout shareStatusLayout;

  @NonNull
  public final TextView shareStatusTextview;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusTextview;

  protected FragmentDetailStateDigitalChequeRevokeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sayadIdField,
      LinearLayout shareLayout,
      TextView shareSayadIdField,
      LinearLayout shareStatusLayout,
      TextView shareStatusTextview,
      LinearLayout statusLayout,
      TextView statusTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sayadIdField = sayadIdField;
    this.shareLayout = shareLayout;
    this.shareSayadIdField = shareSayadIdField;
    this.shareStatusLayout = shareStatusLayout;
    this.shareStatusTextview = shareStatusTextview;
    this.statusLayout = statusLayout;
    this.statusTextview = statusTextview;
  }

  @NonNull
  public static FragmentDetailStateDigitalChequeRevokeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDetailStateDigitalChequeRevokeBinding>inflateInternal(inflater, R.layout.fragment_detail_state_digital_cheque_revoke, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDetailStateDigitalChequeRevokeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDetailStateDigitalChequeRevokeBinding>inflateInternal(inflater, R.layout.fragment_detail_state_digital_cheque_revoke, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDetailStateDigitalChequeRevokeBinding bind(@NonNull View view) {
    return (FragmentDetailStateDigitalChequeRevokeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_detail_state_digital_cheque_revoke);
  }
}
