/*
 * Holds typed references to the views of the fragment_search_sayad_id layout and gives three ways
 * to get them: inflate the layout with or without a parent, or bind to a view tree already
 * inflated from it. A subclass finds each view once and fills every field through the protected
 * constructor, so callers read views directly instead of looking them up by id.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import mobile.banking.view.InputRowComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentSearchSayadIdBinding extends ViewDataBinding {
  /**
   * Binding of an included layout rather than a plain view; its own views are reached through this
   * object.
   */
  @NonNull
  public final ViewButtonWithProgressBinding showButton;

  @NonNull
  public final RadioGroup chequeSegment;

  @NonNull
  public final RadioGroup group;

  @NonNull
  public final InputRowComponent layoutReferenceNumber;

  @NonNull
  public final InputRowComponent layoutSayadId;

  @NonNull
  public final RadioGroup segmentInquiryLayout;

  /**
   * Receives views the subclass has already located, in the order it pulled them from its mapping
   * array, and passes the component, root and observed-field count to the base class.
   */
  protected FragmentSearchSayadIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding showButton,
      RadioGroup chequeSegment,
      RadioGroup group,
      InputRowComponent layoutReferenceNumber,
      InputRowComponent layoutSayadId,
      RadioGroup segmentInquiryLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showButton = showButton;
    this.chequeSegment = chequeSegment;
    this.group = group;
    this.layoutReferenceNumber = layoutReferenceNumber;
    this.layoutSayadId = layoutSayadId;
    this.segmentInquiryLayout = segmentInquiryLayout;
  }

  @NonNull
  public static FragmentSearchSayadIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentSearchSayadIdBinding>inflateInternal(inflater, R.layout.fragment_search_sayad_id, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchSayadIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form with no parent and attachToRoot false, so the caller must
    // add the returned root view to a container itself.
    return ViewDataBinding.<FragmentSearchSayadIdBinding>inflateInternal(inflater, R.layout.fragment_search_sayad_id, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSearchSayadIdBinding bind(@NonNull View view) {
    // Expects a view inflated from fragment_search_sayad_id, since the result is cast to this
    // binding type.
    return (FragmentSearchSayadIdBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_search_sayad_id);
  }
}
