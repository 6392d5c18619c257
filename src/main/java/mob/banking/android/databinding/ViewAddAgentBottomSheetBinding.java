/*
 * Abstract binding for the add agent bottom sheet layout. It exposes the agent code EditText and
 * the add Button as public final fields, which the subclass sets once. Every inflate and bind
 * entry point uses R.layout.view_add_agent_bottom_sheet with the default binding component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewAddAgentBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final EditText editTextAgentCode;

  @NonNull
  public final Button buttonAdd;

  /**
   * Stores both views as given and forwards the local field count to the base class.
   */
  protected ViewAddAgentBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editTextAgentCode,
      Button buttonAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextAgentCode = editTextAgentCode;
    this.buttonAdd = buttonAdd;
  }

  /**
   * When root is non-null and attachToRoot is true, the inflated view is added to root. Otherwise
   * root only supplies layout parameters.
   */
  @NonNull
  public static ViewAddAgentBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewAddAgentBottomSheetBinding>inflateInternal(inflater, R.layout.view_add_agent_bottom_sheet, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with no parent, so the root gets no container layout parameters.
   */
  @NonNull
  public static ViewAddAgentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewAddAgentBottomSheetBinding>inflateInternal(inflater, R.layout.view_add_agent_bottom_sheet, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from view_add_agent_bottom_sheet so that the cast to this type holds.
   */
  public static ViewAddAgentBottomSheetBinding bind(@NonNull View view) {
    return (ViewAddAgentBottomSheetBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_add_agent_bottom_sheet);
  }
}
