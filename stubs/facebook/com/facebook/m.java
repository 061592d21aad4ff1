// Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here): makes callback managers.
package com.facebook;

public final class m
{
    // new callback manager
    public static l a()
    {
        return ( new l() );
    }
}
