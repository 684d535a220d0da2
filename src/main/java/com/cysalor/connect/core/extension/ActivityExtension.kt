/*
 * Extension helpers for Activity and Context covering the soft keyboard, runtime permissions,
 * image picking, Custom Tabs, screen metrics, orientation and status bar appearance. Each is a
 * standalone call on its receiver with no shared state. requestPermission builds its rationale
 * dialog through createAlertWithPositiveButton from the dialog extensions. runWithDelay posts to
 * the main looper, so the delayed function runs on the main thread.
 */
package com.cysalor.connect.core.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.cysalor.connect.R
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.LogEntity
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource

fun Activity.setScreenOrientation(orientation: Int) {
    requestedOrientation = orientation
}

fun Activity.hideKeyboard() {
    val inputMethodManager =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Falls back to a new View when nothing has focus, so there is always a view to take a window
    // token from.
    val view = currentFocus ?: View(this)
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Returns true only when the permission is already granted. Otherwise it asks the system for the
 * permissions, after a rationale dialog when one is due, logs the request and returns false, so
 * the caller must wait for the outcome.
 */
fun Activity.requestPermission(
    permission: String,
    permissions: Array<String>? = null,
    code: Int,
    message: String,
    logSource: LogSource
): Boolean {
    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
        // True when the user has denied the permission before without choosing never-ask-again;
        // the dialog's OK button then makes the same request as the else branch.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            createAlertWithPositiveButton(
                title = getString(R.string.openSettings)
                , message = message,
                positiveText = getString(R.string.ok),
                positiveButtonListener = {
                    ActivityCompat.requestPermissions(this, permissions ?: arrayOf(permission), code)
                }
            ).run {
                setCancelable(false)
                show()
                changeNegativeButtonColor()
            }
        } else {
            // Defaults to only the checked permission; when an array is given, the whole array is
            // requested under the same code, and the outcome arrives in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                this, permissions
                    ?: arrayOf(permission), code
            )
        }
        // Logged only on the request path, with the permission string passed in the screen name
        // field.
        CysalorLogger.debug(
            logSource = logSource,
            logMessage = "Request Permission",
            parameters = LogEntity.Log.Action.Parameters(screenNamed = permission)
        )
        return false
    }
    return true
}

/**
 * chooseImage
 * A utility function for starting activity of choosing images.
 */
fun Activity.chooseImage(requestCode: Int, @StringRes title: Int) {

    val mimeTypes = arrayOf("image/png", "image/jpg", "image/jpeg")

    val intent = Intent().apply {
        type = "image/*"
        addCategory(Intent.CATEGORY_OPENABLE)
        putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        action = Intent.ACTION_GET_CONTENT
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    }

    // The picked image comes back in onActivityResult under requestCode; the chooser shows the
    // given string resource as its title.
    startActivityForResult(Intent.createChooser(intent, getString(title)), requestCode)
}

fun runWithDelay(delay: Long, function: () -> Unit) {
    // A new Handler is made per call and no reference is kept, so there is no handle to cancel the
    // post; the function runs after delay milliseconds.
    Handler(Looper.getMainLooper()).postDelayed({
        function()
    }, delay)

}

/**
 * openUrl
 * A utility function for opening given url using custom tabs.
 *
 * @see Activity
 */
fun Activity.openUrl(url: String) {
    with(CustomTabsIntent.Builder().apply {
        // The toolbar is tinted with the app's primary colour before the intent is built.
        setToolbarColor(ContextCompat.getColor(this@openUrl, R.color.colorPrimary))
    }.build()) {
        launchUrl(this@openUrl, Uri.parse(url))
    }
}

/**
 * screenHeight
 * A utility function for getting the height of the screen in pixels.
 *
 * @see Activity
 */
fun Activity.screenHeight(): Int {
    // A fresh DisplayMetrics is filled from the default display and only its pixel height is kept;
    // screenWidth does the same for width.
    return DisplayMetrics().apply {
        windowManager.defaultDisplay.getMetrics(this)
    }.heightPixels
}


/**
 * screenWidth
 * A utility function for getting the width of the screen in pixels.
 *
 * @see Activity
 */
fun Activity.screenWidth(): Int {
    return DisplayMetrics().apply {
        windowManager.defaultDisplay.getMetrics(this)
    }.widthPixels
}

fun Context.isTablet(): Boolean {
    // Reads a boolean resource, so the answer comes from whichever resource qualifier matches the
    // device configuration.
    return resources.getBoolean(R.bool.isTablet)
}

fun Context.getFloat(resID: Int): Float {
    val typedValue = TypedValue()
    // The resource must hold a float value, since TypedValue.float reinterprets the raw data bits;
    // resolveRefs true follows references to the final value.
    resources.getValue(resID, typedValue, true)
    return typedValue.float
}


fun Activity.isLandscape(): Boolean {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // Rotation is relative to the device's natural orientation, so on a device that is naturally
    // landscape, ROTATION_90 means portrait.
    val rotation = windowManager.defaultDisplay.rotation
    return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270

}

fun Activity.hideStatusBar() {
    // Assigning systemUiVisibility replaces any other UI flags previously set on the decor view.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

fun Activity.changeStatusBarColor(@ColorRes colorRes: Int = R.color.colorTransparent) {
    // Translucent status must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added, or the
    // statusBarColor assignment has no visible effect; the default is R.color.colorTransparent.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    with(window) {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = ContextCompat.getColor(
            this@changeStatusBarColor,
            colorRes
        )
    }
}
