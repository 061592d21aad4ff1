// Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here): its set-up.
package com.facebook;

import android.content.Context;

public final class ab
{
    // whether the SDK has been set up
    static boolean sInitialized = false;

    // set the SDK up
    public static void a( Context context )
    {
        sInitialized = true;
    }
}
