/*
 * Exposes typed handles for the promissory registration screen, namely a title text, three image
 * buttons and a fragment container that hosts navigation. The fields are assigned once in the
 * protected constructor by the concrete subclass after it maps the view tree. The static inflate
 * and bind methods are the public ways to obtain an instance, and all of them use the default
 * binding component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityRegisterPromissoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityTitleTextview;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ImageView imageAddPromissory;

  @NonNull
  public final ImageView imageSharePromissory;

  /**
   * The fragment container is the navigation host for this screen's fragments.
   */
  @NonNull
  public final androidx.fragment.app.FragmentContainerView navHostPromissory;

  /**
   * The subclass passes 0 for _localFieldCount because it observes no fields.
   */
  protected ActivityRegisterPromissoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityTitleTextview,
      ImageView closeImageView,
      ImageView imageAddPromissory,
      ImageView imageSharePromissory,
      androidx.fragment.app.FragmentContainerView navHostPromissory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTitleTextview = activityTitleTextview;
    this.closeImageView = closeImageView;
    this.imageAddPromissory = imageAddPromissory;
    this.imageSharePromissory = imageSharePromissory;
    this.navHostPromissory = navHostPromissory;
  }

  @NonNull
  public static ActivityRegisterPromissoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_register_promissory under root and attaches it only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityRegisterPromissoryBinding>inflateInternal(inflater, R.layout.activity_register_promissory, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterPromissoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, leaving the caller to attach the root view.
    return ViewDataBinding.<ActivityRegisterPromissoryBinding>inflateInternal(inflater, R.layout.activity_register_promissory, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRegisterPromissoryBinding bind(@NonNull View view) {
    // Returns the binding for a view that already holds this layout. The cast relies on
    // DataBindingUtil choosing the class that matches R.layout.activity_register_promissory.
    return (ActivityRegisterPromissoryBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_register_promissory);
  }
}
