// Facebook SDK stand-in: the login manager. The login screen is started for a result with the
// action READ or PUBLISH below and the requested permissions in the extra "permissions"; whoever
// plays the screen answers with the token in the extra "token" and the declined permissions in the
// extra "declined".
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.l;
import com.facebook.s;
import com.facebook.v;

import java.util.ArrayList;
import java.util.Collection;

public final class ac
{
    // constants
    public static final String READ = "com.facebook.login.READ";
    public static final String PUBLISH = "com.facebook.login.PUBLISH";
    public static final int REQUEST_CODE = 100;

    // singleton instance
    private static ac sInstance = null;

    // permissions of the last login started
    private ArrayList<String> mPermissions = new ArrayList<>();

    // singleton instance getter
    public static synchronized ac a()
    {
        if ( sInstance == null )
        {
            sInstance = new ac();
        }
        return ( sInstance );
    }

    // log in with read permissions
    public void a( Activity activity, Collection<String> permissions )
    {
        start( activity, permissions, READ );
    }

    // log in with publish permissions
    public void b( Activity activity, Collection<String> permissions )
    {
        start( activity, permissions, PUBLISH );
    }

    // log out
    public void b()
    {
        AccessToken.a( null );
    }

    // register the login callback
    public void a( l callbackManager, final s<ai> callback )
    {
        callbackManager.a( REQUEST_CODE, ( resultCode, data ) -> {
            String token = ( data == null ) ? null : data.getStringExtra( "token" );
            // a token came back: it becomes the current one
            if ( resultCode == Activity.RESULT_OK && token != null )
            {
                ArrayList<String> declined = data.getStringArrayListExtra( "declined" );
                if ( declined == null )
                {
                    declined = new ArrayList<>();
                }
                ArrayList<String> granted = new ArrayList<>( mPermissions );
                granted.removeAll( declined );
                AccessToken accessToken = new AccessToken( token, granted, declined );
                AccessToken.a( accessToken );
                callback.onSuccess( new ai( accessToken ) );
            }
            else if ( resultCode == Activity.RESULT_CANCELED )
            {
                callback.onCancel();
            }
            else
            {
                callback.onError( new v( "Login failed" ) );
            }
            return ( true );
        } );
    }

    // start the login screen
    private void start( Activity activity, Collection<String> permissions, String action )
    {
        mPermissions = new ArrayList<>( permissions );
        Intent intent = new Intent( action ).putStringArrayListExtra( "permissions", mPermissions );
        activity.startActivityForResult( intent, REQUEST_CODE );
    }
}
