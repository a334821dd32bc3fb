/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into a local
 * notification. Tapping the notification opens MainActivity, and messages without a notification
 * part are ignored.
 */
package com.melronor.dict;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import app.free.dictionaryen_id.R;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

  private void showNotification(String body) {
    Intent intent = new Intent(this, MainActivity.class);
    // CLEAR_TOP reuses an existing MainActivity in the task by closing the activities above it,
    // instead of stacking another copy.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // FLAG_ONE_SHOT allows this pending intent to be sent only once.
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
        PendingIntent.FLAG_ONE_SHOT);

    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_launcher)
        .setContentTitle("Lexora")
        .setContentText(body)
        .setAutoCancel(true)
        .setSound(defaultSoundUri)
        .setContentIntent(pendingIntent);

    NotificationManager notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    // The fixed id 0 means each new message replaces the previous notification instead of adding
    // another.
    notificationManager.notify(0, notificationBuilder.build());
  }

  @Override public void onMessageReceived(RemoteMessage remoteMessage) {
    // Data-only messages have no notification part and produce nothing here.
    if (remoteMessage.getNotification() != null) {
      showNotification(remoteMessage.getNotification().getBody());
    }
  }
}
