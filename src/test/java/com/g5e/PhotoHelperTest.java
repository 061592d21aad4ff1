/*
 * Exercises PhotoHelper's camera check, album and camera flows, and sample size. It makes apps
 * resolve the picker intents, serves PNG images and orientation cursors through the content
 * resolver, then decodes each JPEG in Engine.pictures to check its type and size. An empty
 * Engine.calls shows that nothing was sent.
 */
package com.g5e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.g5e.engine.Engine;

import org.junit.Test;
import org.robolectric.fakes.BaseCursor;

import java.io.File;
import java.util.Arrays;

public class PhotoHelperTest extends WithStartedActivity
{
    /**
     * Both intents must be resolvable through resolve before the matching Take call starts a
     * screen.
     */
    private static final Uri PICKED = Uri.parse( "content://picked/1" );
    private static final Intent ALBUM = new Intent( Intent.ACTION_PICK ).setType( "image/*" );
    private static final Intent CAMERA = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );

    // serve a width x height image at PICKED, and a cursor over its orientation (none: a null cursor)
    private void serve( int width, int height, Integer... orientation )
    {
        serveImage( PICKED, width, height );
        // With no orientation argument, no cursor is registered for the uri at all.
        if ( orientation.length > 0 )
        {
            shadowOf( activity.getContentResolver() ).setCursor( PICKED, new BaseCursor()
            {
                @Override
                public boolean moveToFirst()
                {
                    // A null orientation gives a cursor with no first row.
                    return ( orientation[0] != null );
                }

                @Override
                public int getInt( int column )
                {
                    return ( orientation[0] );
                }

                @Override
                public void close()
                {
                }
            } );
        }
    }

    @Test
    public void cameraSupportedWithBackOrFrontCamera()
    {
        // The test expects no camera at all to report false, and a front camera alone to be
        // enough.
        shadowOf( activity.getPackageManager() ).setSystemFeature( PackageManager.FEATURE_CAMERA, false );
        shadowOf( activity.getPackageManager() ).setSystemFeature( PackageManager.FEATURE_CAMERA_FRONT, false );
        assertFalse( photoHelper.GetCameraSupported() );
        shadowOf( activity.getPackageManager() ).setSystemFeature( PackageManager.FEATURE_CAMERA_FRONT, true );
        assertTrue( photoHelper.GetCameraSupported() );
    }

    @Test
    public void albumPictureIsCroppedAndRotated()
    {
        // Before any app resolves ACTION_PICK, the call returns false and starts nothing.
        assertFalse( photoHelper.TakeAlbumPicture( 200, 100 ) );
        assertNull( shadowOf( activity ).getNextStartedActivityForResult() );
        resolve( ALBUM );
        // The 400x300 image is asked for at 200x100 and has orientation 90, so the expected
        // 100x200 is the 200x100 result with its sides swapped.
        serve( 400, 300, 90 );
        assertTrue( photoHelper.TakeAlbumPicture( 200, 100 ) );
        answer( Activity.RESULT_OK, new Intent().setData( PICKED ) );
        assertEquals( Arrays.asList( "image/jpeg 100x200" ), pictures() );
    }

    @Test
    public void albumPictureWithNoOrientationIsNotRotated()
    {
        resolve( ALBUM );
        // This runs twice, first with no cursor and then with a cursor that has no row. Both are
        // expected to stay unrotated at 200x100.
        for ( Integer[] orientation : new Integer[][] { {}, { null } } )
        {
            serve( 400, 300, orientation );
            photoHelper.TakeAlbumPicture( 200, 100 );
            answer( Activity.RESULT_OK, new Intent().setData( PICKED ) );
        }
        assertEquals( Arrays.asList( "image/jpeg 200x100", "image/jpeg 200x100" ), pictures() );
    }

    @Test
    public void cameraPictureIsCropped()
    {
        // Without an app for the camera intent, the call returns false.
        assertFalse( photoHelper.TakeCameraPicture( 100, 100 ) );
        resolve( CAMERA );
        assertTrue( photoHelper.TakeCameraPicture( 100, 100 ) );
        // The camera result carries the bitmap in the "data" extra; the 160x120 image is expected
        // to come out at 100x100.
        answer( Activity.RESULT_OK, new Intent().putExtra( "data", Bitmap.createBitmap( 160, 120, Bitmap.Config.ARGB_8888 ) ) );
        assertEquals( Arrays.asList( "image/jpeg 100x100" ), pictures() );
    }

    @Test
    public void cameraResultWithUriTakesAlbumPath()
    {
        resolve( CAMERA );
        serve( 400, 300, 90 );
        photoHelper.TakeCameraPicture( 200, 100 );
        // A camera answer that has a uri is expected to be handled like an album pick, including
        // the 90-degree rotation to 100x200.
        answer( Activity.RESULT_OK, new Intent().setData( PICKED ) );
        assertEquals( Arrays.asList( "image/jpeg 100x200" ), pictures() );
    }

    @Test
    public void cancelledOrOtherResultSendsNothing()
    {
        resolve( ALBUM );
        serve( 400, 300 );
        photoHelper.TakeAlbumPicture( 200, 100 );
        // A cancel, an OK answer with null data, and request code 7 with valid data must each send
        // nothing.
        answer( Activity.RESULT_CANCELED, new Intent().setData( PICKED ) );
        photoHelper.TakeAlbumPicture( 200, 100 );
        answer( Activity.RESULT_OK, null );
        shadowOf( activity ).callOnActivityResult( 7, Activity.RESULT_OK, new Intent().setData( PICKED ) );
        assertTrue( Engine.calls.isEmpty() );
    }

    @Test
    public void sampleSizeFollowsTheShorterSide()
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 4000/800 and 3000/600 both give 5, and the portrait case mirrors this with 3000/600 and
        // 4000/800.
        options.outWidth = 4000;
        options.outHeight = 3000;
        assertEquals( 5, photoHelper.CalculateInSampleSize( options, 800, 600 ) );
        options.outWidth = 3000;
        options.outHeight = 4000;
        assertEquals( 5, photoHelper.CalculateInSampleSize( options, 600, 800 ) );
        // A request larger than the image gives 1, so there is no upsampling.
        assertEquals( 1, photoHelper.CalculateInSampleSize( options, 6000, 8000 ) );
    }

    @Test
    public void unopenableUriSendsNothing()
    {
        // Opening the missing file fails; the call must not throw and must send no picture.
        photoHelper.TakePictureFromUri( Uri.fromFile( new File( "/nonexistent/picked.jpg" ) ) );
        assertTrue( Engine.calls.isEmpty() );
    }
}
