package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentRegisterPromissoryPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ViewButtonWithProgressBinding okButton;

  @NonNull
  public final Button backButton;

  @NonNull
  public final RelativeLayout layoutAddressReceiver;

  @NonNull
  public final RelativeLayout layoutAddressSender;

  @NonNull
  public final RelativeLayout layoutAmount;

  @NonNull
  public final LinearLayout layoutConfirm;

  @NonNull
  public final RelativeLayout layoutDescription;

  @NonNull
  public final LinearLayout layoutDueDate;

  @NonNull
  public final RelativeLayout layoutFullNameSender;

  @NonNull
  public final RelativeLayout layoutIssueDate;

  @NonNull
  public final RelativeLayout layoutNationalCodeReceiver;

  @NonNull
  public final RelativeLayout layoutNationalCodeSender;

  @NonNull
  public final RelativeLayout layoutPhoneReceiver;

  @NonNull
  public final RelativeLayout layoutPhoneSender;

  @NonNull
  public final RelativeLayout layoutPromissoryId;

  @NonNull
  public final LinearLayout promissoryWizard;

  @NonNull
  public final CheckBox saveCheckBox;

  @Bindable
  protected Object mPromissoryModel;

  protected FragmentRegisterPromissoryPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding okButton,
      Button backButton,
      RelativeLayout layoutAddressReceiver,
      RelativeLayout layoutAddressSender,
      RelativeLayout layoutAmount,
      LinearLayout layoutConfirm,
      RelativeLayout layoutDescription,
      LinearLayout layoutDueDate,
      RelativeLayout layoutFullNameSender,
      RelativeLayout layoutIssueDate,
      RelativeLayout layoutNationalCodeReceiver,
      RelativeLayout layoutNationalCodeSender,
      RelativeLayout layoutPhoneReceiver,
      RelativeLayout layoutPhoneSender,
      RelativeLayout layoutPromissoryId,
      LinearLayout promissoryWizard,
      CheckBox saveCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.okButton = okButton;
    this.backButton = backButton;
    this.layoutAddressReceiver = layoutAddressReceiver;
    this.layoutAddressSender = layoutAddressSender;
    this.layoutAmount = layoutAmount;
    this.layoutConfirm = layoutConfirm;
    this.layoutDescription = layoutDescription;
    this.layoutDueDate = layoutDueDate;
    this.layoutFullNameSender = layoutFullNameSender;
    this.layoutIssueDate = layoutIssueDate;
    this.layoutNationalCodeReceiver = layoutNationalCodeReceiver;
    this.layoutNationalCodeSender = layoutNationalCodeSender;
    this.layoutPhoneReceiver = layoutPhoneReceiver;
    this.layoutPhoneSender = layoutPhoneSender;
    this.layoutPromissoryId = layoutPromissoryId;
    this.promissoryWizard = promissoryWizard;
    this.saveCheckBox = saveCheckBox;
  }

  public abstract void setPromissoryModel(@Nullable Object promissoryModel);

  @Nullable
  public Object getPromissoryModel() {
    return mPromissoryModel;
  }

  @NonNull
  public static FragmentRegisterPromissoryPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentRegisterPromissoryPreviewBinding>inflateInternal(inflater, R.layout.fragment_register_promissory_preview, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegisterPromissoryPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentRegisterPromissoryPreviewBinding>inflateInternal(inflater, R.layout.fragment_register_promissory_preview, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRegisterPromissoryPreviewBinding bind(@NonNull View view) {
    return (FragmentRegisterPromissoryPreviewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_register_promissory_preview);
  }
}
