/*
 * Exposes typed references to the register-promissory details layout, which holds two parallel
 * sets of the same views: one shown on screen and a second whose names carry a share prefix,
 * alongside the rootShare container. Each set has four PromissoryInfoView party views
 * (endorsements, exporter, guarantor, recipient) and ten ResponsiveTextRowComponent rows (amount,
 * description, due and issue dates, endorsement and guarantee states, pay-to, role, status, unique
 * number). The binding links none of these views to data, so code that fills a visible view must
 * fill its share-prefixed twin separately. The two inflate overloads and bind all resolve the same
 * layout resource through the default binding component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.view.LevelNavigationLayout;
import mobile.banking.view.PromissoryInfoView;
import mobile.banking.view.ResponsiveTextRowComponent;

public abstract class FragmentRegisterPromissoryDetailsBinding extends ViewDataBinding {
  /**
   * First of the four visible party views; each of endorsements, exporter, guarantor and recipient
   * has a share-prefixed twin declared further down.
   */
  @NonNull
  public final PromissoryInfoView endorsementsView;

  @NonNull
  public final PromissoryInfoView exporterView;

  @NonNull
  public final PromissoryInfoView guarantorView;

  /**
   * First of the ten visible detail rows; each row type here reappears below with a share prefix
   * as a separate view instance.
   */
  @NonNull
  public final ResponsiveTextRowComponent layoutAmount;

  @NonNull
  public final ResponsiveTextRowComponent layoutDescription;

  @NonNull
  public final ResponsiveTextRowComponent layoutDueDate;

  @NonNull
  public final ResponsiveTextRowComponent layoutEndorsementState;

  @NonNull
  public final ResponsiveTextRowComponent layoutGuaranteeState;

  @NonNull
  public final ResponsiveTextRowComponent layoutIssueDate;

  @NonNull
  public final ResponsiveTextRowComponent layoutPayTo;

  @NonNull
  public final ResponsiveTextRowComponent layoutRole;

  @NonNull
  public final ResponsiveTextRowComponent layoutStatus;

  @NonNull
  public final ResponsiveTextRowComponent layoutUniqueNumber;

  /**
   * okButton and promissoryWizard have no share-prefixed counterpart; they exist only in the
   * visible set.
   */
  @NonNull
  public final Button okButton;

  @NonNull
  public final LevelNavigationLayout promissoryWizard;

  @NonNull
  public final PromissoryInfoView recipientView;

  /**
   * Container named for the share set; unlike the other share fields it has no unprefixed twin.
   */
  @NonNull
  public final LinearLayout rootShare;

  /**
   * Start of the share-prefixed set, which mirrors the visible views field for field, so updating
   * one view leaves its twin unchanged.
   */
  @NonNull
  public final PromissoryInfoView shareEndorsementsView;

  @NonNull
  public final PromissoryInfoView shareExporterView;

  @NonNull
  public final PromissoryInfoView shareGuarantorView;

  @NonNull
  public final ResponsiveTextRowComponent shareLayoutAmount;

  @NonNull
  public final ResponsiveTextRowComponent shareLayoutDescription;

  @NonNull
  public final ResponsiveTextRowComponent shareLayoutDueDate;

  @NonNull
  public final ResponsiveTextRowComponent shareLayoutEndorsementState;

  @NonNull
  public final ResponsiveTextRowComponent shareLayoutGuaranteeState;

  @NonNull
  public final ResponsiveTextRowComponent shareLayoutIssueDate;

  @NonNull
  public final ResponsiveTextRowComponent shareLayoutPayTo;

  @NonNull
  public final ResponsiveTextRowComponent shareLayoutRole;

  @NonNull
  public final ResponsiveTextRowComponent shareLayoutStatus;

  @NonNull
  public final ResponsiveTextRowComponent shareLayoutUniqueNumber;

  @NonNull
  public final PromissoryInfoView shareRecipientView;

  /**
   * The 31 parameters come in alphabetical order of field name, which is also the slot order the
   * subclass casts from. Most share one of two types, so a reordered pair would compile but
   * attach, for example, the due-date row to the issue-date field.
   */
  protected FragmentRegisterPromissoryDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PromissoryInfoView endorsementsView,
      PromissoryInfoView exporterView,
      PromissoryInfoView guarantorView,
      ResponsiveTextRowComponent layoutAmount,
      ResponsiveTextRowComponent layoutDescription,
      ResponsiveTextRowComponent layoutDueDate,
      ResponsiveTextRowComponent layoutEndorsementState,
      ResponsiveTextRowComponent layoutGuaranteeState,
      ResponsiveTextRowComponent layoutIssueDate,
      ResponsiveTextRowComponent layoutPayTo,
      ResponsiveTextRowComponent layoutRole,
      ResponsiveTextRowComponent layoutStatus,
      ResponsiveTextRowComponent layoutUniqueNumber,
      Button okButton,
      LevelNavigationLayout promissoryWizard,
      PromissoryInfoView recipientView,
      LinearLayout rootShare,
      PromissoryInfoView shareEndorsementsView,
      PromissoryInfoView shareExporterView,
      PromissoryInfoView shareGuarantorView,
      ResponsiveTextRowComponent shareLayoutAmount,
      ResponsiveTextRowComponent shareLayoutDescription,
      ResponsiveTextRowComponent shareLayoutDueDate,
      ResponsiveTextRowComponent shareLayoutEndorsementState,
      ResponsiveTextRowComponent shareLayoutGuaranteeState,
      ResponsiveTextRowComponent shareLayoutIssueDate,
      ResponsiveTextRowComponent shareLayoutPayTo,
      ResponsiveTextRowComponent shareLayoutRole,
      ResponsiveTextRowComponent shareLayoutStatus,
      ResponsiveTextRowComponent shareLayoutUniqueNumber,
      PromissoryInfoView shareRecipientView) {
    // _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
    // zero.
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
    this.okButton = okButton;
    this.promissoryWizard = promissoryWizard;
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
    // root supplies layout parameters; the inflated tree is attached to it only when attachToRoot
    // is true.
    return ViewDataBinding.<FragmentRegisterPromissoryDetailsBinding>inflateInternal(inflater, R.layout.fragment_register_promissory_details, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegisterPromissoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<FragmentRegisterPromissoryDetailsBinding>inflateInternal(inflater, R.layout.fragment_register_promissory_details, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRegisterPromissoryDetailsBinding bind(@NonNull View view) {
    // The cast assumes view is the root of this same layout.
    return (FragmentRegisterPromissoryDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_register_promissory_details);
  }
}
