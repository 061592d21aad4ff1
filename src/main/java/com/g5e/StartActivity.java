package com.g5e;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.g5e.pgpl.Facebook;
import com.g5e.pgpl.PhotoHelper;

/**
 * The start: makes the native context, sets Facebook and PhotoHelper going, hands them every
 * activity result and shuts them down when the activity ends.
 */
public class StartActivity extends Activity
{
    // members
    KDNativeContext mNativeContext;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // create the native context for this activity
        mNativeContext = new KDNativeContext( this );
        // create and initialize both plug-in classes
        Facebook.GetInstance( mNativeContext ).Init();
        PhotoHelper.GetInstance( mNativeContext ).Init();
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );
        // hand the result to every listener
        for ( KDNativeContext.OnResultListener listener : mNativeContext.onResultListeners )
        {
            listener.onActivityResult( requestCode, resultCode, data );
        }
    }

    @Override
    protected void onDestroy()
    {
        // shut both plug-in classes down
        Facebook.GetInstance( mNativeContext ).Shutdown();
        PhotoHelper.GetInstance( mNativeContext ).Shutdown();
        super.onDestroy();
    }
}
