/*
 * Gives typed access to nineteen views of the fragment_register_promissory_preview layout plus a
 * nested ViewButtonWithProgressBinding for an included layout. It also holds one bindable
 * variable, the promissory model. A caller creates the binding through inflate or bind and then
 * assigns the model with setPromissoryModel. The concrete subclass stores the model and copies
 * values from it into the rows on the next binding pass. The model is typed as Object, so any
 * value can be stored, and what appears depends on what the subclass recognises.
 */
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
  /**
   * This is a binding of its own rather than a view. The subclass forwards invalidation, lifecycle
   * and binding passes to it.
   */
  @NonNull
  public final ViewButtonWithProgressBinding okButton;

  @NonNull
  public final Button backButton;

  @NonNull
  public final mobile.banking.view.ResponsiveTextRowComponent layoutAddressReceiver;

  @NonNull
  public final mobile.banking.view.ResponsiveTextRowComponent layoutAddressSender;

  @NonNull
  public final mobile.banking.view.ResponsiveTextRowComponent layoutAmount;

  /**
   * A plain LinearLayout rather than a row component. Nothing in the shown binding pass writes to
   * this field or to layoutDueDate.
   */
  @NonNull
  public final LinearLayout layoutConfirm;

  @NonNull
  public final mobile.banking.view.ResponsiveTextRowComponent layoutDescription;

  @NonNull
  public final LinearLayout layoutDueDate;

  @NonNull
  public final mobile.banking.view.ResponsiveTextRowComponent layoutFullNameSender;

  @NonNull
  public final mobile.banking.view.ResponsiveTextRowComponent layoutIssueDate;

  @NonNull
  public final mobile.banking.view.ResponsiveTextRowComponent layoutNationalCodeReceiver;

  @NonNull
  public final mobile.banking.view.ResponsiveTextRowComponent layoutNationalCodeSender;

  @NonNull
  public final mobile.banking.view.ResponsiveTextRowComponent layoutPhoneReceiver;

  @NonNull
  public final mobile.banking.view.ResponsiveTextRowComponent layoutPhoneSender;

  @NonNull
  public final mobile.banking.view.ResponsiveTextRowComponent layoutPromissoryId;

  @NonNull
  public final mobile.banking.view.LevelNavigationLayout promissoryWizard;

  @NonNull
  public final CheckBox saveCheckBox;

  @NonNull
  public final android.widget.ImageView importerIcon;

  @NonNull
  public final android.widget.TextView importerTitle;

  @NonNull
  public final mobile.banking.view.ResponsiveTextRowComponent layoutFullNameReceiver;

  /**
   * Marked Bindable so notifyPropertyChanged can report changes to it. In the shown subclass,
   * setPromissoryModel writes it, and it is null until that setter is called.
   */
  @Bindable
  protected Object mPromissoryModel;

  /**
   * Many arguments share the ResponsiveTextRowComponent type, so a wrong order would still compile
   * but show values in the wrong rows. The order must match the subclass's slot casts.
   */
  protected FragmentRegisterPromissoryPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding okButton,
      Button backButton,
      mobile.banking.view.ResponsiveTextRowComponent layoutAddressReceiver,
      mobile.banking.view.ResponsiveTextRowComponent layoutAddressSender,
      mobile.banking.view.ResponsiveTextRowComponent layoutAmount,
      LinearLayout layoutConfirm,
      mobile.banking.view.ResponsiveTextRowComponent layoutDescription,
      LinearLayout layoutDueDate,
      mobile.banking.view.ResponsiveTextRowComponent layoutFullNameSender,
      mobile.banking.view.ResponsiveTextRowComponent layoutIssueDate,
      mobile.banking.view.ResponsiveTextRowComponent layoutNationalCodeReceiver,
      mobile.banking.view.ResponsiveTextRowComponent layoutNationalCodeSender,
      mobile.banking.view.ResponsiveTextRowComponent layoutPhoneReceiver,
      mobile.banking.view.ResponsiveTextRowComponent layoutPhoneSender,
      mobile.banking.view.ResponsiveTextRowComponent layoutPromissoryId,
      mobile.banking.view.LevelNavigationLayout promissoryWizard,
      CheckBox saveCheckBox,
      android.widget.ImageView importerIcon,
      android.widget.TextView importerTitle,
      mobile.banking.view.ResponsiveTextRowComponent layoutFullNameReceiver) {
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
    this.importerIcon = importerIcon;
    this.importerTitle = importerTitle;
    this.layoutFullNameReceiver = layoutFullNameReceiver;
  }

  /**
   * Abstract so the concrete subclass can also set its dirty bit and schedule a rebind when the
   * model changes.
   */
  public abstract void setPromissoryModel(@Nullable Object promissoryModel);

  @Nullable
  public Object getPromissoryModel() {
    return mPromissoryModel;
  }

  @NonNull
  public static FragmentRegisterPromissoryPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters.
    return ViewDataBinding.<FragmentRegisterPromissoryPreviewBinding>inflateInternal(inflater, R.layout.fragment_register_promissory_preview, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegisterPromissoryPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return ViewDataBinding.<FragmentRegisterPromissoryPreviewBinding>inflateInternal(inflater, R.layout.fragment_register_promissory_preview, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRegisterPromissoryPreviewBinding bind(@NonNull View view) {
    // The view must come from this layout for the cast to hold.
    return (FragmentRegisterPromissoryPreviewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_register_promissory_preview);
  }
}
