/*
 * Gives typed access to the three text views of the success-with-description dialog layout: a
 * title, a reference number and a description. The layout declares no binding variable, so callers
 * set these texts through the fields. An instance is created by inflate from the layout resource
 * or attached to an existing view by bind, both through the default binding component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class DialogSuccessWithDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView referenceNumberTextView;

  @NonNull
  public final TextView description;

  protected DialogSuccessWithDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTextView,
      TextView referenceNumberTextView,
      TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTextView = titleTextView;
    this.referenceNumberTextView = referenceNumberTextView;
    this.description = description;
  }

  @NonNull
  public static DialogSuccessWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the tree is not added
    // to it.
    return ViewDataBinding.<DialogSuccessWithDescriptionBinding>inflateInternal(inflater, R.layout.dialog_success_with_description, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSuccessWithDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root and false return the inflated dialog content detached.
    return ViewDataBinding.<DialogSuccessWithDescriptionBinding>inflateInternal(inflater, R.layout.dialog_success_with_description, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static DialogSuccessWithDescriptionBinding bind(@NonNull View view) {
    // Casts the binding found for the view, looked up by this layout's resource id.
    return (DialogSuccessWithDescriptionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_success_with_description);
  }
}
