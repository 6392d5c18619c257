/*
 * Holds five typed views of R.layout.layout_sayad_preview_receiver_row and a bindable
 * SayadItemParentReceiverViewModel variable, and gives static factories to inflate the layout or
 * bind an existing tree. Subclasses implement setViewModel, and the field it fills is read back
 * through getViewModel. Each factory passes the default DataBindingComponent to ViewDataBinding
 * and casts the result to this abstract type.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class LayoutSayadPreviewReceiverRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView textIdCode;

  @NonNull
  public final TextView textIdTitle;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textShahabId;

  @NonNull
  public final View viewSeparator;

  /**
   * Stays null until setViewModel is called, and getViewModel returns it as it is, so callers must
   * handle null.
   */
  @androidx.databinding.Bindable
  protected mobile.banking.viewmodel.SayadItemParentReceiverViewModel mViewModel;

  /**
   * Implemented by the subclass, which stores the model and schedules a rebind so the text views
   * follow it.
   */
  public abstract void setViewModel(@Nullable mobile.banking.viewmodel.SayadItemParentReceiverViewModel viewModel);

  @Nullable
  public mobile.banking.viewmodel.SayadItemParentReceiverViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The arguments follow the order the subclass reads them from slots 1 to 5. The four TextViews
   * share a type, so swapping two still compiles but points each field at the wrong view.
   */
  protected LayoutSayadPreviewReceiverRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textIdCode,
      TextView textIdTitle,
      TextView textName,
      TextView textShahabId,
      View viewSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textIdCode = textIdCode;
    this.textIdTitle = textIdTitle;
    this.textName = textName;
    this.textShahabId = textShahabId;
    this.viewSeparator = viewSeparator;
  }

  @NonNull
  public static LayoutSayadPreviewReceiverRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the tree is added to root. When it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutSayadPreviewReceiverRowBinding>inflateInternal(inflater, R.layout.layout_sayad_preview_receiver_row, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSayadPreviewReceiverRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the tree is returned detached.
    return ViewDataBinding.<LayoutSayadPreviewReceiverRowBinding>inflateInternal(inflater, R.layout.layout_sayad_preview_receiver_row, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSayadPreviewReceiverRowBinding bind(@NonNull View view) {
    // The view should be the root of an inflated layout_sayad_preview_receiver_row tree, because
    // the result is cast to this type.
    return (LayoutSayadPreviewReceiverRowBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_sayad_preview_receiver_row);
  }
}
