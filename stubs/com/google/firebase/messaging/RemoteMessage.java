// Stand-in for Firebase Cloud Messaging's message (not served by the registry): a message is the
// extras of the intent handed to the messaging service, its notification's body under "body"
// (a message without one carries data only, and has no notification).
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
  private final Bundle data;

  public RemoteMessage(Bundle data) {
    this.data = data;
  }

  public Notification getNotification() {
    return data.containsKey("body") ? new Notification(data.getString("body")) : null;
  }

  public static class Notification {
    private final String body;

    Notification(String body) {
      this.body = body;
    }

    public String getBody() {
      return body;
    }
  }
}
