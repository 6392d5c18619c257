/*
 * Abstract binding for the video authentication holder layout. It exposes a single
 * FragmentContainerView, where fragments can be placed, as a public final field set by the
 * subclass. The inflate and bind entry points all use R.layout.video_authentication_holder and the
 * default binding component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import mob.banking.android.R;

public abstract class VideoAuthenticationHolderBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView videoAuthenticationContainer;

  /**
   * Stores the container view and forwards the local field count to the base class.
   */
  protected VideoAuthenticationHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView videoAuthenticationContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoAuthenticationContainer = videoAuthenticationContainer;
  }

  /**
   * When root is non-null and attachToRoot is true, the view is added to root. Otherwise root only
   * supplies layout parameters.
   */
  @NonNull
  public static VideoAuthenticationHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<VideoAuthenticationHolderBinding>inflateInternal(inflater, R.layout.video_authentication_holder, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach the view anywhere.
   */
  @NonNull
  public static VideoAuthenticationHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<VideoAuthenticationHolderBinding>inflateInternal(inflater, R.layout.video_authentication_holder, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from video_authentication_holder so that the cast to this type holds.
   */
  public static VideoAuthenticationHolderBinding bind(@NonNull View view) {
    return (VideoAuthenticationHolderBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.video_authentication_holder);
  }
}
