package com.g5e;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * The native context as the plug-in classes see it: the activity it was made with, and the
 * listeners that the activity hands each of its results to.
 */
public class KDNativeContext
{
    // receiver of the activity's results
    public interface OnResultListener
    {
        void onActivityResult( int requestCode, int resultCode, Intent data );
    }

    // listeners that get every activity result
    public final List<OnResultListener> onResultListeners = new ArrayList<>();

    // members
    private final Activity mActivity;

    // constructor
    public KDNativeContext( Activity activity )
    {
        // store the activity this context belongs to
        mActivity = activity;
    }

    // activity getter
    public Activity getActivity()
    {
        return ( mActivity );
    }
}
