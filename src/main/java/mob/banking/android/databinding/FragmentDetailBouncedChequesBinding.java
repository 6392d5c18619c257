package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentDetailBouncedChequesBinding extends ViewDataBinding {
  @NonNull
  public final TextView bouncedAmountField;

  @NonNull
  public final TextView bouncedBranchNameField;

  @NonNull
  public final TextView bouncedDateField;

  @NonNull
  public final TextView bouncedReasonField;

  @NonNull
  public final TextView branchCodeBouncedField;

  @NonNull
  public final TextView channelKindField;

  @NonNull
  public final TextView chequeAmountField;

  @NonNull
  public final TextView chequeDueField;

  @NonNull
  public final TextView ibanNumberField;

  @NonNull
  public final TextView originBranchNameField;

  @NonNull
  public final TextView sayadIdField;

  @NonNull
  public final TextView serialNumberField;

  protected FragmentDetailBouncedChequesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bouncedAmountField,
      TextView bouncedBranchNameField,
      TextView bouncedDateField,
      TextView bouncedReasonField,
      TextView branchCodeBouncedField,
      TextView channelKindField,
      TextView chequeAmountField,
      TextView chequeDueField,
      TextView ibanNumberField,
      TextView originBranchNameField,
      TextView sayadIdField,
      TextView serialNumberField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bouncedAmountField = bouncedAmountField;
    this.bouncedBranchNameField = bouncedBranchNameField;
    this.bouncedDateField = bouncedDateField;
    this.bouncedReasonField = bouncedReasonField;
    this.branchCodeBouncedField = branchCodeBouncedField;
    this.channelKindField = channelKindField;
    this.chequeAmountField = chequeAmountField;
    this.chequeDueField = chequeDueField;
    this.ibanNumberField = ibanNumberField;
    this.originBranchNameField = originBranchNameField;
    this.sayadIdField = sayadIdField;
    this.serialNumberField = serialNumberField;
  }

  @NonNull
  public static FragmentDetailBouncedChequesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDetailBouncedChequesBinding>inflateInternal(inflater, R.layout.fragment_detail_bounced_cheques, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDetailBouncedChequesBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDetailBouncedChequesBinding>inflateInternal(inflater, R.layout.fragment_detail_bounced_cheques, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDetailBouncedChequesBinding bind(@NonNull View view) {
    return (FragmentDetailBouncedChequesBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_detail_bounced_cheques);
  }
}
