/*
 * Context helpers for resources, drawables, connectivity, locale and notifications, each a
 * standalone extension. The selector helper wraps two drawables that are built first, for example
 * with getGradientDrawable. createNotification posts on a channel id, which from API 26 must name
 * a channel made by createNotificationChannel. updateAppBadge depends on getLauncherClassName
 * finding this package's launcher activity. changeLanguage reads the cached language by default
 * and returns a new context rather than changing the receiver.
 */
package com.cysalor.connect.core.extension

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.util.TypedValue

import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.cysalor.connect.R
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.core.domian.CustomTypefaceSpan

import java.util.Locale

fun Context.getResColor(res: Int): Int = ContextCompat.getColor(this, res)
fun Context.getResDrawable(res: Int): Drawable? = ContextCompat.getDrawable(this, res)
fun Context.getResDimenPx(res: Int): Int = resources.getDimensionPixelSize(res)
/**
 * Unlike getResDimenPx, which rounds and keeps nonzero sizes at least 1px, this truncates the
 * float, so 10.7px gives 10.
 */
fun Context.getResDimen(res: Int): Int = resources.getDimension(res).toInt()

@Suppress("DEPRECATION")
fun Context.dpToPx(valueInDp: Float): Int {
    val metrics = resources.displayMetrics
    // Scales by display density and truncates: 10dp at density 2.75 is 27.5px, returned as 27.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics).toInt()
}

@Suppress("DEPRECATION")
fun Context.pxToDP(px: Float): Float = px / (resources.displayMetrics.densityDpi / 160f)

@Suppress("SameParameterValue")
fun Context.getGradientDrawable(
    @ColorRes backgroundColor: Int,
    radi: Int
): GradientDrawable {
    // radi is a dimension resource id, not a pixel value; its size is truncated to whole pixels.
    val gRadi = resources.getDimension(radi).toInt()
    val backdrawable = GradientDrawable()
    backdrawable.shape = GradientDrawable.RECTANGLE
    // The eight values are x and y radii for top-left, top-right, bottom-right and bottom-left, so
    // every corner gets the same rounding.
    backdrawable.cornerRadii = floatArrayOf(
        gRadi.toFloat(),
        gRadi.toFloat(),
        gRadi.toFloat(),
        gRadi.toFloat(),
        gRadi.toFloat(),
        gRadi.toFloat(),
        gRadi.toFloat(),
        gRadi.toFloat()
    )
    backdrawable.setColor(getResColor(backgroundColor))
    return backdrawable
}

fun Context.getSelectorDrawable(
    selectDrawable: GradientDrawable,
    defaultDrawable: GradientDrawable
): StateListDrawable {
    val drawable = StateListDrawable()
    drawable.setExitFadeDuration(100)
    // States match in insertion order and the empty set matches any state, so the selected entry
    // must come first or it would never show.
    drawable.addState(intArrayOf(android.R.attr.state_selected), selectDrawable)
    drawable.addState(intArrayOf(), defaultDrawable)
    return drawable
}

fun Context.isNetworkConnected(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // API 23 and up reads the active network's capabilities; older versions use NetworkInfo.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        cm.activeNetwork?.also { network ->
            cm.getNetworkCapabilities(network)?.also { networkCapabilities ->
                return when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    else -> false
                }
            }
        }
        // Reached when there is no active network or its capabilities are unavailable.
        return false
    } else {
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.run {
            // Needs both a connected state and a Wi-Fi or mobile type; missing network info yields
            // false through the elvis.
            return@run isConnected && when (type) {
                ConnectivityManager.TYPE_WIFI -> true
                ConnectivityManager.TYPE_MOBILE -> true
                else -> false
            }
        } ?: false
    }
}

fun Context.changeLanguage(languageIdentifier: String = LocaleRepository.getLanguageFromCache(this)): Context {
    val locale = Locale(languageIdentifier)
    // Also changes the process-wide default locale, so anything formatting with
    // Locale.getDefault() follows the chosen language.
    Locale.setDefault(locale)
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(locale)
    // Only the returned context carries the new locale; the receiver's resources keep theirs.
    return createConfigurationContext(configuration)
}

fun Context.createNotification(
    title: String,
    message: String,
    groupId: String,
    channelId: String,
    intent: PendingIntent
) {
    // Null when no default notification sound is set.
    val defaultSoundUri: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    val notificationBuilder = NotificationCompat.Builder(this, channelId)
        .setSmallIcon(R.drawable.ic_app_notification)
        .setContentTitle(title)
        .setContentText(message).setStyle(NotificationCompat.BigTextStyle().bigText(message))
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setSound(defaultSoundUri)
        .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
        .setColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
        .setGroup(groupId)
        .setAutoCancel(true)
        .setContentIntent(intent)
        .build()
    // Above API 23 a group summary is also posted so notifications in groupId collapse under it.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
        val summaryNotification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_app_notification)
            .setContentTitle(title)
            .setContentText(message).setChannelId(channelId).setGroup(groupId)
            .setAutoCancel(true)
            .setColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setGroupSummary(true).build()
        // The id is the low 32 bits of the current time, so each call normally posts a new
        // notification instead of replacing one.
        NotificationManagerCompat.from(this)
            .notify(System.currentTimeMillis().toInt(), notificationBuilder)
        // The summary always uses id 5, so each call replaces the previous summary rather than
        // adding another.
        NotificationManagerCompat.from(this).notify(5, summaryNotification)
    } else {
        NotificationManagerCompat.from(this)
            .notify(System.currentTimeMillis().toInt(), notificationBuilder)
    }
}

fun Context.getLauncherClassName(): String? {
    val pm: PackageManager = packageManager
    val intent = Intent(Intent.ACTION_MAIN)
    intent.addCategory(Intent.CATEGORY_LAUNCHER)
    // Returns launcher activities of all installed apps, hence the package filter below.
    val resolveInfos: List<ResolveInfo> = pm.queryIntentActivities(intent, 0)
    for (resolveInfo in resolveInfos) {
        val pkgName: String = resolveInfo.activityInfo.applicationInfo.packageName
        if (pkgName == packageName) {
            // If the package declares several launcher activities, the first one listed wins.
            return resolveInfo.activityInfo.name
        }
    }
    return null
}

// Asks the launcher to show [count] on the app icon.
fun Context.updateAppBadge(count: Int) {
    // Without a launcher activity no broadcast is sent.
    val launcherClassName = getLauncherClassName() ?: return

    val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
    intent.putExtra("badge_count", count)
    intent.putExtra("badge_count_package_name", packageName)
    intent.putExtra("badge_count_class_name", launcherClassName)
    sendBroadcast(intent)
}

fun Context.createNotificationChannel(channelId: String, channelName: String) {
    val notificationManager: NotificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val notificationChannel =
        NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
    notificationChannel.enableVibration(true)
    notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    notificationChannel.setShowBadge(true)
    notificationManager.createNotificationChannel(notificationChannel)
}

fun Context.clearAllNotifications() {
    val notificationManager: NotificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Cancels every notification this app posted, summaries included.
    notificationManager.cancelAll()
}

fun Context.getFont(@FontRes font: Int) = CustomTypefaceSpan(
    null,
    ResourcesCompat.getFont(this, font)
)
