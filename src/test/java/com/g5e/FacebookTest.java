/*
 * Drives Facebook's login, logout, token reading and dialogs by answering each started screen
 * through answer, then compares the native callbacks recorded in Engine.calls. WithStartedActivity
 * clears the singletons, the current token and the records before every test, so each expected
 * list holds only that test's calls. Result numbers are read from the expectations: 0 for success,
 * 1 for cancel and 2 for error, for login and for dialogs alike.
 */
package com.g5e;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.ab;
import com.facebook.login.ac;
import com.facebook.share.a.a_2;
import com.g5e.engine.Engine;
import com.g5e.pgpl.Facebook;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FacebookTest extends WithStartedActivity
{
    /**
     * With no usable token the getters are expected to give an empty string and empty arrays,
     * never null.
     */
    private static void assertNoToken( Facebook facebook )
    {
        assertEquals( "", facebook.GetAccessToken() );
        assertArrayEquals( new String[0], facebook.GetPermissionsGranted() );
        assertArrayEquals( new String[0], facebook.GetPermissionsDeclined() );
    }

    @Test
    public void loginGivesTokenAndPermissions()
    {
        // The screen declines email out of public_profile and email, so granted is the requested
        // list minus the declined one: [public_profile].
        Intent screen = loginDecliningEmail();
        assertEquals( ac.READ, screen.getAction() );
        assertEquals( Arrays.asList( "public_profile", "email" ), screen.getStringArrayListExtra( "permissions" ) );
        assertEquals( Arrays.asList( "CallbackLogin(0)" ), Engine.calls );
        assertEquals( "t1", facebook.GetAccessToken() );
        assertArrayEquals( new String[] { "public_profile" }, facebook.GetPermissionsGranted() );
        assertArrayEquals( new String[] { "email" }, facebook.GetPermissionsDeclined() );
    }

    @Test
    public void loginPublishCancelledAndFailed()
    {
        // A publish login goes out with the PUBLISH action, and its cancel is reported as 1.
        facebook.Login( new ArrayList<>( Arrays.asList( "publish_actions" ) ), true );
        assertEquals( ac.PUBLISH, answer( Activity.RESULT_CANCELED, null ).getAction() );
        // An OK answer whose intent has no "token" extra falls to the login callback's error
        // branch, reported as 2.
        facebook.Login( new ArrayList<>(), false );
        answer( Activity.RESULT_OK, new Intent() );
        assertEquals( Arrays.asList( "CallbackLogin(1)", "CallbackLogin(2)" ), Engine.calls );
        assertNoToken( facebook );
    }

    @Test
    public void noTokenBeforeLoginAndBeforeSdkSetUp()
    {
        assertNoToken( facebook );
        loginDecliningEmail();
        // Clearing the set-up flag makes AccessToken.a() throw, and token t1 is still stored; the
        // getters are still expected to give the empty values.
        ReflectionHelpers.setStaticField( ab.class, "sInitialized", false );
        assertNoToken( facebook );
    }

    @Test
    public void logoutDropsToken()
    {
        loginDecliningEmail();
        facebook.Logout();
        assertNoToken( facebook );
    }

    @Test
    public void gameRequestShowsExactlyItsFields()
    {
        Map<String, String> data = new HashMap<>();
        data.put( "title", "T" );
        data.put( "message", "M" );
        // Spaces around commas are expected to be trimmed, so "a , b,c" reaches the screen as the
        // list [a, b, c].
        data.put( "to", "a , b,c" );
        // A known action type is expected to be passed on upper-cased, as ASKFOR.
        data.put( "action_type", "askfor" );
        data.put( "object_id", "o1" );
        assertTrue( facebook.Dialog( "apprequests", data ) );
        Intent screen = answer( Activity.RESULT_OK, new Intent() );
        assertEquals( a_2.ACTION, screen.getAction() );
        assertEquals( Map.of( "title", "T", "message", "M", "to", Arrays.asList( "a", "b", "c" ),
            "action_type", "ASKFOR", "object_id", "o1" ), fields( screen ) );
        // an unknown action type leaves out the action type and the object id
        data.put( "action_type", "poke" );
        // The same map is reused, so only action_type differs from the first request.
        facebook.Dialog( "apprequests", data );
        assertEquals( Map.of( "title", "T", "message", "M", "to", Arrays.asList( "a", "b", "c" ) ),
            fields( answer( Activity.RESULT_OK, new Intent() ) ) );
        // Each request is reported as 0 with an empty id array, since the answer carries no
        // extras.
        assertEquals( Arrays.asList( "CallbackDialog(0, [])", "CallbackDialog(0, [])" ), Engine.calls );
    }

    // the extras of the screen's intent
    private static Map<String, Object> fields( Intent screen )
    {
        // The extras are copied into a map so that they can be compared with an expected Map by
        // value.
        Map<String, Object> fields = new HashMap<>();
        for ( String key : screen.getExtras().keySet() )
        {
            fields.put( key, screen.getExtras().get( key ) );
        }
        return ( fields );
    }

    @Test
    public void feedShowsShareAndReportsEachOutcome()
    {
        Map<String, String> data = new HashMap<>();
        data.put( "link", "https://example.com/g" );
        data.put( "quote", "Q" );
        data.put( "hashtag", "#h" );
        // RESULT_FIRST_USER is neither OK nor CANCELED, so the dialog callback's error branch
        // reports it as 2.
        for ( int result : new int[] { Activity.RESULT_OK, Activity.RESULT_CANCELED, Activity.RESULT_FIRST_USER } )
        {
            assertTrue( facebook.Dialog( "feed", data ) );
            // The screen is expected to receive link, quote and hashtag under their own keys and
            // with their values unchanged.
            assertEquals( data, fields( answer( result, new Intent() ) ) );
        }
        assertEquals( Arrays.asList( "CallbackDialog(0, [])", "CallbackDialog(1, [])", "CallbackDialog(2, [])" ), Engine.calls );
    }

    @Test
    public void otherDialogNameShowsNothing()
    {
        // An unknown dialog name returns false and starts no screen.
        assertFalse( facebook.Dialog( "x", new HashMap<>() ) );
        assertNull( shadowOf( activity ).getNextStartedActivityForResult() );
    }

    @Test
    public void dialogClosedWithNoDataIsCancelledOnce()
    {
        // A null result intent is refused by the dialog callback, yet each dialog must be reported
        // exactly once as 1, even the one answered with RESULT_OK.
        facebook.Dialog( "feed", new HashMap<>( Map.of( "link", "l", "hashtag", "#h" ) ) );
        answer( Activity.RESULT_CANCELED, null );
        facebook.Dialog( "apprequests", new HashMap<>() );
        answer( Activity.RESULT_OK, null );
        assertEquals( Arrays.asList( "CallbackDialog(1, [])", "CallbackDialog(1, [])" ), Engine.calls );
    }
}
