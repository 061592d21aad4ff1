package com.g5e.pgpl;

import android.content.Intent;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.ab;
import com.facebook.l;
import com.facebook.m;
import com.facebook.s;
import com.facebook.v;
import com.facebook.login.ac;
import com.facebook.login.ai;
import com.facebook.share.a.a_2;
import com.facebook.share.a.f;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.b_2;
import com.facebook.share.model.c_2;
import com.facebook.share.model.g;
import com.facebook.share.model.i;
import com.g5e.KDNativeContext;
import com.g5e.KDNativeContext.OnResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Only one instance is kept, and later GetInstance calls ignore their argument. Init must run
 * before Dialog or onActivityResult, because the fields those use are assigned inside a runnable
 * posted to the UI thread.
 */
public class Facebook implements OnResultListener
{
	// constants
	public static final int RESULT_OK = 0;
	public static final int RESULT_CANCELLED = 1;
	public static final int RESULT_ERROR = 2;

	// singleton instance
	private static Facebook mInstance = null;

	// members
	KDNativeContext mNativeContext = null;
	/**
	 * These three stay null until the Init runnable has run on the UI thread.
	 */
	l mCallbackManager;
	f mShareDialog;
	a_2 mGameRequestDialog;

	// constructor
	public Facebook( KDNativeContext nativeContext )
	{
		// store KDNativeContext instance in member
		mNativeContext = nativeContext;
	}

	//////////////////////////////////////////////////
	// C++ callbacks
    // called after Login
    native public void CallbackLogin( int result );
    
    // called after Dialog
    native public void CallbackDialog( int result, String[] requestIds );

	//////////////////////////////////////////////
	// methods

	// singleton instance getter
	public synchronized static Facebook GetInstance( KDNativeContext nativeContext ) 
	{
		// do we have an instance?
		if ( mInstance == null )
		{
			// create one
			mInstance = new Facebook( nativeContext );
		}
		// return instance
		return ( mInstance );
	}

	/**
	 * Returns true at once. The outcome arrives later through CallbackLogin, and only after Init
	 * has registered the login callback.
	 */
	public boolean Login( final ArrayList permissions, final boolean publish )
	{
		// request read or publish permissions on UI thread
		mNativeContext.getActivity().runOnUiThread( new Runnable() {
			@Override
			public void run() {
				if (publish) {
					ac.a().b(mNativeContext.getActivity(), permissions);
				} else {
					ac.a().a(mNativeContext.getActivity(), permissions);
				}
			}
		});
		
		// default result
		return ( true );
	}

	public void Logout()
	{
		// log out of the current session
		ac.a().b();
	}

	/**
	 * Returns an empty string, never null, when no token is available.
	 */
	public String GetAccessToken()
	{
		// default result
		String result = "";

		AccessToken accessToken = GetFBAccessToken();
		if (accessToken != null)
		{
			result = accessToken.b();
		}
		
		// return result
		return ( result );
	}

	/**
	 * Returns an empty array, not null, when there is no token.
	 */
	public String[] GetPermissionsGranted()
	{
		// default result
		String[] result = null;

		AccessToken accessToken = GetFBAccessToken();
		if (accessToken == null)
		{
			result = new String[0];
		}
		else
		{
			result = new String[accessToken.d().size()];
			accessToken.d().toArray(result);
		}
		
		// return result
		return ( result );
	}

	/**
	 * Returns an empty array, not null, when there is no token.
	 */
	public String[] GetPermissionsDeclined()
	{
		// default result
		String[] result = null;

		AccessToken accessToken = GetFBAccessToken();
		if (accessToken == null)
		{
			result = new String[0];
		}
		else
		{
			result = new String[accessToken.e().size()];
			accessToken.e().toArray(result);
		}
		
		// return result
		return ( result );
	}

