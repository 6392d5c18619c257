/*
 * Builds the video authentication binding by mapping the layout into sixteen slots, casting each
 * to its field type and registering the included send button as a child. No variables or observed
 * fields exist, so rebinding only resets this object's dirty bit under its lock and then runs the
 * send button's own bindings. Invalidation, pending checks and the lifecycle owner all go through
 * the same two steps: this object first, then btnVideoSend.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import mobile.banking.view.AutoFitTextureView;
import mobile.banking.view.RecordProgressView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.R;

public class FragmentVideoAuthenticationBindingImpl extends FragmentVideoAuthenticationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sixteen slots: root at 0, the included button at 1, and the fourteen id-mapped views at 2
    // through 15.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    sIncludes.setIncludes(0,
        new String[] {"view_button_with_progress"},
        new int[] {1},
        new int[] {R.layout.view_button_with_progress});
    // Each index here is the position of the matching cast in the private constructor; for
    // example, texture maps to 10 and is cast to AutoFitTextureView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.detail_record_layout, 2);
    sViewsWithIds.put(R.id.imageRecord, 3);
    sViewsWithIds.put(R.id.img_center, 4);
    sViewsWithIds.put(R.id.layout_left_side_guidance, 5);
    sViewsWithIds.put(R.id.layout_right_side_guidance, 6);
    sViewsWithIds.put(R.id.load_view, 7);
    sViewsWithIds.put(R.id.player_texture, 8);
    sViewsWithIds.put(R.id.refresh_layout, 9);
    sViewsWithIds.put(R.id.texture, 10);
    sViewsWithIds.put(R.id.txt_center, 11);
    sViewsWithIds.put(R.id.txt_guidance, 12);
    sViewsWithIds.put(R.id.txt_record_state, 13);
    sViewsWithIds.put(R.id.txt_record_time, 14);
    sViewsWithIds.put(R.id.white_circle_layout, 15);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentVideoAuthenticationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 16 must match the IncludedLayouts size; a smaller number would leave higher slots
    // out of the array the constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private FragmentVideoAuthenticationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 given to the base class means no observed fields, which fits onFieldChange never
    // reporting a change.
    super(bindingComponent, root, 0,
        (ViewButtonWithProgressBinding) bindings[1],
        (LinearLayout) bindings[2],
        (ImageView) bindings[3],
        (ImageView) bindings[4],
        (LinearLayout) bindings[5],
        (LinearLayout) bindings[6],
        (RecordProgressView) bindings[7],
        (AutoFitTextureView) bindings[8],
        (LinearLayout) bindings[9],
        (AutoFitTextureView) bindings[10],
        (TextView) bindings[11],
        (TextView) bindings[12],
        (TextView) bindings[13],
        (TextView) bindings[14],
        (LinearLayout) bindings[15]);
    setContainedBinding(this.btnVideoSend);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the plain tag on the root so that the binding tag set on the next line is the one
    // that identifies it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last, after every field and the child link are set, so the scheduled pass finds all
    // references ready.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    btnVideoSend.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending change in the included button alone makes this method return true, even after this
    // object's flag is cleared.
    if (btnVideoSend.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    btnVideoSend.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Forwards the rebind to the send button; the cleared flag here means later checks rely only
    // on the child's own state.
    executeBindingsOn(btnVideoSend);
  }
}
