package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewChequeAcceptBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutAgentName;

  @NonNull
  public final RelativeLayout layoutAgentNationalCode;

  @NonNull
  public final RelativeLayout layoutAmount;

  @NonNull
  public final RelativeLayout layoutBankName;

  @NonNull
  public final RelativeLayout layoutDescription;

  @NonNull
  public final RelativeLayout layoutDueDate;

  @NonNull
  public final RelativeLayout layoutStatus;

  @Bindable
  protected Object mInformation;

  protected ViewChequeAcceptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutAgentName,
      RelativeLayout layoutAgentNationalCode,
      RelativeLayout layoutAmount,
      RelativeLayout layoutBankName,
      RelativeLayout layoutDescription,
      RelativeLayout layoutDueDate,
      RelativeLayout layoutStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAgentName = layoutAgentName;
    this.layoutAgentNationalCode = layoutAgentNationalCode;
    this.layoutAmount = layoutAmount;
    this.layoutBankName = layoutBankName;
    this.layoutDescription = layoutDescription;
    this.layoutDueDate = layoutDueDate;
    this.layoutStatus = layoutStatus;
  }

  public abstract void setInformation(@Nullable Object information);

  @Nullable
  public Object getInformation() {
    return mInformation;
  }

  @NonNull
  public static ViewChequeAcceptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewChequeAcceptBinding>inflateInternal(inflater, R.layout.view_cheque_accept, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewChequeAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewChequeAcceptBinding>inflateInternal(inflater, R.layout.view_cheque_accept, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewChequeAcceptBinding bind(@NonNull View view) {
    return (ViewChequeAcceptBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_cheque_accept);
  }
}
