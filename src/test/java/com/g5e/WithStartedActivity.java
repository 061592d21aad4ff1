package com.g5e;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.AccessToken;
import com.g5e.engine.Engine;
import com.g5e.pgpl.Facebook;
import com.g5e.pgpl.PhotoHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the activity as the program does, with the singletons, the current token and the engine
 * stand-in's records begun anew.
 */
@RunWith( RobolectricTestRunner.class )
public abstract class WithStartedActivity
{
    ActivityController<StartActivity> controller;
    StartActivity activity;
    Facebook facebook;
    PhotoHelper photoHelper;

    @Before
    public void startActivity()
    {
        // begin anew
        ReflectionHelpers.setStaticField( Facebook.class, "mInstance", null );
        ReflectionHelpers.setStaticField( PhotoHelper.class, "mInstance", null );
        AccessToken.a( null );
        Engine.calls.clear();
        Engine.pictures.clear();
        // start the activity
        controller = Robolectric.buildActivity( StartActivity.class ).setup();
        activity = controller.get();
        facebook = Facebook.GetInstance( null );
        photoHelper = PhotoHelper.GetInstance( null );
    }

    // play the screen that was started last: answer it, and return the intent that started it
    Intent answer( int resultCode, Intent data )
    {
        ShadowActivity.IntentForResult started = shadowOf( activity ).getNextStartedActivityForResult();
        shadowOf( activity ).receiveResult( started.intent, resultCode, data );
        return ( started.intent );
    }
}
