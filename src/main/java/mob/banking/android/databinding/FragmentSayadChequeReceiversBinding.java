/*
 * Exposes typed references to eleven views of the fragment_sayad_cheque_receivers layout, plus
 * static factories that inflate or bind it. Ten are ordinary widgets: buttons, an auto-complete
 * text field, a progress bar, an InputRowComponent, two LinearLayouts and a RecyclerView.
 * buttonContinue is the binding of an included progress-button layout rather than a view. The
 * constructor's parameters follow the slot order of the concrete class rather than alphabetical
 * order, so slots 1 to 11 are cast straight into this sequence.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import mobile.banking.view.InputRowComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentSayadChequeReceiversBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonIdTypeName;

  @NonNull
  public final TextView textIdCodeTitle;

  /**
   * An AutoCompleteTextView shows suggestions only once an adapter is attached to it.
   */
  @NonNull
  public final AutoCompleteTextView editTextIdCode;

  @NonNull
  public final LinearLayout layoutShahabId;

  @NonNull
  public final Button inquiryButton;

  @NonNull
  public final ProgressBar inquiryProgress;

  @NonNull
  public final InputRowComponent layoutName;

  @NonNull
  public final Button layoutAdd;

  @NonNull
  public final LinearLayout layoutBottomInfo;

  @NonNull
  public final RecyclerView recyclerViewItems;

  /**
   * A nested binding for the included progress button; its inner views are reached through this
   * object, and the concrete class keeps its invalidation, lifecycle and rebinds in step.
   */
  @NonNull
  public final ViewButtonWithProgressBinding buttonContinue;

  protected FragmentSayadChequeReceiversBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonIdTypeName,
      TextView textIdCodeTitle,
      AutoCompleteTextView editTextIdCode,
      LinearLayout layoutShahabId,
      Button inquiryButton,
      ProgressBar inquiryProgress,
      InputRowComponent layoutName,
      Button layoutAdd,
      LinearLayout layoutBottomInfo,
      RecyclerView recyclerViewItems,
      ViewButtonWithProgressBinding buttonContinue) {
    // The local field count tells the base class how many observable fields this binding may
    // watch; the concrete class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonIdTypeName = buttonIdTypeName;
    this.textIdCodeTitle = textIdCodeTitle;
    this.editTextIdCode = editTextIdCode;
    this.layoutShahabId = layoutShahabId;
    this.inquiryButton = inquiryButton;
    this.inquiryProgress = inquiryProgress;
    this.layoutName = layoutName;
    this.layoutAdd = layoutAdd;
    this.layoutBottomInfo = layoutBottomInfo;
    this.recyclerViewItems = recyclerViewItems;
    this.buttonContinue = buttonContinue;
  }

  @NonNull
  public static FragmentSayadChequeReceiversBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSayadChequeReceiversBinding>inflateInternal(inflater, R.layout.fragment_sayad_cheque_receivers, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSayadChequeReceiversBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no parent layout parameters until it
    // is added to a container.
    return ViewDataBinding.<FragmentSayadChequeReceiversBinding>inflateInternal(inflater, R.layout.fragment_sayad_cheque_receivers, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSayadChequeReceiversBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from fragment_sayad_cheque_receivers.
    return (FragmentSayadChequeReceiversBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_sayad_cheque_receivers);
  }
}
