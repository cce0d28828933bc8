// Stand-in for Firebase Cloud Messaging's service: deliver() sends a message, as an intent with its data as
// extras, to the app's service declared for MESSAGING_EVENT, whose onStartCommand hands it to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    private static final String ACTION = "com.google.firebase.MESSAGING_EVENT";

    public static ComponentName deliver(Context context, RemoteMessage message) {
        ServiceInfo service = context.getPackageManager()
                .queryIntentServices(new Intent(ACTION).setPackage(context.getPackageName()), 0).get(0).serviceInfo;
        return context.startService(new Intent(ACTION).setClassName(service.packageName, service.name)
                .putExtras(message.bundle));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onMessageReceived(new RemoteMessage(intent.getExtras()));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}
