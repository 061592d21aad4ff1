// Facebook SDK stand-in: a game request, its fields as the request screen gets them.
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
