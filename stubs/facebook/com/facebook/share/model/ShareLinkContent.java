// Facebook SDK stand-in: a link share, its fields as the share screen gets them.
package com.facebook.share.model;

import android.os.Bundle;

public final class ShareLinkContent
{
    // fields: link, quote, hashtag
    public final Bundle fields;

    // constructor
    ShareLinkContent( Bundle fields )
    {
        this.fields = fields;
    }
}
