// Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here): its exception.
package com.facebook;

public class v extends RuntimeException
{
    // constructor
    public v( String message )
    {
        super( message );
    }
}
