package com.g5e;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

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
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    // log in with read permissions public_profile and email; the screen declines email
    Intent loginDecliningEmail()
    {
        facebook.Login( new ArrayList<>( Arrays.asList( "public_profile", "email" ) ), false );
        return ( answer( Activity.RESULT_OK, new Intent().putExtra( "token", "t1" )
            .putStringArrayListExtra( "declined", new ArrayList<>( Arrays.asList( "email" ) ) ) ) );
    }

    // make an app resolve the intent
    void resolve( Intent intent )
    {
        shadowOf( activity.getPackageManager() ).addResolveInfoForIntent( intent,
            ShadowResolveInfo.newResolveInfo( "app", "com.example.app", "com.example.app.Main" ) );
    }

    // serve a width x height image at the uri
    void serveImage( Uri uri, int width, int height )
    {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 ).compress( Bitmap.CompressFormat.PNG, 100, png );
        shadowOf( activity.getContentResolver() ).registerInputStreamSupplier( uri, () -> new ByteArrayInputStream( png.toByteArray() ) );
    }

    // type and size of each picture the engine got, as decoded
    static List<String> pictures()
    {
        List<String> pictures = new ArrayList<>();
        for ( byte[] jpeg : Engine.pictures )
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            BitmapFactory.decodeByteArray( jpeg, 0, jpeg.length, options );
            pictures.add( options.outMimeType + " " + options.outWidth + "x" + options.outHeight );
        }
        return ( pictures );
    }
}
