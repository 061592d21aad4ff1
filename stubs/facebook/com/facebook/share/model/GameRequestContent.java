// Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here): a game request,
// its fields as the request screen gets them.
package com.facebook.share.model;

import android.os.Bundle;

public final class GameRequestContent
{
    // fields: title, message, to, action_type, object_id
    public final Bundle fields;

    // constructor
    GameRequestContent( Bundle fields )
    {
        this.fields = fields;
    }
}
