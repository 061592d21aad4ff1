package com.g5e.pgpl;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.g5e.KDNativeContext;
import com.g5e.KDNativeContext.OnResultListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Only one instance is kept, and later GetInstance calls ignore their argument. Results reach
 * native code as JPEG bytes at quality 55.
 */
@SuppressWarnings("ResourceType")
public class PhotoHelper implements OnResultListener
{
    // singleton instance
    private static PhotoHelper mInstance = null;
    // members
    private KDNativeContext mNativeContext = null;
    /**
     * Set by the last Take*Picture call and read when the result arrives. A second request before
     * the first result overwrites the size.
     */
    private int mPictureWidth;
    private int mPictureHeight;

    // constructor
    public PhotoHelper( KDNativeContext nativeContext )
    {
        mNativeContext = nativeContext;
    }

    //////////////////////////////////////////////////
    // C++ callbacks
    // called with the JPEG bytes of the taken picture
    native public void OnPictureTaken( byte[] image_bytes );

    //////////////////////////////////////////////
    // methods
    // singleton instance getter
    public static PhotoHelper GetInstance( KDNativeContext nativeContext )
    {
        // do we have an instance?
        if ( mInstance == null )
        {
            // create one
            mInstance = new PhotoHelper( nativeContext );
        }
        // return instance
        return ( mInstance );
    }

    // PhotoHelper manual initialization
    public void Init()
    {
        // add PhotoHelper to OnResultListeners
        mNativeContext.onResultListeners.add( this );
    }

    // PhotoHelper manual shutdown
    public void Shutdown()
    {
        // remove PhotoHelper from OnResultListeners
        mNativeContext.onResultListeners.remove( this );
    }

    // get camera supported
    public boolean GetCameraSupported()
    {
        PackageManager pm = mNativeContext.getActivity().getPackageManager();
        // Either a back or a front camera counts as supported.
        return pm.hasSystemFeature( PackageManager.FEATURE_CAMERA ) || pm.hasSystemFeature( PackageManager.FEATURE_CAMERA_FRONT );
    }

    // Open film roll UI
    public boolean TakeAlbumPicture( int width, int height )
    {
        // store size
        mPictureWidth = width;
        mPictureHeight = height;

        // create intent
        Intent takePictureIntent = new Intent( Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI );
        takePictureIntent.setType( "image/*" );

        // is there an app to pick a picture?
        if ( takePictureIntent.resolveActivity( mNativeContext.getActivity().getPackageManager() ) != null )
        {
            // start album intent
            mNativeContext.getActivity().startActivityForResult( takePictureIntent, REQUEST_IMAGE_PICK );

            // True only means the picker was launched. The image arrives later through
            // OnPictureTaken, and nothing is sent if the user cancels.
            return ( true );
        }

        // we can't pick album picture
        return ( false );
    }

    // Display camera UI
    public boolean TakeCameraPicture( int width, int height )
    {
        // store size
        mPictureWidth = width;
        mPictureHeight = height;

        // create intent
        Intent takePictureIntent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );

        // are we allowed to use camera?
        if ( takePictureIntent.resolveActivity( mNativeContext.getActivity().getPackageManager() ) != null )
        {
            // start camera intent
            mNativeContext.getActivity().startActivityForResult( takePictureIntent, REQUEST_IMAGE_CAPTURE );

            // True only means the camera app was launched. A cancelled capture sends nothing.
            return ( true );
        }

