/*
 * Gives typed access to four views of the fragment_register_promissory_result_status layout: a
 * Button, one ResponsiveTextRowComponent row and two text views. Instances come from the static
 * inflate methods or from binding an existing view. The data binding library then builds the
 * concrete subclass, which passes the found views through the protected constructor. No bindable
 * variables are declared, so any text these views show must be set by the caller.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentRegisterPromissoryResultStatusBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonSave;

  /**
   * The only row-component field in this binding. Its value is not set by the binding pass.
   */
  @NonNull
  public final mobile.banking.view.ResponsiveTextRowComponent layoutPromissoryCode;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView warningText;

  /**
   * Called by the concrete subclass with the views in exactly this order. The two TextView
   * arguments have the same type, so swapping them would still compile.
   */
  protected FragmentRegisterPromissoryResultStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonSave,
      mobile.banking.view.ResponsiveTextRowComponent layoutPromissoryCode,
      TextView statusTextView,
      TextView warningText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSave = buttonSave;
    this.layoutPromissoryCode = layoutPromissoryCode;
    this.statusTextView = statusTextView;
    this.warningText = warningText;
  }

  @NonNull
  public static FragmentRegisterPromissoryResultStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters.
    return ViewDataBinding.<FragmentRegisterPromissoryResultStatusBinding>inflateInternal(inflater, R.layout.fragment_register_promissory_result_status, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegisterPromissoryResultStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return ViewDataBinding.<FragmentRegisterPromissoryResultStatusBinding>inflateInternal(inflater, R.layout.fragment_register_promissory_result_status, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRegisterPromissoryResultStatusBinding bind(@NonNull View view) {
    // The view must come from this layout for the cast to hold.
    return (FragmentRegisterPromissoryResultStatusBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_register_promissory_result_status);
  }
}
