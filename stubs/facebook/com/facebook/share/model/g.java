// Facebook SDK stand-in: builds a hashtag.
package com.facebook.share.model;

public final class g
{
    // members
    private String mTag;

    // set the hashtag
    public g a( String tag )
    {
        mTag = tag;
        return ( this );
    }

    // build the hashtag
    public ShareHashtag a()
    {
        return ( new ShareHashtag( mTag ) );
    }
}
