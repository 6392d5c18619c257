/*
 * Exposes eight views of R.layout.layout_promissory_info as public final fields: two ImageViews,
 * two TextViews, two LinearLayouts and two plain Views. It also gives static factories that
 * inflate the layout or bind an already inflated tree. Every factory passes the default
 * DataBindingComponent to ViewDataBinding and returns the binding as this abstract type.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class LayoutPromissoryInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView count;

  /**
   * Typed as a plain View, so callers can only use View methods on it whatever widget the layout
   * places here.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final LinearLayout placeHolder;

  @NonNull
  public final View verticalDivider;

  /**
   * The arguments arrive in the order the subclass reads them from binding slots 1 to 8. Two of
   * the same type, such as headerLayout and placeHolder, could be swapped and still compile, but
   * each field would then point at the wrong view.
   */
  protected LayoutPromissoryInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow,
      TextView count,
      View divider,
      ImageView headerIcon,
      LinearLayout headerLayout,
      TextView headerTitle,
      LinearLayout placeHolder,
      View verticalDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.count = count;
    this.divider = divider;
    this.headerIcon = headerIcon;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.placeHolder = placeHolder;
    this.verticalDivider = verticalDivider;
  }

  @NonNull
  public static LayoutPromissoryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the tree is added to root. When it is false, root only resolves
    // layout parameters.
    return ViewDataBinding.<LayoutPromissoryInfoBinding>inflateInternal(inflater, R.layout.layout_promissory_info, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPromissoryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned tree is detached.
    return ViewDataBinding.<LayoutPromissoryInfoBinding>inflateInternal(inflater, R.layout.layout_promissory_info, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutPromissoryInfoBinding bind(@NonNull View view) {
    // The view should be the root of an inflated layout_promissory_info tree, since the result is
    // cast to this type.
    return (LayoutPromissoryInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_promissory_info);
  }
}
