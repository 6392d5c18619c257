package mobile.banking.activity

import dagger.hilt.android.testing.UninstallModules
import mobile.banking.data.common.di.NetworkModule
import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.entity.Setting
import mobile.banking.entity.manager.EntityManager
import mobile.banking.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * Card services before login (job 01.6), each screen started as the card-service login starts it.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class CardServicesTest {

    @get:Rule
    val hilt = HiltAndroidRule(this)

    /** The app's REST services; these screens call none of them. */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").build()

    /** Reactivation forgets this device's card-service user and goes on to a new activation code. */
    @Test
    fun reactivationClearsTheUserAndRequestsANewCode() {
        val activity = Robolectric.buildActivity(CardServicesReactivationActivity::class.java).setup().get()
        Setting.persist(true)
        PreferenceUtil.setBooleanValue("key_card_services_login_before", true)
        assertTrue(EntityManager.getInstance().paymentSettingManager.loadSetting(null))

        activity.findViewById<Button>(R.id.buttonReactivation).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(EntityManager.getInstance().paymentSettingManager.loadSetting(null))
        assertFalse(PreferenceUtil.getBooleanValue("key_card_services_login_before"))
        assertEquals(CardActivationCodeRequestActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    /** The activation code request takes a 10-digit national code and an 11-digit mobile number. */
    @Test
    fun activationCodeRequestChecksItsInput() {
        val activity = Robolectric.buildActivity(CardActivationCodeRequestActivity::class.java).setup().get()
        val nationalCode = activity.findViewById<EditText>(R.id.nationalCodeNumberNumberEditText)
        val mobile = activity.findViewById<EditText>(R.id.mobileNumber)
        val ok = activity.findViewById<Button>(R.id.activationCodeRequest)

        nationalCode.setText("001234567")
        mobile.setText("09120000001")
        ok.performClick()
        assertEquals(activity.getString(R.string.activation_Alert8), ActivationCodeTest.shownMessage())

        nationalCode.setText("0012345679")
        mobile.setText("9120000001")
        ok.performClick()
        assertEquals(activity.getString(R.string.activation_Alert5), ActivationCodeTest.shownMessage())
    }
}
