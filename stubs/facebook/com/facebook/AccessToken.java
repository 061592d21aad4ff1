// Facebook SDK stand-in: the access token.
package com.facebook;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AccessToken
{
    // the token of the last successful login, null when there is none
    private static AccessToken sCurrent = null;

    // members
    private final String mToken;
    private final Set<String> mPermissions;
    private final Set<String> mDeclinedPermissions;

    // constructor
    public AccessToken( String token, Collection<String> permissions, Collection<String> declinedPermissions )
    {
        mToken = token;
        mPermissions = new LinkedHashSet<>( permissions );
        mDeclinedPermissions = new LinkedHashSet<>( declinedPermissions );
    }

    // current token; throws before the SDK is set up
    public static AccessToken a()
    {
        if ( !ab.sInitialized )
        {
            throw new v( "The SDK has not been set up" );
        }
        return ( sCurrent );
    }

    // set the current token, null to clear it
    public static void a( AccessToken token )
    {
        sCurrent = token;
    }

    // token string
    public String b()
    {
        return ( mToken );
    }

    // granted permissions
    public Set<String> d()
    {
        return ( mPermissions );
    }

    // declined permissions
    public Set<String> e()
    {
        return ( mDeclinedPermissions );
    }
}
