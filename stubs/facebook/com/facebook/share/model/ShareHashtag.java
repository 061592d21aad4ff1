// Facebook SDK stand-in: a share's hashtag.
package com.facebook.share.model;

public final class ShareHashtag
{
    // the hashtag
    public final String tag;

    // constructor
    ShareHashtag( String tag )
    {
        this.tag = tag;
    }
}
