package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import mob.banking.android.R;

public abstract class FragmentDigitalChequeIssueInformationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerViewReceivers;

  @NonNull
  public final RecyclerView recyclerViewSigners;

  protected FragmentDigitalChequeIssueInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout,
      RecyclerView recyclerViewReceivers,
      RecyclerView recyclerViewSigners) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.recyclerViewReceivers = recyclerViewReceivers;
    this.recyclerViewSigners = recyclerViewSigners;
  }

  @NonNull
  public static FragmentDigitalChequeIssueInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDigitalChequeIssueInformationBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_issue_information, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDigitalChequeIssueInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDigitalChequeIssueInformationBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_issue_information, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDigitalChequeIssueInformationBinding bind(@NonNull View view) {
    return (FragmentDigitalChequeIssueInformationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_digital_cheque_issue_information);
  }
}
