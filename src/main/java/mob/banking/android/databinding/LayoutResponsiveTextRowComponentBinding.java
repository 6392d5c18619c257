/*
 * Holds six typed views of R.layout.layout_responsive_text_row_component and provides static
 * factories to inflate it or bind an existing tree. The views are an ImageView, three TextViews, a
 * plain View and a StatusTextView, all set once by the constructor. Each factory passes the
 * default DataBindingComponent to ViewDataBinding and casts the result to this abstract type.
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
import mobile.banking.view.StatusTextView;

public abstract class LayoutResponsiveTextRowComponentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewRow;

  /**
   * Declared as a TextView even though only a line is implied by its name, so the layout must
   * place a TextView here.
   */
  @NonNull
  public final TextView line;

  @NonNull
  public final View myDivider;

  /**
   * A StatusTextView from mobile.banking.view, so the layout must use that class for this ID.
   */
  @NonNull
  public final StatusTextView textViewStatus;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewValue;

  /**
   * The arguments follow the order the subclass reads them from slots 1 to 6. The three TextViews
   * can be swapped without a compile error, but each field would then point at the wrong view.
   */
  protected LayoutResponsiveTextRowComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewRow,
      TextView line,
      View myDivider,
      StatusTextView textViewStatus,
      TextView textViewTitle,
      TextView textViewValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewRow = imageViewRow;
    this.line = line;
    this.myDivider = myDivider;
    this.textViewStatus = textViewStatus;
    this.textViewTitle = textViewTitle;
    this.textViewValue = textViewValue;
  }

  @NonNull
  public static LayoutResponsiveTextRowComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the tree is added to root. When it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutResponsiveTextRowComponentBinding>inflateInternal(inflater, R.layout.layout_responsive_text_row_component, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutResponsiveTextRowComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment return a detached tree.
    return ViewDataBinding.<LayoutResponsiveTextRowComponentBinding>inflateInternal(inflater, R.layout.layout_responsive_text_row_component, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutResponsiveTextRowComponentBinding bind(@NonNull View view) {
    // The view should be the root of an inflated tree of this layout, because the result is cast
    // to this type.
    return (LayoutResponsiveTextRowComponentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_responsive_text_row_component);
  }
}
