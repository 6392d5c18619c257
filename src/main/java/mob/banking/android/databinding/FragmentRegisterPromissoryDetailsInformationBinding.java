/*
 * Declares references to the register-promissory details-information layout, where the exporter
 * info, receiver info and progress button come from included layouts and are exposed as their own
 * binding types, while the pay-to radio controls and receiver header are plain views. Code reaches
 * an included layout's inner views through the nested binding, such as the fields of okButton,
 * rather than through this class. Instances come from the inflate and bind factories, which
 * resolve the layout through the default binding component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentRegisterPromissoryDetailsInformationBinding extends ViewDataBinding {
  /**
   * Nested binding for the included exporter info layout; its inner views are fields of
   * ViewExporterInfoBinding.
   */
  @NonNull
  public final ViewExporterInfoBinding exporterView;

  /**
   * A nested binding for the included button-with-progress layout rather than a Button, so click
   * handling goes through its own views.
   */
  @NonNull
  public final ViewButtonWithProgressBinding okButton;

  /**
   * Nested binding for the included receiver info layout.
   */
  @NonNull
  public final ViewReceiverInfoBinding receiverView;

  @NonNull
  public final mobile.banking.view.LevelNavigationLayout promissoryWizard;

  @NonNull
  public final RadioButton radioPayToBank;

  @NonNull
  public final ImageView receiverIcon;

  @NonNull
  public final View receiverSeparator;

  @NonNull
  public final TextView receiverTitle;

  @NonNull
  public final LinearLayout receiverTypeLayout;

  @NonNull
  public final RadioGroup segmentPayTo;

  /**
   * The three included bindings come first, then the seven plain views, in the same order the
   * subclass reads them from its slot array. Mixing up receiverIcon and receiverSeparator or the
   * layouts would cast the wrong view.
   */
  protected FragmentRegisterPromissoryDetailsInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewExporterInfoBinding exporterView,
      ViewButtonWithProgressBinding okButton,
      ViewReceiverInfoBinding receiverView,
      mobile.banking.view.LevelNavigationLayout promissoryWizard,
      RadioButton radioPayToBank,
      ImageView receiverIcon,
      View receiverSeparator,
      TextView receiverTitle,
      LinearLayout receiverTypeLayout,
      RadioGroup segmentPayTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exporterView = exporterView;
    this.okButton = okButton;
    this.receiverView = receiverView;
    this.promissoryWizard = promissoryWizard;
    this.radioPayToBank = radioPayToBank;
    this.receiverIcon = receiverIcon;
    this.receiverSeparator = receiverSeparator;
    this.receiverTitle = receiverTitle;
    this.receiverTypeLayout = receiverTypeLayout;
    this.segmentPayTo = segmentPayTo;
  }

  @NonNull
  public static FragmentRegisterPromissoryDetailsInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout parameters; the inflated tree is attached to it only when attachToRoot
    // is true.
    return ViewDataBinding.<FragmentRegisterPromissoryDetailsInformationBinding>inflateInternal(inflater, R.layout.fragment_register_promissory_details_information, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegisterPromissoryDetailsInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<FragmentRegisterPromissoryDetailsInformationBinding>inflateInternal(inflater, R.layout.fragment_register_promissory_details_information, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRegisterPromissoryDetailsInformationBinding bind(@NonNull View view) {
    // The cast assumes view is the root of this same layout.
    return (FragmentRegisterPromissoryDetailsInformationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_register_promissory_details_information);
  }
}
