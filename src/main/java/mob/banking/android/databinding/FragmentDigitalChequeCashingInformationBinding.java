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

public abstract class FragmentDigitalChequeCashingInformationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerViewReceivers;

  @NonNull
  public final RecyclerView recyclerViewSigners;

  protected FragmentDigitalChequeCashingInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout,
      RecyclerView recyclerViewReceivers,
      RecyclerView recyclerViewSigners) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.recyclerViewReceivers = recyclerViewReceivers;
    this.recyclerViewSigners = recyclerViewSigners;
  }

  @NonNull
  public static FragmentDigitalChequeCashingInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDigitalChequeCashingInformationBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_cashing_information, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDigitalChequeCashingInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDigitalChequeCashingInformationBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_cashing_information, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDigitalChequeCashingInformationBinding bind(@NonNull View view) {
    return (FragmentDigitalChequeCashingInformationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_digital_cheque_cashing_information);
  }
}
