/*
 * Application-wide setup that runs once per process. It opens the shared preferences that the
 * activities read the device token from, installs a StrictMode VM policy, chains an
 * uncaught-exception handler, and starts the Universal Image Loader singleton. Static accessors
 * expose the preferences and a shared image display configuration.
 */
package com.brabezo.activities;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import com.brabezo.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class Dms_Application extends Application implements Thread.UncaughtExceptionHandler {

    private static Dms_Application mInstance = null;
    private static SharedPreferences sharedPref_respond;
    private Thread.UncaughtExceptionHandler mDefaultExceptionHandler = null;


    @Override
    public void onCreate() {
        super.onCreate();
        // Preferences are opened first, so getSharedPreferences has a value before any activity
        // starts.
        initSharedPreferences();
        mInstance = this;

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // A builder with no detections set gives a VM policy that checks nothing, and it replaces
        // any earlier policy.
        StrictMode.setVmPolicy(builder.build());

        // The previous default handler is saved before this object installs itself, so
        // uncaughtException passes crashes on to that handler instead of calling itself.
        mDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);

        ImageLoader.getInstance().init(getintiImageLoaderConfig(mInstance));
    }

    private void initSharedPreferences() {
        try {
            // The same "sharedPref" file backs every read through getSharedPreferences.
            sharedPref_respond = getApplicationContext()
                    .getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Returns null if onCreate has not run yet or if opening the file threw.
     */
    public static synchronized SharedPreferences getSharedPreferences() {
        return sharedPref_respond;
    }


    public static ImageLoaderConfiguration getintiImageLoaderConfig(
            Context appContext) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                appContext).build();
        return config;
    }

    public static DisplayImageOptions intitOptions() {

        // Caches images on disk and in memory, scales them to the exact target size and honours
        // EXIF orientation. The app icon is shown when loading fails or the URI is empty.
        DisplayImageOptions options_ = new DisplayImageOptions.Builder()
                .cacheOnDisk(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnFail(R.mipmap.app_icon).showImageForEmptyUri(R.mipmap.app_icon)
                .considerExifParams(true).build();
        return options_;
    }


    /*UncaughtExceptionHandler implementation*/
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        mDefaultExceptionHandler.uncaughtException(t, e);
    }
}
