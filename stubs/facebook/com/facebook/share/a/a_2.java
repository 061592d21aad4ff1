// Facebook SDK stand-in: the game request dialog.
package com.facebook.share.a;

import android.app.Activity;

import com.facebook.share.model.GameRequestContent;

public final class a_2 extends ScreenDialog
{
    // constants
    public static final String ACTION = "com.facebook.share.APPREQUESTS";

    // constructor
    public a_2( Activity activity )
    {
        super( activity, ACTION, 102 );
    }

    // show a game request
    public void a( GameRequestContent content )
    {
        show( content.fields );
    }
}
