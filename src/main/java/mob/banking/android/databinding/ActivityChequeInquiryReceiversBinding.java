package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityChequeInquiryReceiversBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonExpireDate;

  @NonNull
  public final Button buttonIdTypeName;

  @NonNull
  public final AutoCompleteTextView editTextIdCode;

  @NonNull
  public final Button inquiryBtn;

  @NonNull
  public final LinearLayout layoutIdCode;

  @NonNull
  public final TextView textIdCodeTitle;

  @NonNull
  public final LinearLayout viewAmount;

  @Bindable
  protected Object mViewModel;

  protected ActivityChequeInquiryReceiversBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonExpireDate,
      Button buttonIdTypeName,
      AutoCompleteTextView editTextIdCode,
      Button inquiryBtn,
      LinearLayout layoutIdCode,
      TextView textIdCodeTitle,
      LinearLayout viewAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonExpireDate = buttonExpireDate;
    this.buttonIdTypeName = buttonIdTypeName;
    this.editTextIdCode = editTextIdCode;
    this.inquiryBtn = inquiryBtn;
    this.layoutIdCode = layoutIdCode;
    this.textIdCodeTitle = textIdCodeTitle;
    this.viewAmount = viewAmount;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChequeInquiryReceiversBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityChequeInquiryReceiversBinding>inflateInternal(inflater, R.layout.activity_cheque_inquiry_receivers, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChequeInquiryReceiversBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityChequeInquiryReceiversBinding>inflateInternal(inflater, R.layout.activity_cheque_inquiry_receivers, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityChequeInquiryReceiversBinding bind(@NonNull View view) {
    return (ActivityChequeInquiryReceiversBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_cheque_inquiry_receivers);
  }
}
