/*
 * Declares the typed binding for a text row component, exposing a copy icon, a row image, a line
 * text view, a StatusTextView and title and value text views. It declares no bindable variable, so
 * callers reach these views directly. The static helpers inflate or bind layout_text_row_component
 * through the default DataBindingComponent and return this type.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import mobile.banking.view.StatusTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class LayoutTextRowComponentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView copyImage;

  @NonNull
  public final ImageView imageViewRow;

  @NonNull
  public final TextView line;

  /**
   * Typed as the app's StatusTextView rather than a plain TextView, so its own methods are
   * available without a cast.
   */
  @NonNull
  public final StatusTextView textViewStatus;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewValue;

  /**
   * Views arrive in the order copy icon, row image, line, status, title, value, matching slots 1
   * to 6 in the subclass; swapping two views of the same type compiles without error.
   */
  protected LayoutTextRowComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView copyImage,
      ImageView imageViewRow,
      TextView line,
      StatusTextView textViewStatus,
      TextView textViewTitle,
      TextView textViewValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyImage = copyImage;
    this.imageViewRow = imageViewRow;
    this.line = line;
    this.textViewStatus = textViewStatus;
    this.textViewTitle = textViewTitle;
    this.textViewValue = textViewValue;
  }

  @NonNull
  public static LayoutTextRowComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates layout_text_row_component; with attachToRoot false, root only provides layout
    // parameters.
    return ViewDataBinding.<LayoutTextRowComponentBinding>inflateInternal(inflater, R.layout.layout_text_row_component, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTextRowComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view, since the parent is null and attachToRoot is false.
    return ViewDataBinding.<LayoutTextRowComponentBinding>inflateInternal(inflater, R.layout.layout_text_row_component, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutTextRowComponentBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout and casts the binding found for it.
    return (LayoutTextRowComponentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_text_row_component);
  }
}
