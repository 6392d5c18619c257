/*
 * Abstract binding for the digital cheque-cashing screen, which exposes an included header binding
 * and the fragment container for the screen's steps. The static methods inflate
 * activity_digital_cheque_cashing or wrap an existing root with the default component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityDigitalChequeCashingBinding extends ViewDataBinding {
  /**
   * This is the binding of the included view_header_with_back layout, not a plain view; its own
   * views are reached through it.
   */
  @NonNull
  public final ViewHeaderWithBackBinding header;

  /**
   * The host container, which the concrete class fills from slot 2.
   */
  @NonNull
  public final FragmentContainerView navHostDigitalChequeCashing;

  /**
   * The header binding and the container are stored as final fields before any rebind can run.
   */
  protected ActivityDigitalChequeCashingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewHeaderWithBackBinding header,
      FragmentContainerView navHostDigitalChequeCashing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.navHostDigitalChequeCashing = navHostDigitalChequeCashing;
  }

  /**
   * When attachToRoot is false, root only lends layout parameters to the inflated view.
   */
  @NonNull
  public static ActivityDigitalChequeCashingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityDigitalChequeCashingBinding>inflateInternal(inflater, R.layout.activity_digital_cheque_cashing, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent or attachment.
   */
  @NonNull
  public static ActivityDigitalChequeCashingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityDigitalChequeCashingBinding>inflateInternal(inflater, R.layout.activity_digital_cheque_cashing, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_digital_cheque_cashing layout.
   */
  public static ActivityDigitalChequeCashingBinding bind(@NonNull View view) {
    return (ActivityDigitalChequeCashingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_digital_cheque_cashing);
  }
}
