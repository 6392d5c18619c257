package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentRegisterPromissoryDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout endorsementsView;

  @NonNull
  public final LinearLayout exporterView;

  @NonNull
  public final LinearLayout guarantorView;

  @NonNull
  public final LinearLayout layoutAmount;

  @NonNull
  public final LinearLayout layoutDescription;

  @NonNull
  public final RelativeLayout layoutDueDate;

  @NonNull
  public final LinearLayout layoutEndorsementState;

  @NonNull
  public final LinearLayout layoutGuaranteeState;

  @NonNull
  public final LinearLayout layoutIssueDate;

  @NonNull
  public final LinearLayout layoutPayTo;

  @NonNull
  public final LinearLayout layoutRole;

  @NonNull
  public final RelativeLayout layoutStatus;

  @NonNull
  public final LinearLayout layoutUniqueNumber;

  @NonNull
  public final LinearLayout recipientView;

  @NonNull
  public final TextView rootShare;

  @NonNull
  public final LinearLayout shareEndorsementsView;

  @NonNull
  public final LinearLayout shareExporterView;

  @NonNull
  public final LinearLayout shareGuarantorView;

  @NonNull
  public final LinearLayout shareLayoutAmount;

  @NonNull
  public final LinearLayout shareLayoutDescription;

  @NonNull
  public final LinearLayout shareLayoutDueDate;

  @NonNull
  public final LinearLayout shareLayoutEndorsementState;

  @NonNull
  public final LinearLayout shareLayoutGuaranteeState;

  @NonNull
  public final LinearLayout shareLayoutIssueDate;

  @NonNull
  public final LinearLayout shareLayoutPayTo;

  @NonNull
  public final LinearLayout shareLayoutRole;

  @NonNull
  public final RelativeLayout shareLayoutStatus;

  @NonNull
  public final LinearLayout shareLayoutUniqueNumber;

  @NonNull
  public final LinearLayout shareRecipientView;

  protected FragmentRegisterPromissoryDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout endorsementsView,
      LinearLayout exporterView,
      LinearLayout guarantorView,
      LinearLayout layoutAmount,
      LinearLayout layoutDescription,
      RelativeLayout layoutDueDate,
      LinearLayout layoutEndorsementState,
      LinearLayout layoutGuaranteeState,
      LinearLayout layoutIssueDate,
      LinearLayout layoutPayTo,
      LinearLayout layoutRole,
      RelativeLayout layoutStatus,
      LinearLayout layoutUniqueNumber,
      LinearLayout recipientView,
      TextView rootShare,
      LinearLayout shareEndorsementsView,
      LinearLayout shareExporterView,
      LinearLayout shareGuarantorView,
      LinearLayout shareLayoutAmount,
      LinearLayout shareLayoutDescription,
      LinearLayout shareLayoutDueDate,
      LinearLayout shareLayoutEndorsementState,
      LinearLayout shareLayoutGuaranteeState,
      LinearLayout shareLayoutIssueDate,
      LinearLayout shareLayoutPayTo,
      LinearLayout shareLayoutRole,
      RelativeLayout shareLayoutStatus,
      LinearLayout shareLayoutUniqueNumber,
      LinearLayout shareRecipientView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endorsementsView = endorsementsView;
    this.exporterView = exporterView;
    this.guarantorView = guarantorView;
    this.layoutAmount = layoutAmount;
    this.layoutDescription = layoutDescription;
    this.layoutDueDate = layoutDueDate;
    this.layoutEndorsementState = layoutEndorsementState;
    this.layoutGuaranteeState = layoutGuaranteeState;
    this.layoutIssueDate = layoutIssueDate;
    this.layoutPayTo = layoutPayTo;
    this.layoutRole = layoutRole;
    this.layoutStatus = layoutStatus;
    this.layoutUniqueNumber = layoutUniqueNumber;
    this.recipientView = recipientView;
    this.rootShare = rootShare;
    this.shareEndorsementsView = shareEndorsementsView;
    this.shareExporterView = shareExporterView;
    this.shareGuarantorView = shareGuarantorView;
    this.shareLayoutAmount = shareLayoutAmount;
    this.shareLayoutDescription = shareLayoutDescription;
    this.shareLayoutDueDate = shareLayoutDueDate;
    this.shareLayoutEndorsementState = shareLayoutEndorsementState;
    this.shareLayoutGuaranteeState = shareLayoutGuaranteeState;
    this.shareLayoutIssueDate = shareLayoutIssueDate;
    this.shareLayoutPayTo = shareLayoutPayTo;
    this.shareLayoutRole = shareLayoutRole;
    this.shareLayoutStatus = shareLayoutStatus;
    this.shareLayoutUniqueNumber = shareLayoutUniqueNumber;
    this.shareRecipientView = shareRecipientView;
  }

  @NonNull
  public static FragmentRegisterPromissoryDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentRegisterPromissoryDetailsBinding>inflateInternal(inflater, R.layout.fragment_register_promissory_details, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegisterPromissoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentRegisterPromissoryDetailsBinding>inflateInternal(inflater, R.layout.fragment_register_promissory_details, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRegisterPromissoryDetailsBinding bind(@NonNull View view) {
    return (FragmentRegisterPromissoryDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_register_promissory_details);
  }
}
