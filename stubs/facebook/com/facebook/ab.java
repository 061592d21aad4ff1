// Facebook SDK stand-in: its set-up.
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
