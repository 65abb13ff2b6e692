/*
 * Keeps one status-bar notification for the app. start subscribes PushNotificationConsumer to an
 * RxJava interval that first fires after 15 minutes and then every 15 minutes. refresh makes sure
 * the channel exists, then posts a low-importance notification with the app's label and icon.
 * Tapping that notification opens the main activity.
 */
package com.noah.pushactivity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.blankj.utilcode.util.Utils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import unnamed.AppComponent
import unnamed.PushNotificationConsumer
import java.util.concurrent.TimeUnit

/** The app's desktop (status bar) notification, refreshed on a fixed interval. */
object PushDesktopNotificationManager {
    private const val CHANNEL_ID = "desktop_push"
    private const val NOTIFICATION_ID = 1001
    /**
     * Non-null once start has subscribed, so later calls to start do not add a second interval.
     */
    private var ticker: Disposable? = null

    fun start() {
        // interval delivers its ticks on RxJava's computation scheduler by default, not on the
        // main thread.
        if (ticker == null) ticker = Observable.interval(15, 15, TimeUnit.MINUTES).subscribe(PushNotificationConsumer.instance)
    }

    fun refresh() {
        val app = Utils.getApp()
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists only updates its name, so repeating this
            // on every refresh still leaves one channel.
            nm.createNotificationChannel(NotificationChannel(CHANNEL_ID, app.applicationInfo.loadLabel(app.packageManager), NotificationManager.IMPORTANCE_LOW))
        }
        // The task flag lets the activity start from outside an existing task, as it does from a
        // notification.
        val open = Intent(app, AppComponent.getInstance().getService().getMainActivityClass()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // UPDATE_CURRENT reuses the pending intent for request code 0 and refreshes its extras;
        // IMMUTABLE keeps others from altering it.
        val pi = PendingIntent.getActivity(app, 0, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // The fixed id replaces the earlier notification instead of adding another, and
        // setOnlyAlertOnce keeps updates silent.
        nm.notify(NOTIFICATION_ID, NotificationCompat.Builder(app, CHANNEL_ID)
            .setSmallIcon(app.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_more)
            .setContentTitle(app.applicationInfo.loadLabel(app.packageManager))
            .setContentIntent(pi).setOnlyAlertOnce(true).build())
    }
}
