// Facebook SDK stand-in: the share dialog.
package com.facebook.share.a;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

public final class f extends ScreenDialog
{
    // constants
    public static final String ACTION = "com.facebook.share.FEED";

    // constructor
    public f( Activity activity )
    {
        super( activity, ACTION, 101 );
    }

    // show a share
    public void a( ShareLinkContent content )
    {
        show( content.fields );
    }
}
