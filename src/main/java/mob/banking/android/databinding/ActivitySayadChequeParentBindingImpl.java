/*
 * Connects an inflated cheque-parent screen to typed view fields and keeps its two included
 * layouts in step with it. The constructor scans the root view once through mapBindings, which
 * fills a 13-slot array. The array is built from an id-to-slot table plus two included layouts
 * that hang off the root. The slots are handed to the superclass constructor in a fixed order. A
 * single dirty bit records whether a rebind is due: invalidateAll sets it and cascades to both
 * includes, and executeBindings clears it and runs the includes. No variables or observable fields
 * are bound here.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import mob.banking.android.R;
import mobile.banking.view.LevelNavigationLayout;

public class ActivitySayadChequeParentBindingImpl extends ActivitySayadChequeParentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized to the 13 slots of the bindings array. Slot 0, the root, hosts both includes, whose
    // bindings land in slots 11 and 12.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(0,
        new String[] {"view_header_with_back", "view_sayad_receivers_fields"},
        new int[] {11, 12},
        new int[] {R.layout.view_header_with_back, R.layout.view_sayad_receivers_fields});
    // Maps each view id to the array slot that receives the view found with it. Slots 1 to 10 are
    // taken here, slot 0 is the root, and 11 and 12 hold the includes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.button_add, 1);
    sViewsWithIds.put(R.id.button_continue, 2);
    sViewsWithIds.put(R.id.button_id_type_name, 3);
    sViewsWithIds.put(R.id.check_box_stamp, 4);
    sViewsWithIds.put(R.id.edit_text_id_code, 5);
    sViewsWithIds.put(R.id.layout_level_navigation, 6);
    sViewsWithIds.put(R.id.layout_signature, 7);
    sViewsWithIds.put(R.id.recycler_view, 8);
    sViewsWithIds.put(R.id.text_id_code_title, 9);
    sViewsWithIds.put(R.id.text_list_title, 10);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set, so the binding reports pending work until the constructor's
   * invalidateAll narrows it to the single bit 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivitySayadChequeParentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 13 must cover every slot index used below (0 to 12), or mapBindings would index
    // past the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivitySayadChequeParentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast order must follow the superclass parameter order exactly. A slot holding a
    // different view type fails here with a ClassCastException.
    super(bindingComponent, root, 0,
        (Button) bindings[1],
        (Button) bindings[2],
        (Button) bindings[3],
        (CheckBox) bindings[4],
        (AutoCompleteTextView) bindings[5],
        (LevelNavigationLayout) bindings[6],
        (LinearLayout) bindings[7],
        (RecyclerView) bindings[8],
        (TextView) bindings[9],
        (TextView) bindings[10],
        (ViewHeaderWithBackBinding) bindings[11],
        (ViewSayadReceiversFieldsBinding) bindings[12]);
    // Registers each included binding as contained by this one, so it is treated as part of this
    // binding.
    setContainedBinding(this.viewHeaderWithBack);
    setContainedBinding(this.viewSayadReceiversFields);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to recognise the root LinearLayout.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, so a later bind or lookup on that view returns this
    // instance.
    setRootTag(root);
    // Schedules the first bind pass so the includes are executed once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Each include keeps its own dirty state, so it must be invalidated explicitly as well.
    viewHeaderWithBack.invalidateAll();
    viewSayadReceiversFields.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // mDirtyFlags is written by invalidateAll and executeBindings too, so it is read under the
    // same lock.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either include also counts as pending for this binding.
    if (viewHeaderWithBack.hasPendingBindings()) {
      return true;
    }
    if (viewSayadReceiversFields.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No layout variables exist, so every variableId is rejected with false.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Passes the same owner on to both includes, so they follow the same lifecycle as this
    // binding.
    super.setLifecycleOwner(lifecycleOwner);
    viewHeaderWithBack.setLifecycleOwner(lifecycleOwner);
    viewSayadReceiversFields.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and resets the flag in one locked step, so an invalidate arriving during execution is
    // not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // With no own expressions to evaluate, a bind pass only runs the two includes.
    executeBindingsOn(viewHeaderWithBack);
    executeBindingsOn(viewSayadReceiversFields);
  }
}
