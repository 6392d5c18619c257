/*
 * Drives two screens under Robolectric. The about screen's version line starts the change-log
 * screen, which is then built from that same intent, checked and closed. The local web-page screen
 * is built from an intent carrying a title and HTML as extras, and both are checked. Each test
 * reads what its activities started or loaded through Robolectric shadows rather than through real
 * navigation.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mob.banking.android.R;

/**
 * About -> change log, and a local web page as CardListNewActivity opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutScreensTest {

    @Test
    public void aboutShowsTheVersionWhichOpensTheChangeLog() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView version = about.findViewById(R.id.versionTV);
        assertEquals("Version: 12.3.1", version.getText().toString());

        version.performClick();
        // getNextStartedActivity returns the intent the click queued, so the change-log screen
        // below is built from exactly what the about screen sent.
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(ChangeLogActivity.class.getName(), next.getComponent().getClassName());

        ChangeLogActivity log = Robolectric.buildActivity(ChangeLogActivity.class, next).setup().get();
        String text = ((TextView) log.findViewById(R.id.logText)).getText().toString();
        assertTrue(text, text.startsWith("Version: 12.3.1\n - Card services"));
        log.findViewById(R.id.image_close).performClick();
        assertTrue(log.isFinishing());
    }

    @Test
    public void localWebPageShowsTheCallersHtmlUnderItsTitle() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebViewWithLocalActivity.class)
                .putExtra("web_view_hint_title", "Supported banks")
                .putExtra("web_view_hint_value", "<p>Bank A</p>");
        WebViewWithLocalActivity page = Robolectric.buildActivity(WebViewWithLocalActivity.class, intent).setup().get();

        assertEquals("Supported banks", page.getTitle().toString());
        // The shadow records the last loadDataWithBaseURL call, so this checks that the caller's
        // HTML reached the web view unchanged.
        assertEquals("<p>Bank A</p>", shadowOf(page.getWebView()).getLastLoadDataWithBaseURL().data);
    }
}
