// Facebook SDK stand-in: makes callback managers.
package com.facebook;

public final class m
{
    // new callback manager
    public static l a()
    {
        return ( new l() );
    }
}
