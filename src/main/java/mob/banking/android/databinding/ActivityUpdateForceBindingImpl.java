/*
 * Concrete binding for the forced-update layout. mapBindings fills an eleven-slot array whose slot
 * 0 is the root LinearLayout and whose slots 1 to 10 match the ids registered in the static block.
 * The constructor passes those ten views to the parent in the same order. The layout has no
 * variables, so after construction the dirty mask only ever holds bit 0x1 from invalidateAll,
 * setVariable rejects every id, and executeBindings just clears the mask.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import mob.banking.android.R;

public class ActivityUpdateForceBindingImpl extends ActivityUpdateForceBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers must stay in step with the casts in the private constructor; a mismatch would
    // cast the wrong view and fail with ClassCastException.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.downloaded_size, 1);
    sViewsWithIds.put(R.id.retry, 2);
    sViewsWithIds.put(R.id.size_separator, 3);
    sViewsWithIds.put(R.id.total_size, 4);
    sViewsWithIds.put(R.id.update_button, 5);
    sViewsWithIds.put(R.id.update_file_size, 6);
    sViewsWithIds.put(R.id.update_in_progress_layout, 7);
    sViewsWithIds.put(R.id.update_indicator, 8);
    sViewsWithIds.put(R.id.update_message, 9);
    sViewsWithIds.put(R.id.update_needed_layout, 10);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityUpdateForceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the slot count: the root plus the ten views that carry ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityUpdateForceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are tracked, which matches onFieldChange
    // always returning false.
    super(bindingComponent, root, 0,
        (TextView) bindings[1],
        (TextView) bindings[2],
        (View) bindings[3],
        (TextView) bindings[4],
        (Button) bindings[5],
        (TextView) bindings[6],
        (LinearLayout) bindings[7],
        (LinearProgressIndicator) bindings[8],
        (TextView) bindings[9],
        (LinearLayout) bindings[10]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared once mapped, and setRootTag then ties the root to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs the single bit, so hasPendingBindings reports true until the next
      // executeBindings.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Every id is rejected because this layout declares no variables.
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under the lock keeps hasPendingBindings consistent with this pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
