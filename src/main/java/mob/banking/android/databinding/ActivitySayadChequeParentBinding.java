/*
 * Abstract binding for the activity_sayad_cheque_parent layout. It exposes twelve public final
 * fields: three buttons, a stamp checkbox, an autocomplete id code field, a LevelNavigationLayout,
 * a signature container, a RecyclerView, two titles and two included bindings for the header and
 * the receiver fields. It declares no bindable variable, so callers fill and listen to these views
 * themselves. Factories inflate or bind the layout with the default component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import mob.banking.android.R;
import mobile.banking.view.LevelNavigationLayout;

public abstract class ActivitySayadChequeParentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final Button buttonIdTypeName;

  @NonNull
  public final CheckBox checkBoxStamp;

  /**
   * An AutoCompleteTextView, so an adapter supplied by the caller can offer suggestions as the
   * user types.
   */
  @NonNull
  public final AutoCompleteTextView editTextIdCode;

  @NonNull
  public final LevelNavigationLayout layoutLevelNavigation;

  @NonNull
  public final LinearLayout layoutSignature;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textIdCodeTitle;

  @NonNull
  public final TextView textListTitle;

  /**
   * Nested binding for the included header layout. Its own fields are reached through this object.
   */
  @NonNull
  public final ViewHeaderWithBackBinding viewHeaderWithBack;

  /**
   * Nested binding for the included receiver-fields layout, exposing that layout's views as a
   * separate typed object.
   */
  @NonNull
  public final ViewSayadReceiversFieldsBinding viewSayadReceiversFields;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. All twelve
   * references are fixed once here.
   */
  protected ActivitySayadChequeParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonAdd,
      Button buttonContinue,
      Button buttonIdTypeName,
      CheckBox checkBoxStamp,
      AutoCompleteTextView editTextIdCode,
      LevelNavigationLayout layoutLevelNavigation,
      LinearLayout layoutSignature,
      RecyclerView recyclerView,
      TextView textIdCodeTitle,
      TextView textListTitle,
      ViewHeaderWithBackBinding viewHeaderWithBack,
      ViewSayadReceiversFieldsBinding viewSayadReceiversFields) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAdd = buttonAdd;
    this.buttonContinue = buttonContinue;
    this.buttonIdTypeName = buttonIdTypeName;
    this.checkBoxStamp = checkBoxStamp;
    this.editTextIdCode = editTextIdCode;
    this.layoutLevelNavigation = layoutLevelNavigation;
    this.layoutSignature = layoutSignature;
    this.recyclerView = recyclerView;
    this.textIdCodeTitle = textIdCodeTitle;
    this.textListTitle = textListTitle;
    this.viewHeaderWithBack = viewHeaderWithBack;
    this.viewSayadReceiversFields = viewSayadReceiversFields;
  }

  @NonNull
  public static ActivitySayadChequeParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the inflated tree stays
    // detached.
    return ViewDataBinding.<ActivitySayadChequeParentBinding>inflateInternal(inflater, R.layout.activity_sayad_cheque_parent, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySayadChequeParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters apply to the root view.
    return ViewDataBinding.<ActivitySayadChequeParentBinding>inflateInternal(inflater, R.layout.activity_sayad_cheque_parent, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySayadChequeParentBinding bind(@NonNull View view) {
    // The view must have been inflated from activity_sayad_cheque_parent for the cast to this type
    // to hold.
    return (ActivitySayadChequeParentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_sayad_cheque_parent);
  }
}
