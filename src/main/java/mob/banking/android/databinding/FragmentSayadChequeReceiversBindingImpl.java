/*
 * Concrete binding for the receivers layout that fills the base fields from a twelve-slot array
 * and keeps the included continue-button binding in step with itself. The include table places
 * view_button_with_progress at slot 11 under the root, the id table maps ten ids to slots 1 to 10,
 * and slot 0 is the root LinearLayout. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each handle this binding first and then pass through to buttonContinue.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import mobile.banking.view.InputRowComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.R;

public class FragmentSayadChequeReceiversBindingImpl extends FragmentSayadChequeReceiversBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Size 12 covers root slot 0, ten id slots and include slot 11; the first argument 0 to
    // setIncludes means the include sits under the root.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(0,
        new String[] {"view_button_with_progress"},
        new int[] {11},
        new int[] {R.layout.view_button_with_progress});
    // Ids take slots 1 to 10 in the base constructor's parameter order, leaving 11 for the
    // include; reusing 11 here would put a view where a binding is expected.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.button_id_type_name, 1);
    sViewsWithIds.put(R.id.text_id_code_title, 2);
    sViewsWithIds.put(R.id.edit_text_id_code, 3);
    sViewsWithIds.put(R.id.layout_shahab_id, 4);
    sViewsWithIds.put(R.id.inquiry_button, 5);
    sViewsWithIds.put(R.id.inquiry_progress, 6);
    sViewsWithIds.put(R.id.layout_name, 7);
    sViewsWithIds.put(R.id.layout_add, 8);
    sViewsWithIds.put(R.id.layout_bottom_info, 9);
    sViewsWithIds.put(R.id.recycler_view_items, 10);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentSayadChequeReceiversBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 12 must match the size given to IncludedLayouts above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentSayadChequeReceiversBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 11 holds the binding that mapBindings built for the include, so the last cast is to
    // ViewButtonWithProgressBinding rather than to a View.
    super(bindingComponent, root, 0,
        (Button) bindings[1],
        (TextView) bindings[2],
        (AutoCompleteTextView) bindings[3],
        (LinearLayout) bindings[4],
        (Button) bindings[5],
        (ProgressBar) bindings[6],
        (InputRowComponent) bindings[7],
        (Button) bindings[8],
        (LinearLayout) bindings[9],
        (RecyclerView) bindings[10],
        (ViewButtonWithProgressBinding) bindings[11]);
    // Registers the continue button as contained, so a rebind it requests is routed through this
    // binding.
    setContainedBinding(this.buttonContinue);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // The nested button is invalidated before the rebind request, so the next executeBindings pass
    // finds it dirty too.
    buttonContinue.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included button counts as pending here, even when this binding's own
    // flags are zero.
    if (buttonContinue.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so any variable set on this binding is reported as not applied.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner down lets the included button observe the same lifecycle as this binding.
    buttonContinue.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are reset first and the nested button is rebound afterwards, so each pass of this
    // binding also refreshes the included layout.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    executeBindingsOn(buttonContinue);
  }
}
