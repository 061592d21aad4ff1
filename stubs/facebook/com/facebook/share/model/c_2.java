// Facebook SDK stand-in: builds a game request.
package com.facebook.share.model;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class c_2
{
    // members
    private final Bundle mFields = new Bundle();

    // set title
    public c_2 b( String title )
    {
        mFields.putString( "title", title );
        return ( this );
    }

    // set message
    public c_2 a( String message )
    {
        mFields.putString( "message", message );
        return ( this );
    }

    // set recipients
    public c_2 a( List<String> recipients )
    {
        mFields.putStringArrayList( "to", new ArrayList<>( recipients ) );
        return ( this );
    }

    // set action type
    public c_2 a( b_2 actionType )
    {
        mFields.putString( "action_type", actionType.name() );
        return ( this );
    }

    // set object ID
    public c_2 c( String objectId )
    {
        mFields.putString( "object_id", objectId );
        return ( this );
    }

    // build the request
    public GameRequestContent a()
    {
        return ( new GameRequestContent( new Bundle( mFields ) ) );
    }
}
