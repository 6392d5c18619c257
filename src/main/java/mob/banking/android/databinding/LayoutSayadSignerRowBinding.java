/*
 * Declares the typed binding for a signer row: a delete icon and text views for id code and id
 * title, driven by a SayadItemParentSignerViewModel. getViewModel returns the last stored model,
 * while the subclass decides how setViewModel updates the views. The static helpers inflate or
 * bind layout_sayad_signer_row through the default DataBindingComponent and return this type.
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

public abstract class LayoutSayadSignerRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView layoutDelete;

  @NonNull
  public final TextView textIdCode;

  @NonNull
  public final TextView textIdTitle;

  /**
   * Stays null until setViewModel runs; a null model means the subclass writes nothing to the text
   * views.
   */
  @androidx.databinding.Bindable
  protected mobile.banking.viewmodel.SayadItemParentSignerViewModel mViewModel;

  /**
   * The implementation only records the model and requests a rebind; the text views change on the
   * next executeBindings pass.
   */
  public abstract void setViewModel(@Nullable mobile.banking.viewmodel.SayadItemParentSignerViewModel viewModel);

  @Nullable
  public mobile.banking.viewmodel.SayadItemParentSignerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Views arrive in the order delete icon, id code, id title, matching slots 1 to 3 in the
   * subclass.
   */
  protected LayoutSayadSignerRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView layoutDelete,
      TextView textIdCode,
      TextView textIdTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDelete = layoutDelete;
    this.textIdCode = textIdCode;
    this.textIdTitle = textIdTitle;
  }

  @NonNull
  public static LayoutSayadSignerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates layout_sayad_signer_row; root supplies layout parameters and receives the view only
    // when attachToRoot is true.
    return ViewDataBinding.<LayoutSayadSignerRowBinding>inflateInternal(inflater, R.layout.layout_sayad_signer_row, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSayadSignerRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned view is detached; the caller decides where it goes.
    return ViewDataBinding.<LayoutSayadSignerRowBinding>inflateInternal(inflater, R.layout.layout_sayad_signer_row, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSayadSignerRowBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout and casts the binding found for it.
    return (LayoutSayadSignerRowBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_sayad_signer_row);
  }
}
