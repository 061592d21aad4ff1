// Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here): a successful login.
package com.facebook.login;

import com.facebook.AccessToken;

public final class ai
{
    // the token the login gave
    public final AccessToken token;

    // constructor
    ai( AccessToken token )
    {
        this.token = token;
    }
}
