// Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here): a game request's action type.
package com.facebook.share.model;

public enum b_2
{
    SEND,
    ASKFOR,
    TURN
}
