/*
 * Concrete binding for fragment_waiting_authentication that locates its views and its four
 * included image-list bindings, then manages rebinding for them. The static tables tell
 * mapBindings where each view and include lands in a 25-slot array: slot 0 is the root
 * LinearLayout, slots 1 to 4 are the includes, and slots 5 to 24 are the views with ids. The
 * private constructor casts those slots into the base class fields, registers the includes as
 * contained bindings and marks everything dirty. This layout has no variables of its own, so
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also forward to
 * the four includes.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.google.android.material.card.MaterialCardView;
import mob.banking.android.R;

public class FragmentWaitingAuthenticationBindingImpl extends FragmentWaitingAuthenticationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized 25 to match the slot count given to mapBindings. The includes are declared under slot
    // 0, the root, and the three arrays list the layout names, target slots 1 to 4 and layout
    // resources in the same order.
    sIncludes = new ViewDataBinding.IncludedLayouts(25);
    sIncludes.setIncludes(0,
        new String[] {"view_image_list", "view_image_list", "view_image_list", "view_image_list"},
        new int[] {1, 2, 3, 4},
        new int[] {R.layout.view_image_list, R.layout.view_image_list, R.layout.view_image_list, R.layout.view_image_list});
    // Maps each view id to its slot in the bindings array. These slot numbers must stay in step
    // with the casts in the private constructor; for example, R.id.card_video goes to slot 13,
    // which is cast to MaterialCardView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.birthday_image, 5);
    sViewsWithIds.put(R.id.birthday_image_state, 6);
    sViewsWithIds.put(R.id.birthday_layout, 7);
    sViewsWithIds.put(R.id.birthday_text, 8);
    sViewsWithIds.put(R.id.card_serial_image, 9);
    sViewsWithIds.put(R.id.card_serial_image_state, 10);
    sViewsWithIds.put(R.id.card_serial_layout, 11);
    sViewsWithIds.put(R.id.card_serial_text, 12);
    sViewsWithIds.put(R.id.card_video, 13);
    sViewsWithIds.put(R.id.error_message, 14);
    sViewsWithIds.put(R.id.image_banner, 15);
    sViewsWithIds.put(R.id.main_banner_title, 16);
    sViewsWithIds.put(R.id.profile_image, 17);
    sViewsWithIds.put(R.id.shahkar_image, 18);
    sViewsWithIds.put(R.id.shahkar_image_state, 19);
    sViewsWithIds.put(R.id.shahkar_layout, 20);
    sViewsWithIds.put(R.id.shahkar_text, 21);
    sViewsWithIds.put(R.id.try_again_video, 22);
    sViewsWithIds.put(R.id.video_layout, 23);
    sViewsWithIds.put(R.id.video_text, 24);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Bit flags for pending work. They start with every bit set, and the constructor's invalidateAll
   * narrows them to 0x1, so a new binding reports pending bindings until executeBindings clears
   * them.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentWaitingAuthenticationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root view tree and returns an array of 25 entries, filled from the
    // include table and the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private FragmentWaitingAuthenticationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ViewImageListBinding) bindings[1],
        (ViewImageListBinding) bindings[2],
        (ViewImageListBinding) bindings[3],
        (ViewImageListBinding) bindings[4],
        (ImageView) bindings[5],
        (ImageView) bindings[6],
        (LinearLayout) bindings[7],
        (TextView) bindings[8],
        (ImageView) bindings[9],
        (ImageView) bindings[10],
        (LinearLayout) bindings[11],
        (TextView) bindings[12],
        (MaterialCardView) bindings[13],
        (TextView) bindings[14],
        (ImageView) bindings[15],
        (TextView) bindings[16],
        (ImageView) bindings[17],
        (ImageView) bindings[18],
        (ImageView) bindings[19],
        (LinearLayout) bindings[20],
        (TextView) bindings[21],
        (TextView) bindings[22],
        (LinearLayout) bindings[23],
        (TextView) bindings[24]);
    // Each include is registered as contained in this binding, so rebind requests from an include
    // are routed through this one.
    setContainedBinding(this.birthdayWaitingImages);
    setContainedBinding(this.cardSerialWaitingImages);
    setContainedBinding(this.shahkarWaitingImages);
    setContainedBinding(this.videoWaitingImages);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root; setRootTag then stores this binding
    // on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Must run last, because it touches the four include fields, and those are only set by the
    // super call above.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock guards mDirtyFlags, which executeBindings reads and clears under the same monitor.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // The includes are invalidated too, so a full refresh also covers the four image lists.
    birthdayWaitingImages.invalidateAll();
    cardSerialWaitingImages.invalidateAll();
    shahkarWaitingImages.invalidateAll();
    videoWaitingImages.invalidateAll();
    // Asks the base class to schedule a rebind instead of binding immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Checks this binding's own flags first, then each include, and returns true as soon as any of
    // them still has work. It returns false only when all five are clean.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (birthdayWaitingImages.hasPendingBindings()) {
      return true;
    }
    if (cardSerialWaitingImages.hasPendingBindings()) {
      return true;
    }
    if (shahkarWaitingImages.hasPendingBindings()) {
      return true;
    }
    if (videoWaitingImages.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // This layout declares no binding variables, so every variableId is rejected with false.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Passes the owner on to each include, so all of them observe the same lifecycle as this
    // binding.
    super.setLifecycleOwner(lifecycleOwner);
    birthdayWaitingImages.setLifecycleOwner(lifecycleOwner);
    cardSerialWaitingImages.setLifecycleOwner(lifecycleOwner);
    shahkarWaitingImages.setLifecycleOwner(lifecycleOwner);
    videoWaitingImages.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is zero, so no observable fields are tracked and no field change ever
    // requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared together under the lock, so an invalidation that arrives
    // while bindings run is kept for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // This layout has no expressions of its own, so the only work is running each include's
    // pending bindings in turn.
    executeBindingsOn(birthdayWaitingImages);
    executeBindingsOn(cardSerialWaitingImages);
    executeBindingsOn(shahkarWaitingImages);
    executeBindingsOn(videoWaitingImages);
  }
}
