/*
 * Checks, under the AndroidJUnit4 runner, that inflating the change-mobile-number layout with
 * DataBindingUtil yields the generated binding classes, including the one for its included button
 * layout. It also checks that variables set on the include reach its views once
 * executePendingBindings runs.
 */
package mob.banking.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import org.junit.Test;
import org.junit.runner.RunWith;

import mob.banking.android.databinding.FragmentChangeMobileNumberBinding;
import mob.banking.android.databinding.FragmentChangeMobileNumberBindingImpl;
import mob.banking.android.databinding.ViewButtonWithProgressBindingImpl;

@RunWith(AndroidJUnit4.class)
public class DataBindingTest {

  @Test
  public void inflateBindsTheLayoutAndItsIncludeThroughTheAppMapper() {
    Context context = ApplicationProvider.getApplicationContext();
    // With a null parent and attachToRoot false, the root is built on its own, so getRoot() is the
    // layout's top view.
    FragmentChangeMobileNumberBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
        R.layout.fragment_change_mobile_number, null, false);

    assertTrue(binding instanceof FragmentChangeMobileNumberBindingImpl);
    assertTrue(binding.layoutContinue instanceof ViewButtonWithProgressBindingImpl);
    // The include's button field and a lookup by id from the root must be the same view, which
    // shows that the include is bound inside this layout's tree.
    assertSame(binding.layoutContinue.buttonContinue, binding.getRoot().findViewById(R.id.buttonContinue));
    assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));

    binding.layoutContinue.setLoading(true);
    binding.layoutContinue.setText("");
    // The setters only schedule rebinding; executePendingBindings applies them now, so the checks
    // below see the new visibility and text.
    binding.executePendingBindings();
    assertEquals(View.VISIBLE, binding.layoutContinue.continueProgress.getVisibility());
    assertEquals("", binding.layoutContinue.buttonContinue.getText().toString());
  }
}
