// Facebook SDK stand-in: a game request's action type.
package com.facebook.share.model;

public enum b_2
{
    SEND,
    ASKFOR,
    TURN
}
