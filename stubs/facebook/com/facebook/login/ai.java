// Facebook SDK stand-in: a successful login.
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