	// facebook requires manual init to add required callbacks
	public void Init()
	{
		// add FacebookCallbacks to OnResultListeners
		mNativeContext.onResultListeners.add( this );

		mNativeContext.getActivity().runOnUiThread( new Runnable() {
			@Override
			public void run() {
				ab.a( mNativeContext.getActivity() );
				// initialize callback manager and callbacks
				mCallbackManager = m.a();
				ac.a().a(mCallbackManager, new s<ai>() {
				    @Override
				    public void onSuccess(ai loginResult) {
				    	CallbackLogin(RESULT_OK);
				    }

				    @Override
				    public void onCancel() {
				    	CallbackLogin(RESULT_CANCELLED);
				    }

				    @Override
				    public void onError(v exception) {
				    	CallbackLogin(RESULT_ERROR);
				    }
				});
				
				// UI-initialized in UI scope
				mShareDialog = new f(mNativeContext.getActivity());
				// No request ids are extracted, so every share outcome passes an empty array.
				mShareDialog.a(mCallbackManager, new s() {
				    @Override
				    public void onSuccess(Object result) {
				    	CallbackDialog(RESULT_OK, new String[0]);
				    }

				    @Override
				    public void onCancel() {
				    	CallbackDialog(RESULT_CANCELLED, new String[0]);
				    }

				    @Override
				    public void onError(v exception) {
				    	CallbackDialog(RESULT_ERROR, new String[0]);
				    }
				});
				
				// UI-initialized in UI scope
				mGameRequestDialog = new a_2(mNativeContext.getActivity());
				// Game request outcomes also pass an empty array whatever the result holds.
				mGameRequestDialog.a(mCallbackManager, new s() {
				    @Override
				    public void onSuccess(Object result) {
				    	CallbackDialog(RESULT_OK, new String[0]);
				    }

				    @Override
				    public void onCancel() {
				    	CallbackDialog(RESULT_CANCELLED, new String[0]);
				    }

				    @Override
				    public void onError(v exception) {
				    	CallbackDialog(RESULT_ERROR, new String[0]);
				    }
				});
			}
		});
	}

	// facebook requires manual shutdown to remove callbacks
	public void Shutdown()
	{
		// remove FacebookCallbacks from OnResultListeners
		mNativeContext.onResultListeners.remove( this );
	}

	/**
	 * Only "apprequests" and "feed" are accepted, and for them true means the dialog was scheduled
	 * on the UI thread, not that it was shown. Any other name returns false and schedules nothing.
	 */
	public boolean Dialog( final String dialog, final Map data )
	{
		// default result
		boolean result = false;

		// do we have a supported dialog?
		if ( dialog.equals( "apprequests" ) || dialog.equals( "feed" ) )
		{
			// schedule request on UI thread
			mNativeContext.getActivity().runOnUiThread( new Runnable() {
				@Override
				public void run() {
					// do we have app requests dialog?
					if ( dialog.equals( "apprequests" ) )
					{
						b_2 actionType = null;
						if (data.get("action_type") != null) {
							// An unrecognised action_type leaves actionType null, so neither an
							// action type nor object_id is set below.
							switch ((String)data.get("action_type")) {
							case "send":
								actionType = b_2.SEND;
								break;
							case "askfor":
								actionType = b_2.ASKFOR;
								break;
							case "turn":
								actionType = b_2.TURN;
								break;
							}
						}
						// read recipients from data field if applicable
						List<String> recipients = new ArrayList<>();
						if (data.get("to") != null)
						{
							// Splits on commas and drops whitespace around them, so "a , b,c"
							// becomes [a, b, c].
							recipients.addAll( Arrays.asList( ( (String) data.get( "to" ) ).split( "\\s*,\\s*" ) ) );
						}

						// build game request
						c_2 builder = new c_2();
						// set title
						builder.b( (String) data.get( "title" ) );
						// set message
						builder.a( (String) data.get( "message" ) );
						// any recipients given?
						if (!recipients.isEmpty())
						{
							builder.a(recipients);
						}
						// is action type set?
						if (actionType != null)
						{
							// object_id is read only when a known action type was given.
							builder.a(actionType);
							// set object ID
							builder.c( (String) data.get( "object_id" ) );
						}
						
						mGameRequestDialog.a(builder.a());
					}
					// do we have feed dialog?
					else if ( dialog.equals( "feed" ) )
					{
						ShareHashtag hashtag = new g()
							.a( (String) data.get( "hashtag" ) )
							.a();
						
						// prepare Facebook Feed
						ShareLinkContent shareContent = new i()
							.a( Uri.parse( (String) data.get( "link" ) ) )
							.e( (String) data.get( "quote" ) )
							.a( hashtag )
							.a();

						mShareDialog.a(shareContent);
					}
				}
			});

			// set result
			result = true;
		}
		return ( result );
	}

	//////////////////////////////////////////////
	// implementation OnResultListener
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		// A null intent for either dialog's request code is reported as cancelled, and the same
		// call is still handed to the callback manager afterwards.
		if (data == null && (
				requestCode == mShareDialog.a() ||
				requestCode == mGameRequestDialog.a()
				)) {
			// user cancelled the dialog
			CallbackDialog( RESULT_CANCELLED, new String[0] );
		}
		// handle the result via activity callback manager
		mCallbackManager.a(requestCode, resultCode, data);
	}
	
	/**
	 * Any exception while reading the current token counts as no token, so the public getters fall
	 * back to empty results.
	 */
	private AccessToken GetFBAccessToken() {
		try {
			return AccessToken.a();
		} catch (Exception e) {
			return null;
		}
	}
}
