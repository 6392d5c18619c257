/*
 * Declares the typed binding for a receiver row: a delete icon plus text views for name, id title,
 * id code and shahab id, filled from a SayadItemParentReceiverViewModel. The concrete subclass
 * supplies setViewModel and the views; getViewModel just returns the last model stored. The static
 * inflate and bind helpers tie the type to layout_sayad_receiver_row and the default
 * DataBindingComponent.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class LayoutSayadReceiverRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView layoutDelete;

  @NonNull
  public final TextView textIdCode;

  @NonNull
  public final TextView textIdTitle;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textShahabId;

  /**
   * Holds the current model; it stays null until setViewModel is called, and the subclass then
   * skips filling the text views.
   */
  @androidx.databinding.Bindable
  protected mobile.banking.viewmodel.SayadItemParentReceiverViewModel mViewModel;

  /**
   * The implementation stores the model, marks the binding dirty and requests a rebind rather than
   * updating views at once.
   */
  public abstract void setViewModel(@Nullable mobile.banking.viewmodel.SayadItemParentReceiverViewModel viewModel);

  @Nullable
  public mobile.banking.viewmodel.SayadItemParentReceiverViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Receives views already found by the subclass, in the order delete icon, id code, id title,
   * name, shahab id; swapping two arguments of the same type would not be caught by the compiler.
   */
  protected LayoutSayadReceiverRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView layoutDelete,
      TextView textIdCode,
      TextView textIdTitle,
      TextView textName,
      TextView textShahabId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDelete = layoutDelete;
    this.textIdCode = textIdCode;
    this.textIdTitle = textIdTitle;
    this.textName = textName;
    this.textShahabId = textShahabId;
  }

  @NonNull
  public static LayoutSayadReceiverRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates layout_sayad_receiver_row; when attachToRoot is false, root only supplies layout
    // parameters.
    return ViewDataBinding.<LayoutSayadReceiverRowBinding>inflateInternal(inflater, R.layout.layout_sayad_receiver_row, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSayadReceiverRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The view returned has no parent; the caller must add it, for example as a list row.
    return ViewDataBinding.<LayoutSayadReceiverRowBinding>inflateInternal(inflater, R.layout.layout_sayad_receiver_row, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSayadReceiverRowBinding bind(@NonNull View view) {
    // Reuses an existing view of this layout and casts the binding found for it to this type.
    return (LayoutSayadReceiverRowBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_sayad_receiver_row);
  }
}
