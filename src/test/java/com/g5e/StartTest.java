package com.g5e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.facebook.share.a.f;
import com.g5e.engine.Engine;

import org.junit.Test;

import java.util.Arrays;

public class StartTest extends WithStartedActivity
{
    @Test
    public void startHandsResultsToBothClassesAndShutsThemDown()
    {
        // both classes listen to the activity's results
        assertEquals( Arrays.asList( facebook, photoHelper ), activity.mNativeContext.onResultListeners );
        // a dialog's request code with no data reaches the engine as cancelled
        shadowOf( activity ).callOnActivityResult( new f( activity ).a(), Activity.RESULT_CANCELED, null );
        assertEquals( Arrays.asList( "CallbackDialog(1, [])" ), Engine.calls );
        // no listener is left once the activity ends
        controller.pause().stop().destroy();
        assertTrue( activity.mNativeContext.onResultListeners.isEmpty() );
    }
}
