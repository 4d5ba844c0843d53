package cl.norveno.megago.utils

import android.content.Context
import android.content.ContextWrapper
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The activity behind a context, unwrapping ContextWrappers; null when there is none.
 */
fun toActivity(context: Context?): FragmentActivity? {
    var c = context
    while (c is ContextWrapper) {
        if (c is FragmentActivity) return c
        c = c.baseContext
    }
    return null
}

@JvmName("contextToActivity")
fun Context.toActivity(): FragmentActivity? = toActivity(this)

/**
 * The fragment shown by the activity's navigation host; null when there is none.
 */
fun getCurrentFragment(activity: FragmentActivity): Fragment? {
    val host = activity.supportFragmentManager.fragments.firstOrNull { it is NavHostFragment } ?: return null
    val manager = host.childFragmentManager
    return manager.primaryNavigationFragment ?: manager.fragments.firstOrNull()
}

@JvmName("activityCurrentFragment")
fun FragmentActivity.getCurrentFragment(): Fragment? = getCurrentFragment(this)

fun Calendar.format(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(time)

private val DATE_PATTERNS = arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")

/**
 * Parses an API date (ISO 8601 date or date-time); null when it is not one.
 */
fun toCalendar(date: String?): Calendar? {
    if (date == null) return null
    for (pattern in DATE_PATTERNS) {
        try {
            val parsed = SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(date) ?: continue
            return Calendar.getInstance().apply { time = parsed }
        } catch (e: ParseException) {
            // try the next pattern
        }
    }
    return null
}

@JvmName("stringToCalendar")
fun String?.toCalendar(): Calendar? = toCalendar(this)

fun Fragment.hideKeyboard() {
    val v = view ?: return
    val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(v.windowToken, 0)
}
