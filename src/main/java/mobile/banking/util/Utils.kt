package mobile.banking.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import kotlinx.coroutines.launch
import mob.banking.android.databinding.ViewButtonWithProgressBinding
import mobile.banking.common.Keys
import mobile.banking.view.ResponsiveTextRowBuilder
import mobile.banking.view.ResponsiveTextRowComponent

object Utils {

    /** The name and family name given, with a space between. */
    fun getFullName(name: String?, familyName: String?): String = listOfNotNull(name, familyName).filter { it.isNotBlank() }.joinToString(" ")

    /**
     * A text view as wide as its parent, in the app's font, to be added to a layout in code.
     */
    fun createDynamicTextView(context: Context): TextView {
        val textView = TextView(context)
        textView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        Util.setTypeface(textView)
        return textView
    }

    /**
     * A number with its thousands grouped, e.g. "1250000" gives "1,250,000" and "18.5" stays
     * "18.5"; any other text (e.g. "updating") comes back as it is.
     */
    fun getCurrencyValue(value: String?): String? {
        val number = value?.trim()?.toBigDecimalOrNull() ?: return value
        val format = java.text.DecimalFormat("#,##0.##########", java.text.DecimalFormatSymbols(java.util.Locale.US))
        return format.format(number)
    }

    /**
     * Opens the system page of this app, where the user can grant a permission refused for good.
     */
    fun gotoDetailApplication(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        context.startActivity(intent)
    }

    fun isAuthenticatedForDigitalCertificate(): Boolean =
        PreferenceUtil.getBooleanValue(Keys.getKeyAuthenticatedForCertificate(), false)

    /**
     * Calls the action with each destination the controller moves to (the first one included).
     */
    fun addFragmentChangedListener(navController: androidx.navigation.NavController, action: (androidx.navigation.NavDestination) -> Unit) {
        navController.addOnDestinationChangedListener { _, destination, _ -> action(destination) }
    }

    /**
     * Numbers, addresses and links in the text stay plain text.
     */
    fun disableLinkableTextview(textView: TextView) {
        textView.autoLinkMask = 0
        textView.movementMethod = null
        textView.text = textView.text.toString()
    }

    /**
     * The action runs on a tap, but not again for a second after it, so a double tap acts once.
     */
    fun android.view.View.setOneTimeClickListener(action: () -> Unit) {
        var lastClickTime: Long? = null
        setOnClickListener {
            val now = android.os.SystemClock.elapsedRealtime()
            if (lastClickTime.let { it == null || now - it >= 1000 }) {
                lastClickTime = now
                action()
            }
        }
    }

    /**
     * Adds a title/value row to the layout.
     */
    fun addResponsiveRowToLayout(layout: LinearLayout, context: Context, key: String?, value: String?) {
        addResponsiveRow(layout, ResponsiveTextRowBuilder(context).setTitle(key).setValue(value), null)
    }

    /**
     * A row whose value follows an icon (0: none) of the given size in pixels; the icon stands before
     * the value and keeps its own drawing.
     */
    fun addResponsiveRowToLayout(
        layout: LinearLayout, context: Context, key: String?, value: String?, imageRes: Int,
        isImageEnd: Boolean, setFilledImage: Boolean, widthDp: Int, heightDp: Int
    ) {
        addResponsiveRow(
            layout, ResponsiveTextRowBuilder(context).setTitle(key).setValue(value).setIconResource(imageRes)
                .setImageSize(widthDp, heightDp), null
        )
    }

    /**
     * A row whose value has the given colour (a resource id); links in it are followed only with
     * textLink.
     */
    fun addResponsiveRowToLayout(layout: LinearLayout, context: Context, key: String?, value: String?, textColorRes: Int, textLink: Boolean) {
        addResponsiveRow(
            layout, ResponsiveTextRowBuilder(context).setTitle(key).setValue(value).setValueTextColor(textColorRes)
                .setLinkable(textLink), null
        )
    }

    /**
     * A row laid out with the given parameters (e.g. the margins of the last row).
     */
    fun addResponsiveRowToLayout(layout: LinearLayout, context: Context, key: String?, value: String?, layoutParams: RelativeLayout.LayoutParams) {
        addResponsiveRow(layout, ResponsiveTextRowBuilder(context).setTitle(key).setValue(value), layoutParams)
    }

    private fun addResponsiveRow(layout: LinearLayout, builder: ResponsiveTextRowBuilder, layoutParams: ViewGroup.LayoutParams?) {
        val row = ResponsiveTextRowComponent(builder)
        if (layoutParams != null) layout.addView(row, layoutParams) else layout.addView(row)
    }

    /**
     * Offers a picture of the view to other apps, as a PNG named by the title, drawn in the scope.
     */
    fun shareData(view: android.view.View, title: String, scope: kotlinx.coroutines.CoroutineScope) {
        scope.launch {
            try {
                BitmapUtil.takeScreenshot(view, title)
            } catch (e: Exception) {
                Log.e("Utils:shareData", e.message)
            }
        }
    }

