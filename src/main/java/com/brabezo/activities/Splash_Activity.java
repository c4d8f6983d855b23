/*
 * Holds the splash layout for two seconds and then routes by stored session data. An empty stored
 * "userName" opens Login_Activity, a stored "type" of "admin" in any case opens MainActivity, and
 * any other type opens Member_Main_Activity.
 */
package com.brabezo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.brabezo.R;
import com.brabezo.utils.ViewAnimUtils;

public class Splash_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        // The Handler is created on the main thread, so after the 2000 ms delay the Runnable and
        // the activity start run there.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                if(Dms_Application.getSharedPreferences().getString("userName","")!=null)
                {
                    if(Dms_Application.getSharedPreferences().getString("userName","").isEmpty())
                    {
                        startActivity(new Intent(Splash_Activity.this,Login_Activity.class));
                        ViewAnimUtils.activityEnterTransitions(Splash_Activity.this);
                        // finishAffinity closes this splash and any activities of the same
                        // affinity beneath it in the task, so pressing back on the next screen
                        // does not return here.
                        finishAffinity();
                    }
                   else  if(Dms_Application.getSharedPreferences().getString("type","").equalsIgnoreCase("admin"))
                    {
                        startActivity(new Intent(Splash_Activity.this,MainActivity.class));
                        ViewAnimUtils.activityEnterTransitions(Splash_Activity.this);
                        finishAffinity();
                    }
                    else
                    {

                        startActivity(new Intent(Splash_Activity.this,Member_Main_Activity.class));
                        ViewAnimUtils.activityEnterTransitions(Splash_Activity.this);
                        finishAffinity();

                    }

                }
                else {

                    startActivity(new Intent(Splash_Activity.this,Login_Activity.class));
                    ViewAnimUtils.activityEnterTransitions(Splash_Activity.this);
                    finishAffinity();
                }


            }
            }, 2000);
      }
}
