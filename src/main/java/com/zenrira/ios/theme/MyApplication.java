/*
 * Holds process-wide state for the app: one lazily created KeyguardLock shared by every caller,
 * plus public keyguardHeld and pinVerified flags. onCreate records the instance and passes the
 * application to e_2.b.
 */
package com.zenrira.ios.theme;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;

import com.appbrain.e_2;

public class MyApplication extends Application
{
    private static MyApplication instance = null;
    private KeyguardLock keyguardLock;
    
    public boolean keyguardHeld = false;
    public boolean pinVerified = false;
    
    /**
     * Builds the lock named "keyguard" on the first call and returns the same object afterwards,
     * so disableKeyguard and reenableKeyguard calls from anywhere act on one lock.
     */
    public KeyguardLock getKeyguardLock() {
    	if(keyguardLock == null) {
    		KeyguardManager keyguardManager = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
    		keyguardLock = keyguardManager.newKeyguardLock("keyguard");
    	}
    	return keyguardLock;
    }

    public MyApplication()
    {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        e_2.b(this);
    }
    
    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
