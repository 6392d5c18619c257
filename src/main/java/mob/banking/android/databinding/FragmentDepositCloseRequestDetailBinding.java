/*
 * Holds typed references to the nine TextRowComponent rows of the deposit close request detail
 * screen and gives callers two ways to obtain them. inflate builds a new view tree from
 * R.layout.fragment_deposit_close_request_detail, and bind wraps a tree that has already been
 * inflated from that layout. In both cases FragmentDepositCloseRequestDetailBindingImpl finds the
 * rows and passes them to the constructor here, so callers only ever read the public fields.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import mobile.banking.view.TextRowComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentDepositCloseRequestDetailBinding extends ViewDataBinding {
  /**
   * Each row field is final and is set once in the constructor, so it refers to the same view for
   * the whole life of the binding.
   */
  @NonNull
  public final TextRowComponent branchNameField;

  @NonNull
  public final TextRowComponent commentField;

  @NonNull
  public final TextRowComponent dateRequestField;

  @NonNull
  public final TextRowComponent dateStateField;

  @NonNull
  public final TextRowComponent depositNumberField;

  @NonNull
  public final TextRowComponent destinationDepositNumberField;

  @NonNull
  public final TextRowComponent stateField;

  @NonNull
  public final TextRowComponent systemField;

  @NonNull
  public final TextRowComponent typeCloseDepositField;

  /**
   * Rows are passed by position, and all nine have the same type. A swapped argument order would
   * therefore compile and run but connect a field to the wrong row. _localFieldCount is the number
   * of observed local fields; the subclass passes 0.
   */
  protected FragmentDepositCloseRequestDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextRowComponent branchNameField,
      TextRowComponent commentField,
      TextRowComponent dateRequestField,
      TextRowComponent dateStateField,
      TextRowComponent depositNumberField,
      TextRowComponent destinationDepositNumberField,
      TextRowComponent stateField,
      TextRowComponent systemField,
      TextRowComponent typeCloseDepositField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.branchNameField = branchNameField;
    this.commentField = commentField;
    this.dateRequestField = dateRequestField;
    this.dateStateField = dateStateField;
    this.depositNumberField = depositNumberField;
    this.destinationDepositNumberField = destinationDepositNumberField;
    this.stateField = stateField;
    this.systemField = systemField;
    this.typeCloseDepositField = typeCloseDepositField;
  }

  @NonNull
  public static FragmentDepositCloseRequestDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDepositCloseRequestDetailBinding>inflateInternal(inflater, R.layout.fragment_deposit_close_request_detail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDepositCloseRequestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the new tree unattached, and its root's layout
    // parameters are not resolved against any parent.
    return ViewDataBinding.<FragmentDepositCloseRequestDetailBinding>inflateInternal(inflater, R.layout.fragment_deposit_close_request_detail, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind receives the expected layout id, so the view should be the root of a tree
   * inflated from fragment_deposit_close_request_detail.
   */
  public static FragmentDepositCloseRequestDetailBinding bind(@NonNull View view) {
    return (FragmentDepositCloseRequestDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_deposit_close_request_detail);
  }
}
