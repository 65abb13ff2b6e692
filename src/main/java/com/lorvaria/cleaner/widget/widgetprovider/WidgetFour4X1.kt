/*
 * Draws a home-screen widget whose background image opens the app's main activity in a fresh task.
 * Every lifecycle callback writes a debug log, and onEnabled, onReceive and onUpdate all rebuild
 * the widget through updateWidget. updateWidget builds a new RemoteViews with its own background
 * drawable, attaches a click PendingIntent with a random request code, and pushes the result to
 * every instance of this provider through its ComponentName.
 */
package com.lorvaria.cleaner.widget.widgetprovider

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import com.lorvaria.base.utils.LogUtils
import com.lorvaria.cleaner.R
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import kotlin.random.Random

import unnamed.AppComponent
import unnamed.StringDecoder

/**
 * @desc 4 * 1 widget
 */
class WidgetFour4X1 : AppWidgetProvider() {

    /**
     * Replaced on every updateWidget call, so it carries nothing from one update to the next.
     */
    var remoteViews: RemoteViews? = null

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        LogUtils.d(TAG, StringDecoder.decode(""))
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        LogUtils.d(TAG, StringDecoder.decode(""))
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        LogUtils.d(TAG, StringDecoder.decode(""))
        updateWidget(context)

    }


    /**
     * super.onReceive already dispatches update and enable broadcasts to onUpdate or onEnabled,
     * which call updateWidget too, so those broadcasts rebuild twice; any other broadcast received
     * here rebuilds once.
     */
    override fun onReceive(context: Context, intent: Intent) { //接收广播
        super.onReceive(context, intent)
        LogUtils.d(TAG, StringDecoder.decode(""))
        updateWidget(context)

    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        LogUtils.d(TAG, StringDecoder.decode(""))
        updateWidget(context)
    }

    fun updateWidget(context: Context) {
        this.remoteViews = RemoteViews(context.packageName, R.layout.widget_num_layout)
        remoteViews?.setImageViewResource(R.id.ivWidgetBg, R.drawable.ic_new_widget_4)
        val intent = Intent(context, AppComponent.getInstance().getService().getMainActivityClass())
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
        // NEW_TASK is needed because the start comes from outside an activity, and CLEAR_TASK
        // drops the existing task so the main activity opens fresh.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        remoteViews?.let { views ->
            val pendingRequestCode = (100..999).random(Random)
            // The tracking hooks surround the real getActivity call and are given the same
            // arguments.
            PushAutoTrackHelper.hookIntentGetActivity(context, pendingRequestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT)
            val pendingIntent = PendingIntent.getActivity(context, pendingRequestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT)
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, pendingRequestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT)
            views.setOnClickPendingIntent(R.id.ivWidgetBg, pendingIntent)
        }
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, WidgetFour4X1::class.java)
        // The same view goes to every instance of this provider, whatever ids onUpdate received.
        appWidgetManager.updateAppWidget(componentName, this.remoteViews)
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("")
    }

}
