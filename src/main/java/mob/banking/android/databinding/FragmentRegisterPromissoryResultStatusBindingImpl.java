/*
 * Completes the result-status binding by mapping five slots and keeping one dirty flag. The
 * private constructor casts slots 1 to 4 into the parent's arguments, clears the root's tag,
 * stores this binding on the root and invalidates. With no variables and no observed fields, each
 * binding pass only clears the flag.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public class FragmentRegisterPromissoryResultStatusBindingImpl extends FragmentRegisterPromissoryResultStatusBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 here must line up with the casts in the private constructor. Slot 0 is kept for
    // the root.
    sViewsWithIds.put(R.id.button_save, 1);
    sViewsWithIds.put(R.id.layout_promissory_code, 2);
    sViewsWithIds.put(R.id.status_text_view, 3);
    sViewsWithIds.put(R.id.warning_text, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits are set at first, and the constructor narrows the mask to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentRegisterPromissoryResultStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 5 is the root plus the four id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentRegisterPromissoryResultStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (Button) bindings[1],
        (mobile.banking.view.ResponsiveTextRowComponent) bindings[2],
        (TextView) bindings[3],
        (TextView) bindings[4]);
    // The root LinearLayout's tag is cleared before setRootTag stores this binding on it.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Invalidation comes last, after every field is assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough because there is nothing bound to track separately.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // A nonzero mask means executeBindings has not run since the last invalidate.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // No variable id is accepted, so any id returns false.
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable ever reports a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The mask is read and reset under the same lock, so an invalidate on another thread is not
    // lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
