/*
 * Holds two typed text views of R.layout.layout_sayad_preview_signer_row and a bindable
 * SayadItemParentSignerViewModel variable. It also gives static factories that inflate the layout
 * or bind an existing tree. setViewModel is left to subclasses, and getViewModel returns the
 * stored model, which is null until one is set. Each factory goes through ViewDataBinding with the
 * default DataBindingComponent and casts the result to this abstract type.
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

public abstract class LayoutSayadPreviewSignerRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView textIdCode;

  @NonNull
  public final TextView textIdTitle;

  /**
   * Filled only through the subclass's setViewModel. Until then it stays null, and getViewModel
   * returns it unchanged.
   */
  @androidx.databinding.Bindable
  protected mobile.banking.viewmodel.SayadItemParentSignerViewModel mViewModel;

  /**
   * A subclass decides how storing the model leads to a rebind of the text views.
   */
  public abstract void setViewModel(@Nullable mobile.banking.viewmodel.SayadItemParentSignerViewModel viewModel);

  @Nullable
  public mobile.banking.viewmodel.SayadItemParentSignerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Both views are TextViews, so passing them in the wrong order still compiles but binds each
   * field to the other view.
   */
  protected LayoutSayadPreviewSignerRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textIdCode,
      TextView textIdTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textIdCode = textIdCode;
    this.textIdTitle = textIdTitle;
  }

  @NonNull
  public static LayoutSayadPreviewSignerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the tree is added to root. When it is false, root only resolves
    // layout parameters.
    return ViewDataBinding.<LayoutSayadPreviewSignerRowBinding>inflateInternal(inflater, R.layout.layout_sayad_preview_signer_row, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSayadPreviewSignerRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment return a detached tree.
    return ViewDataBinding.<LayoutSayadPreviewSignerRowBinding>inflateInternal(inflater, R.layout.layout_sayad_preview_signer_row, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSayadPreviewSignerRowBinding bind(@NonNull View view) {
    // The view should be the root of an inflated layout_sayad_preview_signer_row tree, since the
    // result is cast to this type.
    return (LayoutSayadPreviewSignerRowBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_sayad_preview_signer_row);
  }
}
