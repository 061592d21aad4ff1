// Facebook SDK stand-in: the callback manager, which hands each activity result to the party
// registered for its request code.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class l
{
    // a registered party; returns whether it took the result
    public interface Handler
    {
        boolean handle( int resultCode, Intent data );
    }

    // members
    private final Map<Integer, Handler> mHandlers = new HashMap<>();

    // register the party for a request code
    public void a( int requestCode, Handler handler )
    {
        mHandlers.put( requestCode, handler );
    }

    // hand a result on; true when a party took it
    public boolean a( int requestCode, int resultCode, Intent data )
    {
        Handler handler = mHandlers.get( requestCode );
        return ( handler != null && handler.handle( resultCode, data ) );
    }
}
