/*
 * Exposes the views of fragment_digital_cheque_satchel_details as typed fields: three
 * LinearLayouts (contentLayout, contentLayoutShare, shareLayout) and the two StatusTextViews
 * statusValue and statusValueShare. The layout has no includes and no variables. Instances come
 * from inflate or bind, which pass the layout id and the default component to the data binding
 * library. The library returns the concrete subclass, which hands the located views to the
 * protected constructor.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import mobile.banking.view.StatusTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentDigitalChequeSatchelDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout contentLayoutShare;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final StatusTextView statusValue;

  @NonNull
  public final StatusTextView statusValueShare;

  /**
   * Only subclasses call this. The arguments follow the field order and are stored once in final
   * fields.
   */
  protected FragmentDigitalChequeSatchelDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout,
      LinearLayout contentLayoutShare,
      LinearLayout shareLayout,
      StatusTextView statusValue,
      StatusTextView statusValueShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.contentLayoutShare = contentLayoutShare;
    this.shareLayout = shareLayout;
    this.statusValue = statusValue;
    this.statusValueShare = statusValueShare;
  }

  /**
   * When attachToRoot is false, root only lends layout parameters and the view stays detached.
   */
  @NonNull
  public static FragmentDigitalChequeSatchelDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDigitalChequeSatchelDetailsBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_satchel_details, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent; the caller attaches the root view itself.
   */
  @NonNull
  public static FragmentDigitalChequeSatchelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDigitalChequeSatchelDetailsBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_satchel_details, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout. The cast relies on the library resolving this
   * layout id to this binding type.
   */
  public static FragmentDigitalChequeSatchelDetailsBinding bind(@NonNull View view) {
    return (FragmentDigitalChequeSatchelDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_digital_cheque_satchel_details);
  }
}
