/*
 * Abstract binding for the digital cheque-book screen, which exposes a title text, a close icon, a
 * share icon and the fragment container that hosts the screen's steps. The static methods inflate
 * activity_digital_cheque_book or attach to an already inflated root through the default
 * component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityDigitalChequeBookBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityTitleTextview;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ImageView imageShare;

  /**
   * The container view is typed as FragmentContainerView so callers can reach it without casting.
   */
  @NonNull
  public final FragmentContainerView navHostDigitalChequeBook;

  /**
   * The parameter order matches the casts of slots 1 to 4 in the concrete class; reordering one
   * side without the other would assign the wrong views.
   */
  protected ActivityDigitalChequeBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityTitleTextview,
      ImageView closeImageView,
      ImageView imageShare,
      FragmentContainerView navHostDigitalChequeBook) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTitleTextview = activityTitleTextview;
    this.closeImageView = closeImageView;
    this.imageShare = imageShare;
    this.navHostDigitalChequeBook = navHostDigitalChequeBook;
  }

  /**
   * When attachToRoot is false, root is used for layout parameters only.
   */
  @NonNull
  public static ActivityDigitalChequeBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityDigitalChequeBookBinding>inflateInternal(inflater, R.layout.activity_digital_cheque_book, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The no-parent form, for callers that set the returned root as their content themselves.
   */
  @NonNull
  public static ActivityDigitalChequeBookBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityDigitalChequeBookBinding>inflateInternal(inflater, R.layout.activity_digital_cheque_book, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works only when the view is the root of an activity_digital_cheque_book layout.
   */
  public static ActivityDigitalChequeBookBinding bind(@NonNull View view) {
    return (ActivityDigitalChequeBookBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_digital_cheque_book);
  }
}