    /**
     * Where phrase stands in text: its first index and the index after its end (-1 and
     * phrase's length less one when it is not there).
     */
    fun startEndPosition(text: String, phrase: String): Pair<Int, Int> {
        val start = text.indexOf(phrase)
        return Pair(start, start + phrase.length)
    }

    /**
     * Whether a "yyyy/MM/dd" (Persian) date is today or later.
     */
    fun validateDate(date: String?): Boolean =
        date != null && date >= DateUtil.getCurrentPersianDate()

    /**
     * The form of the bank's Gregorian date-times.
     */
    const val dateFormatDateTime = "yyyy-MM-dd'T'HH:mm:ss"

    /**
     * A Gregorian date-time of the given form as a Persian "yyyy/MM/dd", with " HH:mm" when withTime;
     * a text that does not parse is returned as it is.
     */
    fun convertGregorianToJalaliDate(date: String, format: String, withTime: Boolean): String {
        val time = try {
            java.text.SimpleDateFormat(format, java.util.Locale.US).parse(date)?.time
        } catch (e: java.text.ParseException) {
            null
        } ?: return date
        return if (withTime) DateUtil.getDateAndTime(time) else DateUtil.getDate(time)
    }

    fun convertGregorianToJalaliDate(date: String, withTime: Boolean): String =
        convertGregorianToJalaliDate(date, dateFormatDateTime, withTime)

    /**
     * A row whose value follows the icon (e.g. a bank's logo); links in the value are followed
     * only with textLink.
     */
    fun addResponsiveRowToLayout(
        layout: LinearLayout, context: Context, key: String?, value: String?, imageRes: Int, textLink: Boolean, imageUrl: Boolean
    ) {
        addResponsiveRow(
            layout, ResponsiveTextRowBuilder(context).setTitle(key).setValue(value).setIconResource(imageRes)
                .setLinkable(textLink), null
        )
    }

    /**
     * A row of the given value colour whose value follows an icon of the given size in pixels, laid
     * out with the parameters where given.
     */
    fun addResponsiveRowToLayout(
        layout: LinearLayout, context: Context, key: String?, value: String?, imageRes: Int, textColorRes: Int,
        flag: Boolean, millimeter: Int, isImageEnd: Boolean, setFilledImage: Boolean, widthDp: Int, heightDp: Int,
        layoutParams: RelativeLayout.LayoutParams?, textStyle: Int
    ) {
        addResponsiveRow(
            layout, ResponsiveTextRowBuilder(context).setTitle(key).setValue(value).setIconResource(imageRes)
                .setValueTextColor(textColorRes).setImageSize(widthDp, heightDp), layoutParams
        )
    }

    /**
     * The button's progress stands in its middle, where the text was (the caller clears the text
     * while it loads).
     */
    fun customizeOkButton(view: ViewButtonWithProgressBinding) {
        view.continueProgress.layoutParams =
            (view.continueProgress.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
    }

    /**
     * The description followed by the link title, underlined as a link; the box that shows it
     * takes the click.
     */
    fun createClickableString(description: () -> String, linkTitle: String): CharSequence {
        val text = description() + " " + linkTitle
        return android.text.SpannableString(text).apply {
            setSpan(android.text.style.UnderlineSpan(), text.length - linkTitle.length, text.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * The form of the dates the close deposit service takes: a Gregorian date-time with milliseconds.
     */
    const val dateFormatDateTimeTimestamp = "yyyy-MM-dd'T'HH:mm:ss.SSS"

    /**
     * Now moved by the given number of months (negative for the past), in the given Gregorian form.
     */
    fun getDateBasedMonthWithDateFormat(months: Int, format: String): String =
        java.text.SimpleDateFormat(format, java.util.Locale.US)
            .format(java.util.Calendar.getInstance().apply { add(java.util.Calendar.MONTH, months) }.time)

    /**
     * A Persian "yyyy/MM/dd" date in the given Gregorian form, at the start of that day with
     * startOfDay, else at its last second.
     */
    fun convertDateJalaliToGregorianWithDateFormat(date: String, format: String, startOfDay: Boolean): String {
        val start = DateUtil.getCalendar(date)
        val time = if (startOfDay) start else start + 24L * 60 * 60 * 1000 - 1000
        return java.text.SimpleDateFormat(format, java.util.Locale.US).format(java.util.Date(time))
    }
    /**
     * Whether a Persian "yyyy/MM/dd" date lies after today; an empty or malformed date does not.
     */
    fun isTheSelectedDateIsInTheFuture(date: String?): Boolean = try {
        DateUtil.getCalendar(FarsiUtil.getEngNumber(date)) > DateUtil.getCalendar(DateUtil.getCurrentPersianDate())
    } catch (e: Exception) {
        false
    }

    /**
     * Whether the text, less its separators, is a number above zero.
     */
    fun isBiggerThanZero(value: String?): Boolean =
        (FarsiUtil.getEngNumber(Util.remove(value ?: "", ',')).trim().toBigDecimalOrNull()?.signum() ?: 0) > 0
    /**
     * Tints the image in the given colour.
     */
    fun setTintColor(imageView: android.widget.ImageView, @androidx.annotation.ColorInt color: Int) {
        imageView.setColorFilter(color)
    }
}
