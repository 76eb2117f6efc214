/*
 * Posts a high-priority "Time To Study" notification each time the broadcast arrives; tapping it
 * opens the HomeScreen activity as the launcher entry point and removes the notification.
 */
package com.garnofen.notificationservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.garnofen.R;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent notifyIntent = new Intent();
        notifyIntent.setClassName("com.garnofen.quiz", "com.garnofen.activity.HomeScreen");
        notifyIntent.setAction(Intent.ACTION_MAIN);
        notifyIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The receiver's context is not an activity, so a new task is required to start an
        // activity from the notification.
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notifyIntent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle("Time To Study");
        builder.setContentText("Let's Play Some Quiz.");
        builder.setContentIntent(pendingIntent);
        // The pattern waits 100 ms, then vibrates for 250 ms.
        builder.setVibrate(new long[] { 100, 250 });
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setAutoCancel(true);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the fixed id 1, so a later broadcast replaces the notification already shown
        // instead of adding another.
        if(null != manager)
            manager.notify(1, builder.build());
    }

}