        // we can't take camera picture
        return ( false );
    }

    /**
     * An empty cursor or any query failure counts as orientation 0, which means no rotation. If
     * decoding fails, OnPictureTaken is never called.
     */
    public void TakePictureFromUri( Uri selectedImage )
    {
        // default values
        int orientation;

        Cursor cursor = null;
        try
        {
            String [] projection = { MediaStore.Images.ImageColumns.ORIENTATION };
            cursor = mNativeContext.getActivity().getContentResolver().query( selectedImage, projection, null, null, null );
            // A null cursor throws here, and the catch then sets orientation to 0.
            if( cursor.moveToFirst() )
            {
                orientation = cursor.getInt( 0 );
            }
            else
            {
                orientation = 0;
            }
        }
        catch( Exception e )
        {
            orientation = 0;
        }
        finally
        {
            if( cursor != null )
            {
                cursor.close();
            }
        }

        Bitmap photo = DecodeSampledBitmapFromUri( selectedImage, mPictureWidth, mPictureHeight );

        // did we manage to get the bitmap?
        if ( photo != null )
        {
            // Center-crops to exactly the requested size after the sampled decode has reduced
            // memory use. Rotation comes after the crop, so a 200x100 request with orientation 90
            // yields a 100x200 image.
            photo = ThumbnailUtils.extractThumbnail( photo, mPictureWidth, mPictureHeight );

            if( orientation > 0 )
            {
                Matrix matrix = new Matrix();
                // Only positive orientations rotate. A value of 0 leaves the image unchanged.
                matrix.postRotate( orientation );
                // NOTE: garbage collector will free this old bitmap automatically since no ref is left
                photo = Bitmap.createBitmap( photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true );
            }

            // create byte output stream
            ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
            // write bitmap to bytearray output stream
            photo.compress( Bitmap.CompressFormat.JPEG, 55, byteArrayBitmapStream );
            // callback with image data
            OnPictureTaken( byteArrayBitmapStream.toByteArray() );
        }
    }

    /**
     * Two passes: the first reads only the dimensions, and the second decodes downsampled pixels.
     * Returns null if the uri cannot be opened or decoded.
     */
    public Bitmap DecodeSampledBitmapFromUri( Uri uri, int reqWidth, int reqHeight )
    {
        Bitmap result = null;

        // request image size without reading complete bitmap (just bounds)
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try( InputStream stream = mNativeContext.getActivity().getContentResolver().openInputStream( uri ) )
        {
            BitmapFactory.decodeStream( stream, null, options );
        }
        catch (IOException e)
        {
            return result;
        }

        // Calculate inSampleSize
        options.inSampleSize = CalculateInSampleSize( options, reqWidth, reqHeight );

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        try( InputStream stream = mNativeContext.getActivity().getContentResolver().openInputStream( uri ) )
        {
            result = BitmapFactory.decodeStream( stream, null, options );
        }
        catch (IOException e)
        {
        }

        return result;
    }

    /**
     * Divides the shorter image side by the matching requested side and rounds. A 4000x3000 image
     * with a requested 800x600 gives round(3000/600) = 5. The result can be 0 when only one side
     * exceeds the request, and BitmapFactory treats values below 1 as 1.
     */
    public int CalculateInSampleSize( BitmapFactory.Options options, int reqWidth, int reqHeight )
    {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // When both sides are already smaller than the request, the image is decoded at full size.
        if ( height >= reqHeight || width >= reqWidth )
        {
            // rotated? => use ratio of the shorter side (height)
            if ( width > height )
            {
                inSampleSize = Math.round( (float) height / (float) reqHeight );
            }
            // not rotated? => use ratio of the shorter side (width)
            else
            {
                inSampleSize = Math.round( (float) width / (float) reqWidth );
            }
        }

        return inSampleSize;
    }

    // OnResultListener callback
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        // did we take picture from camera or album?
        if ( ( requestCode == REQUEST_IMAGE_CAPTURE || requestCode == REQUEST_IMAGE_PICK ) && resultCode == Activity.RESULT_OK && data != null )
        {
            // did we take picture from album? (get picture from file)
            if( data.getData() != null )
            {
                // A returned uri goes through the decode path with orientation correction.
                // Otherwise the small bitmap in the "data" extra is used as is, without rotation.
                TakePictureFromUri( data.getData() );
            }
            // we did take picture from camera
            else
            {
                // retrieve tiny photo
                Bundle extras = data.getExtras();
                // cast to bitmap object
                Bitmap photo = (Bitmap) extras.get( "data" );

                // use thumbnail extraction
                photo = ThumbnailUtils.extractThumbnail( photo, mPictureWidth, mPictureHeight );

                // create byte output stream
                ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
                // write bitmap to bytearray output stream
                photo.compress( Bitmap.CompressFormat.JPEG, 55, byteArrayBitmapStream );

                // callback
                OnPictureTaken( byteArrayBitmapStream.toByteArray() );
            }
        }
    }

    /**
     * onActivityResult filters on these two codes, so they must stay distinct from other request
     * codes used with this activity.
     */
    static final int REQUEST_IMAGE_CAPTURE = 200; // Opens Camera
    static final int REQUEST_IMAGE_PICK = 201; // Opens Album
}
