// Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here): an outcome callback.
package com.facebook;

public interface s<RESULT>
{
    void onSuccess( RESULT result );

    void onCancel();

    void onError( v exception );
}
