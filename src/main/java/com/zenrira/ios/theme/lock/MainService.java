/*
 * Keeps a ScreenOffReceiver registered for screen-off broadcasts while the service lives,
 * registering it on the first start command and unregistering it in onDestroy.
 */
package com.zenrira.ios.theme.lock;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class MainService extends Service {

    private BroadcastReceiver receiver;

    @Override
    public IBinder onBind(Intent intent) {

        // Start-only service; binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        
    }

    @Override
    public void onDestroy() {

        unregisterReceiver(this.receiver);
    }

    @Override
    public void onLowMemory() {

        super.onLowMemory();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
       
        // Repeated start commands reuse the one receiver, so it is never registered twice.
        if (receiver == null) {
            receiver = new ScreenOffReceiver();
            registerReceiver(receiver, intentFilter);
        }
        
        // START_STICKY asks the system to recreate the service after it is killed; the new
        // instance registers a receiver again on its start command.
        return START_STICKY;
    }


}
