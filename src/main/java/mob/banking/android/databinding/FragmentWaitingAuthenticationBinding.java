/*
 * Declares the typed view holder for the fragment_waiting_authentication layout. It exposes four
 * included image-list bindings and twenty views as public final fields, and offers static
 * factories that inflate or bind that layout. The protected constructor fills every field once,
 * using views that a concrete subclass has already located, so callers only read them. Both
 * inflate overloads and bind pass this layout resource and the default binding component to the
 * ViewDataBinding helpers, which return the concrete binding for the layout.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;
import mob.banking.android.R;

public abstract class FragmentWaitingAuthenticationBinding extends ViewDataBinding {
  /**
   * Bindings for the included view_image_list layouts, one each for the birthday, card serial,
   * shahkar and video rows. Each is a binding object, not a view, so the views inside an include
   * are reached through it.
   */
  @NonNull
  public final ViewImageListBinding birthdayWaitingImages;

  @NonNull
  public final ViewImageListBinding cardSerialWaitingImages;

  @NonNull
  public final ViewImageListBinding shahkarWaitingImages;

  @NonNull
  public final ViewImageListBinding videoWaitingImages;

  @NonNull
  public final ImageView birthdayImage;

  @NonNull
  public final ImageView birthdayImageState;

  @NonNull
  public final LinearLayout birthdayLayout;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final ImageView cardSerialImage;

  @NonNull
  public final ImageView cardSerialImageState;

  @NonNull
  public final LinearLayout cardSerialLayout;

  @NonNull
  public final TextView cardSerialText;

  @NonNull
  public final MaterialCardView cardVideo;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageView imageBanner;

  @NonNull
  public final TextView mainBannerTitle;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView shahkarImage;

  @NonNull
  public final ImageView shahkarImageState;

  @NonNull
  public final LinearLayout shahkarLayout;

  @NonNull
  public final TextView shahkarText;

  @NonNull
  public final TextView tryAgainVideo;

  @NonNull
  public final LinearLayout videoLayout;

  @NonNull
  public final TextView videoText;

  /**
   * Takes the binding component, the root view and the count of observed local fields, then each
   * view in a fixed order. The subclass supplies these views by position, so its argument order
   * must match this parameter list exactly.
   */
  protected FragmentWaitingAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewImageListBinding birthdayWaitingImages,
      ViewImageListBinding cardSerialWaitingImages,
      ViewImageListBinding shahkarWaitingImages,
      ViewImageListBinding videoWaitingImages,
      ImageView birthdayImage,
      ImageView birthdayImageState,
      LinearLayout birthdayLayout,
      TextView birthdayText,
      ImageView cardSerialImage,
      ImageView cardSerialImageState,
      LinearLayout cardSerialLayout,
      TextView cardSerialText,
      MaterialCardView cardVideo,
      TextView errorMessage,
      ImageView imageBanner,
      TextView mainBannerTitle,
      ImageView profileImage,
      ImageView shahkarImage,
      ImageView shahkarImageState,
      LinearLayout shahkarLayout,
      TextView shahkarText,
      TextView tryAgainVideo,
      LinearLayout videoLayout,
      TextView videoText) {
    // The root view and local field count go to ViewDataBinding. A count of zero from the subclass
    // means no observable fields are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdayWaitingImages = birthdayWaitingImages;
    this.cardSerialWaitingImages = cardSerialWaitingImages;
    this.shahkarWaitingImages = shahkarWaitingImages;
    this.videoWaitingImages = videoWaitingImages;
    this.birthdayImage = birthdayImage;
    this.birthdayImageState = birthdayImageState;
    this.birthdayLayout = birthdayLayout;
    this.birthdayText = birthdayText;
    this.cardSerialImage = cardSerialImage;
    this.cardSerialImageState = cardSerialImageState;
    this.cardSerialLayout = cardSerialLayout;
    this.cardSerialText = cardSerialText;
    this.cardVideo = cardVideo;
    this.errorMessage = errorMessage;
    this.imageBanner = imageBanner;
    this.mainBannerTitle = mainBannerTitle;
    this.profileImage = profileImage;
    this.shahkarImage = shahkarImage;
    this.shahkarImageState = shahkarImageState;
    this.shahkarLayout = shahkarLayout;
    this.shahkarText = shahkarText;
    this.tryAgainVideo = tryAgainVideo;
    this.videoLayout = videoLayout;
    this.videoText = videoText;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root. When it is false, root only
   * supplies layout parameters, and a null root gives none.
   */
  @NonNull
  public static FragmentWaitingAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentWaitingAuthenticationBinding>inflateInternal(inflater, R.layout.fragment_waiting_authentication, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shorthand for inflating with no parent and without attaching, which leaves the caller to add
   * the returned root view.
   */
  @NonNull
  public static FragmentWaitingAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentWaitingAuthenticationBinding>inflateInternal(inflater, R.layout.fragment_waiting_authentication, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from fragment_waiting_authentication using the default
   * component, and casts the result to this type.
   */
  public static FragmentWaitingAuthenticationBinding bind(@NonNull View view) {
    return (FragmentWaitingAuthenticationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_waiting_authentication);
  }
}
