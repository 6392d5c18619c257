/*
 * Exposes the views of the fragment_digital_cheque_cashing_information layout. These are a content
 * section with receiver and signer lists and a different-bank warning, a button row, two included
 * progress buttons with nested bindings, and a share section with its own signer and receiver
 * lists. The inflate overloads create the tree from the layout with the default binding component,
 * and bind attaches to a tree already inflated. The protected constructor sets every field once.
 * It assigns them in a different order from its parameters, but each parameter still lands in its
 * same-named field.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Button;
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

  @NonNull
  public final TextView differentBankWarning;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button buttonCorrection;

  /**
   * This is an included layout's binding, not a View, and its views are reached through its own
   * fields. In the layout it sits inside buttonLayout.
   */
  @NonNull
  public final ViewButtonWithProgressBinding okLayout;

  /**
   * Also an included binding, but this one is included directly at the root level of the layout.
   */
  @NonNull
  public final ViewButtonWithProgressBinding inquiryButton;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final LinearLayout contentLayoutShare;

  @NonNull
  public final RecyclerView recyclerViewSignersShare;

  @NonNull
  public final RecyclerView receiverViewRecyclerShare;

  /**
   * Twelve views follow the three base arguments. Their order must match the subclass's casts from
   * bindings index 1 to 12, or a view would land in the wrong field.
   */
  protected FragmentDigitalChequeCashingInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout,
      RecyclerView recyclerViewReceivers,
      RecyclerView recyclerViewSigners,
      TextView differentBankWarning,
      LinearLayout buttonLayout,
      Button buttonCorrection,
      ViewButtonWithProgressBinding okLayout,
      ViewButtonWithProgressBinding inquiryButton,
      LinearLayout shareLayout,
      LinearLayout contentLayoutShare,
      RecyclerView recyclerViewSignersShare,
      RecyclerView receiverViewRecyclerShare) {
    // The base constructor has to run before any field is set. No argument is checked for null.
    super(_bindingComponent, _root, _localFieldCount);
    this.receiverViewRecyclerShare = receiverViewRecyclerShare;
    this.recyclerViewSignersShare = recyclerViewSignersShare;
    this.contentLayoutShare = contentLayoutShare;
    this.shareLayout = shareLayout;
    this.inquiryButton = inquiryButton;
    this.okLayout = okLayout;
    this.buttonCorrection = buttonCorrection;
    this.buttonLayout = buttonLayout;
    this.differentBankWarning = differentBankWarning;
    this.contentLayout = contentLayout;
    this.recyclerViewReceivers = recyclerViewReceivers;
    this.recyclerViewSigners = recyclerViewSigners;
  }

  /**
   * With attachToRoot false, root only provides layout parameters and the tree stays detached.
   */
  @NonNull
  public static FragmentDigitalChequeCashingInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDigitalChequeCashingInformationBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_cashing_information, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as passing a null parent and false.
   */
  @NonNull
  public static FragmentDigitalChequeCashingInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDigitalChequeCashingInformationBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_cashing_information, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from fragment_digital_cheque_cashing_information.
   */
  public static FragmentDigitalChequeCashingInformationBinding bind(@NonNull View view) {
    return (FragmentDigitalChequeCashingInformationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_digital_cheque_cashing_information);
  }
}
