/*
 * Declares typed, non-null view references for the fragment_detail_state_digital_cheque_revoke
 * layout, along with the static entry points that produce them. A caller gets an instance in one
 * of two ways: through either inflate overload, which inflates the layout, or through bind, which
 * wraps a view already inflated from it. Both ways pass the library's default binding component. A
 * subclass resolves the views and hands them to the protected constructor, after which every field
 * stays fixed.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import mobile.banking.view.StatusTextView;
import mobile.banking.view.ResponsiveTextRowComponent;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentDetailStateDigitalChequeRevokeBinding extends ViewDataBinding {
  /**
   * There are two groups of row and status views, one of them prefixed share. Each field is final
   * and is assigned once in the constructor.
   */
  @NonNull
  public final ResponsiveTextRowComponent sayadIdField;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final ResponsiveTextRowComponent shareSayadIdField;

  @NonNull
  public final LinearLayout shareStatusLayout;

  @NonNull
  public final StatusTextView shareStatusTextview;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final StatusTextView statusTextview;

  /**
   * Stores each view exactly as given, with no null check. The base constructor must run first,
   * recording the root view and the count of observed local fields.
   */
  protected FragmentDetailStateDigitalChequeRevokeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ResponsiveTextRowComponent sayadIdField,
      LinearLayout shareLayout,
      ResponsiveTextRowComponent shareSayadIdField,
      LinearLayout shareStatusLayout,
      StatusTextView shareStatusTextview,
      LinearLayout statusLayout,
      StatusTextView statusTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sayadIdField = sayadIdField;
    this.shareLayout = shareLayout;
    this.shareSayadIdField = shareSayadIdField;
    this.shareStatusLayout = shareStatusLayout;
    this.shareStatusTextview = shareStatusTextview;
    this.statusLayout = statusLayout;
    this.statusTextview = statusTextview;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * returned binding's root view itself.
   */
  @NonNull
  public static FragmentDetailStateDigitalChequeRevokeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDetailStateDigitalChequeRevokeBinding>inflateInternal(inflater, R.layout.fragment_detail_state_digital_cheque_revoke, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Behaves like passing a null parent and false, so the root view is detached and gets no parent
   * layout parameters.
   */
  @NonNull
  public static FragmentDetailStateDigitalChequeRevokeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDetailStateDigitalChequeRevokeBinding>inflateInternal(inflater, R.layout.fragment_detail_state_digital_cheque_revoke, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that already holds this layout. The cast assumes the view was inflated from
   * fragment_detail_state_digital_cheque_revoke.
   */
  public static FragmentDetailStateDigitalChequeRevokeBinding bind(@NonNull View view) {
    return (FragmentDetailStateDigitalChequeRevokeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_detail_state_digital_cheque_revoke);
  }
}
