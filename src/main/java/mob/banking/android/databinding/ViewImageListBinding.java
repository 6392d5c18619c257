/*
 * Holds typed references to the three ViewFlipper views of the image-list layout. It also offers
 * static helpers that inflate R.layout.view_image_list or bind an existing view through the
 * default DataBindingComponent. Callers reach the flippers through the public final fields instead
 * of looking them up by id.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewImageListBinding extends ViewDataBinding {
  @NonNull
  public final ViewFlipper first;

  @NonNull
  public final ViewFlipper last;

  @NonNull
  public final ViewFlipper second;

  /**
   * Parameters come in alphabetical field order: first, last, second. A subclass must pass its
   * casts in this same order, or two flippers end up in each other's fields while the code still
   * compiles.
   */
  protected ViewImageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewFlipper first,
      ViewFlipper last,
      ViewFlipper second) {
    super(_bindingComponent, _root, _localFieldCount);
    this.first = first;
    this.last = last;
    this.second = second;
  }

  @NonNull
  public static ViewImageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewImageListBinding>inflateInternal(inflater, R.layout.view_image_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewImageListBinding>inflateInternal(inflater, R.layout.view_image_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewImageListBinding bind(@NonNull View view) {
    return (ViewImageListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_image_list);
  }
}
