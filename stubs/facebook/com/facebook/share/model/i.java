// Facebook SDK stand-in: builds a link share.
package com.facebook.share.model;

import android.net.Uri;
import android.os.Bundle;

public final class i
{
    // members
    private final Bundle mFields = new Bundle();

    // set link
    public i a( Uri link )
    {
        mFields.putString( "link", link.toString() );
        return ( this );
    }

    // set quote
    public i e( String quote )
    {
        mFields.putString( "quote", quote );
        return ( this );
    }

    // set hashtag
    public i a( ShareHashtag hashtag )
    {
        mFields.putString( "hashtag", hashtag.tag );
        return ( this );
    }

    // build the share
    public ShareLinkContent a()
    {
        return ( new ShareLinkContent( new Bundle( mFields ) ) );
    }
}
