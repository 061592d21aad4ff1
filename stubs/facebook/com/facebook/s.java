// Facebook SDK stand-in: an outcome callback.
package com.facebook;

public interface s<RESULT>
{
    void onSuccess( RESULT result );

    void onCancel();

    void onError( v exception );
}
