// Facebook SDK stand-in: what both dialogs share. A dialog starts its screen for a result with its
// action and the content's fields as extras; whoever plays the screen answers.
package com.facebook.share.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.l;
import com.facebook.s;
import com.facebook.v;

public abstract class ScreenDialog
{
    // members
    private final Activity mActivity;
    private final String mAction;
    private final int mRequestCode;

    // constructor
    ScreenDialog( Activity activity, String action, int requestCode )
    {
        mActivity = activity;
        mAction = action;
        mRequestCode = requestCode;
    }

    // this dialog's request code
    public int a()
    {
        return ( mRequestCode );
    }

    // register the dialog's callback; the result's data is its success result
    public void a( l callbackManager, final s<Intent> callback )
    {
        callbackManager.a( mRequestCode, ( resultCode, data ) -> {
            // a null intent is not taken: the caller reports that cancel itself
            if ( data == null )
            {
                return ( false );
            }
            if ( resultCode == Activity.RESULT_OK )
            {
                callback.onSuccess( data );
            }
            else if ( resultCode == Activity.RESULT_CANCELED )
            {
                callback.onCancel();
            }
            else
            {
                callback.onError( new v( "Dialog failed" ) );
            }
            return ( true );
        } );
    }

    // start the dialog's screen with the content's fields
    void show( Bundle fields )
    {
        mActivity.startActivityForResult( new Intent( mAction ).putExtras( fields ), mRequestCode );
    }
}
