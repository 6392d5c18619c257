/*
 * Declares the typed view handles for the cheque-accept fragment layout and the static entry
 * points that inflate or bind it. The concrete subclass fills the four public final fields from
 * the inflated tree, and callers reach views only through them.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentPichakChequeAcceptBinding extends ViewDataBinding {
  /**
   * informationLayout and submit are bindings of included layouts. editTextDescription and
   * radioButtonAccept are plain widgets found by id.
   */
  @NonNull
  public final ViewChequeAcceptBinding informationLayout;

  @NonNull
  public final ViewButtonWithProgressBinding submit;

  @NonNull
  public final EditText editTextDescription;

  @NonNull
  public final RadioButton radioButtonAccept;

  /**
   * Each argument is stored once. The field types fix what the subclass must pass, and a
   * mismatched slot fails on the subclass's cast.
   */
  protected FragmentPichakChequeAcceptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewChequeAcceptBinding informationLayout,
      ViewButtonWithProgressBinding submit,
      EditText editTextDescription,
      RadioButton radioButtonAccept) {
    super(_bindingComponent, _root, _localFieldCount);
    this.informationLayout = informationLayout;
    this.submit = submit;
    this.editTextDescription = editTextDescription;
    this.radioButtonAccept = radioButtonAccept;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root. When false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentPichakChequeAcceptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentPichakChequeAcceptBinding>inflateInternal(inflater, R.layout.fragment_pichak_cheque_accept, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, leaving placement of the root view to the
   * caller.
   */
  @NonNull
  public static FragmentPichakChequeAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentPichakChequeAcceptBinding>inflateInternal(inflater, R.layout.fragment_pichak_cheque_accept, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view of fragment_pichak_cheque_accept. The result is cast to this
   * type.
   */
  public static FragmentPichakChequeAcceptBinding bind(@NonNull View view) {
    return (FragmentPichakChequeAcceptBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_pichak_cheque_accept);
  }
}
