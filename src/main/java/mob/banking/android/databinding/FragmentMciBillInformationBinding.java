package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentMciBillInformationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardComponent;

  @NonNull
  public final TextView depositComponent;

  @NonNull
  public final View divider;

  @NonNull
  public final Button inquiryBillBtn;

  @NonNull
  public final FrameLayout viewMobileInput;

  protected FragmentMciBillInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardComponent,
      TextView depositComponent,
      View divider,
      Button inquiryBillBtn,
      FrameLayout viewMobileInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardComponent = cardComponent;
    this.depositComponent = depositComponent;
    this.divider = divider;
    this.inquiryBillBtn = inquiryBillBtn;
    this.viewMobileInput = viewMobileInput;
  }

  @NonNull
  public static FragmentMciBillInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentMciBillInformationBinding>inflateInternal(inflater, R.layout.fragment_mci_bill_information, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMciBillInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentMciBillInformationBinding>inflateInternal(inflater, R.layout.fragment_mci_bill_information, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMciBillInformationBinding bind(@NonNull View view) {
    return (FragmentMciBillInformationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_mci_bill_information);
  }
}
