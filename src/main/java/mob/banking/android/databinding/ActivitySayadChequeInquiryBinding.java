package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivitySayadChequeInquiryBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonBankName;

  @NonNull
  public final TextView inquiry;

  @NonNull
  public final LinearLayout layoutIdCode;

  @Bindable
  protected Object mViewModel;

  protected ActivitySayadChequeInquiryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonBankName,
      TextView inquiry,
      LinearLayout layoutIdCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBankName = buttonBankName;
    this.inquiry = inquiry;
    this.layoutIdCode = layoutIdCode;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySayadChequeInquiryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivitySayadChequeInquiryBinding>inflateInternal(inflater, R.layout.activity_sayad_cheque_inquiry, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySayadChequeInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivitySayadChequeInquiryBinding>inflateInternal(inflater, R.layout.activity_sayad_cheque_inquiry, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySayadChequeInquiryBinding bind(@NonNull View view) {
    return (ActivitySayadChequeInquiryBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_sayad_cheque_inquiry);
  }
}
