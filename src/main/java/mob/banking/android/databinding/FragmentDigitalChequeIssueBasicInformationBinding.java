package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentDigitalChequeIssueBasicInformationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout depositSourceLayout;

  @NonNull
  public final LinearLayout dueLayout;

  @NonNull
  public final Button okButton;

  @NonNull
  public final LinearLayout reasonLayout;

  @NonNull
  public final TextView selectSayadId;

  @NonNull
  public final LinearLayout shebaLayout;

  protected FragmentDigitalChequeIssueBasicInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout depositSourceLayout,
      LinearLayout dueLayout,
      Button okButton,
      LinearLayout reasonLayout,
      TextView selectSayadId,
      LinearLayout shebaLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.depositSourceLayout = depositSourceLayout;
    this.dueLayout = dueLayout;
    this.okButton = okButton;
    this.reasonLayout = reasonLayout;
    this.selectSayadId = selectSayadId;
    this.shebaLayout = shebaLayout;
  }

  @NonNull
  public static FragmentDigitalChequeIssueBasicInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDigitalChequeIssueBasicInformationBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_issue_basic_information, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDigitalChequeIssueBasicInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDigitalChequeIssueBasicInformationBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_issue_basic_information, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDigitalChequeIssueBasicInformationBinding bind(@NonNull View view) {
    return (FragmentDigitalChequeIssueBasicInformationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_digital_cheque_issue_basic_information);
  }
}
