// Facebook SDK stand-in: its exception.
package com.facebook;

public class v extends RuntimeException
{
    // constructor
    public v( String message )
    {
        super( message );
    }
}
