/*
 * Builds and posts one reminder notification each time WorkManager runs the worker, then reports
 * success. On Android O and later it first creates the reminders channel; creating a channel that
 * already exists does not add a second one. A tap on the notification opens SplashScreen and
 * cancels the notification.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * The periodic work MainActivity enqueues once: a reminder notification that opens the app.
 */
class NotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26; on older versions NotificationCompat
        // ignores the channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, applicationContext.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // FLAG_IMMUTABLE marks the intent as unchangeable by the app that receives it; Android 12
        // and later require a mutability flag on every PendingIntent.
        val contentIntent = PendingIntent.getActivity(
            applicationContext, 0, Intent(applicationContext, SplashScreen::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_placeholder)
            .setContentTitle(applicationContext.getString(R.string.app_name))
            .setContentText(applicationContext.getString(R.string.reminder_text))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        // The fixed id 1 makes a new reminder replace one that is still shown, so they do not
        // stack.
        manager.notify(NOTIFICATION_ID, notification)
        return Result.success()
    }

    companion object {
        const val CHANNEL_ID = "reminders"
        const val NOTIFICATION_ID = 1
    }
}
