package com.g5e;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.g5e.engine.Engine;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Plays the native engine's part with the stand-ins in stubs/, and prints what it gets back.
 * Run with: mvn -B -q test -Dtest=EngineExample
 */
public class EngineExample extends WithStartedActivity
{
    @Test
    public void run()
    {
        // log in with read permissions; the login screen answers OK and email is declined
        loginDecliningEmail();
        System.out.println( "token " + facebook.GetAccessToken() + ", granted " + Arrays.toString( facebook.GetPermissionsGranted() )
            + ", declined " + Arrays.toString( facebook.GetPermissionsDeclined() ) );
        // a game request that is sent, and a feed share that is cancelled
        facebook.Dialog( "apprequests", Map.of( "title", "Lives", "message", "Send me a life", "to", "a, b" ) );
        answer( Activity.RESULT_OK, new Intent() );
        facebook.Dialog( "feed", Map.of( "link", "https://example.com", "quote", "Q", "hashtag", "#game" ) );
        answer( Activity.RESULT_CANCELED, new Intent() );
        System.out.println( "Dialog(\"x\") " + facebook.Dialog( "x", Map.of() ) );
        // an album picture of 400x300 picked for 200x100, then a camera picture of 160x120 for 64x48
        Uri picked = Uri.parse( "content://picked/1" );
        serveImage( picked, 400, 300 );
        resolve( new Intent( Intent.ACTION_PICK ).setType( "image/*" ) );
        resolve( new Intent( MediaStore.ACTION_IMAGE_CAPTURE ) );
        photoHelper.TakeAlbumPicture( 200, 100 );
        answer( Activity.RESULT_OK, new Intent().setData( picked ) );
        photoHelper.TakeCameraPicture( 64, 48 );
        answer( Activity.RESULT_OK, new Intent().putExtra( "data", Bitmap.createBitmap( 160, 120, Bitmap.Config.ARGB_8888 ) ) );
        // log out
        facebook.Logout();
        System.out.println( "after Logout token \"" + facebook.GetAccessToken() + "\"" );
        // the native callbacks in order, each picture with its decoded type and size
        List<String> pictures = pictures();
        int picture = 0;
        for ( String call : Engine.calls )
        {
            System.out.println( call.startsWith( "OnPictureTaken" ) ? call + " " + pictures.get( picture++ ) : call );
        }
    }
}
