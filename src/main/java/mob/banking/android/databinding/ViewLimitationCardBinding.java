/*
 * Exposes the limitation-card layout. It holds four nested ItemRowListBinding objects for the
 * included rows, plus the cancel and ok containers, the cancel icon and text, a separator and a
 * top TextView. The static helpers inflate R.layout.view_limitation_card or bind an existing view
 * through the default DataBindingComponent. The subclass passes every reference into the protected
 * constructor, which stores each one in a final field.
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

public abstract class ViewLimitationCardBinding extends ViewDataBinding {
  /**
   * Each row is a binding for an included layout rather than a view, so that row's own views are
   * reached through the binding's fields.
   */
  @NonNull
  public final ItemRowListBinding firstRow;

  @NonNull
  public final ItemRowListBinding fourthRow;

  @NonNull
  public final ItemRowListBinding secondRow;

  @NonNull
  public final ItemRowListBinding thirdRow;

  @NonNull
  public final ImageView cancelImageview;

  @NonNull
  public final LinearLayout cancelRelativeLayout;

  @NonNull
  public final TextView cancelTextview;

  @NonNull
  public final LinearLayout okRelativeLayout;

  @NonNull
  public final LinearLayout relativeLayout;

  /**
   * The field name follows the layout id seperator_top that the view is mapped from.
   */
  @NonNull
  public final View seperatorTop;

  @NonNull
  public final TextView topView;

  /**
   * Takes the four rows first and then the seven views, each group in alphabetical order. The
   * subclass's casts must follow the same sequence, because several parameters share a type and a
   * misordered call still compiles.
   */
  protected ViewLimitationCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemRowListBinding firstRow,
      ItemRowListBinding fourthRow,
      ItemRowListBinding secondRow,
      ItemRowListBinding thirdRow,
      ImageView cancelImageview,
      LinearLayout cancelRelativeLayout,
      TextView cancelTextview,
      LinearLayout okRelativeLayout,
      LinearLayout relativeLayout,
      View seperatorTop,
      TextView topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRow = firstRow;
    this.fourthRow = fourthRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.cancelImageview = cancelImageview;
    this.cancelRelativeLayout = cancelRelativeLayout;
    this.cancelTextview = cancelTextview;
    this.okRelativeLayout = okRelativeLayout;
    this.relativeLayout = relativeLayout;
    this.seperatorTop = seperatorTop;
    this.topView = topView;
  }

  @NonNull
  public static ViewLimitationCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewLimitationCardBinding>inflateInternal(inflater, R.layout.view_limitation_card, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLimitationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewLimitationCardBinding>inflateInternal(inflater, R.layout.view_limitation_card, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewLimitationCardBinding bind(@NonNull View view) {
    return (ViewLimitationCardBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_limitation_card);
  }
}
