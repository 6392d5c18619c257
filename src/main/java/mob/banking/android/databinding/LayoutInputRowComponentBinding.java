/*
 * Exposes the six views of layout_input_row_component: an edit text, an image, an inquiry button
 * with a divider view, a title and a progress bar. It offers static factories that inflate the
 * layout or wrap an existing view of it with the default binding component. The field declaration
 * order differs from the constructor parameter order: progress is declared first but passed last.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class LayoutInputRowComponentBinding extends ViewDataBinding {
  /**
   * Written with the full android.widget.ProgressBar name because ProgressBar is not imported in
   * this file.
   */
  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final EditText editTextValue;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final Button inquiryButton;

  @NonNull
  public final View inquiryDivider;

  @NonNull
  public final TextView textViewTitle;

  /**
   * progress is the last parameter, matching the subclass, which passes slot 6 last. Adding a view
   * means updating both this parameter order and the subclass call.
   */
  protected LayoutInputRowComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editTextValue,
      ImageView imageLeft,
      Button inquiryButton,
      View inquiryDivider,
      TextView textViewTitle,
      android.widget.ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.editTextValue = editTextValue;
    this.imageLeft = imageLeft;
    this.inquiryButton = inquiryButton;
    this.inquiryDivider = inquiryDivider;
    this.textViewTitle = textViewTitle;
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static LayoutInputRowComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutInputRowComponentBinding>inflateInternal(inflater, R.layout.layout_input_row_component, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutInputRowComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutInputRowComponentBinding>inflateInternal(inflater, R.layout.layout_input_row_component, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from layout_input_row_component and casts the result to this
   * type.
   */
  public static LayoutInputRowComponentBinding bind(@NonNull View view) {
    return (LayoutInputRowComponentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_input_row_component);
  }
}
