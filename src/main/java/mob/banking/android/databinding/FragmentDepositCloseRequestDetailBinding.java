package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentDepositCloseRequestDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView branchNameField;

  @NonNull
  public final TextView commentField;

  @NonNull
  public final TextView dateRequestField;

  @NonNull
  public final TextView dateStateField;

  @NonNull
  public final TextView depositNumberField;

  @NonNull
  public final TextView destinationDepositNumberField;

  @NonNull
  public final RelativeLayout stateField;

  @NonNull
  public final TextView systemField;

  @NonNull
  public final TextView typeCloseDepositField;

  protected FragmentDepositCloseRequestDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView branchNameField,
      TextView commentField,
      TextView dateRequestField,
      TextView dateStateField,
      TextView depositNumberField,
      TextView destinationDepositNumberField,
      RelativeLayout stateField,
      TextView systemField,
      TextView typeCloseDepositField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.branchNameField = branchNameField;
    this.commentField = commentField;
    this.dateRequestField = dateRequestField;
    this.dateStateField = dateStateField;
    this.depositNumberField = depositNumberField;
    this.destinationDepositNumberField = destinationDepositNumberField;
    this.stateField = stateField;
    this.systemField = systemField;
    this.typeCloseDepositField = typeCloseDepositField;
  }

  @NonNull
  public static FragmentDepositCloseRequestDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDepositCloseRequestDetailBinding>inflateInternal(inflater, R.layout.fragment_deposit_close_request_detail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDepositCloseRequestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDepositCloseRequestDetailBinding>inflateInternal(inflater, R.layout.fragment_deposit_close_request_detail, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDepositCloseRequestDetailBinding bind(@NonNull View view) {
    return (FragmentDepositCloseRequestDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_deposit_close_request_detail);
  }
}
