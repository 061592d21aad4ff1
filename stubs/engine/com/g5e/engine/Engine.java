// Stand-in for the game's native engine (C++, not had here): Robolectric shadows of the native
// callbacks of Facebook and PhotoHelper, which record each call in order for a test or the example.
package com.g5e.engine;

import com.g5e.pgpl.Facebook;
import com.g5e.pgpl.PhotoHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Engine
{
    // one line each call, in order
    public static final List<String> calls = new ArrayList<>();
    // the JPEG bytes of each OnPictureTaken, in order
    public static final List<byte[]> pictures = new ArrayList<>();

    @Implements( Facebook.class )
    public static class ShadowFacebook
    {
        @Implementation
        protected void CallbackLogin( int result )
        {
            calls.add( "CallbackLogin(" + result + ")" );
        }

        @Implementation
        protected void CallbackDialog( int result, String[] requestIds )
        {
            calls.add( "CallbackDialog(" + result + ", " + Arrays.toString( requestIds ) + ")" );
        }
    }

    @Implements( PhotoHelper.class )
    public static class ShadowPhotoHelper
    {
        @Implementation
        protected void OnPictureTaken( byte[] image_bytes )
        {
            calls.add( "OnPictureTaken(" + image_bytes.length + " bytes)" );
            pictures.add( image_bytes );
        }
    }
}
