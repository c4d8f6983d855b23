/*
 * Collects Android helpers that screens call directly: colour lookup, network and keyboard checks,
 * toast, snackbar and alert display, locale switching, input validation, MD5 hashing, animated
 * expand and collapse of views, reverse geocoding and date-string reformatting. The methods share
 * no state; the only field is the email regular expression. Most helpers catch and print their own
 * exceptions and fall back to false, an empty string or a skipped action instead of throwing.
 * mShowDialog relies on ViewAnimUtils to play the exit transition after finishing an activity.
 */
package com.brabezo.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brabezo.R;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class AppUtils {
        private static final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        /** Shown when a request fails in transport, or its reply has no body (an HTTP error status). */
        public static final String REQUEST_FAILED = "Request failed, Please try again.";

        /**
         * An instance method, unlike most helpers here, so it needs an AppUtils object. On API 23
         * and later it goes through ContextCompat; older versions use the deprecated
         * Resources.getColor, whose warning the annotation silences.
         */
        @SuppressWarnings("deprecation")
        public int getColor(Context context, int id) {
                final int version = Build.VERSION.SDK_INT;
                if (version >= Build.VERSION_CODES.M) {
                        return ContextCompat.getColor(context, id);
                } else {
                        return context.getResources().getColor(id);
                }
        }

        /**
         * Returns the dialog unshown. Back press and outside touch cannot close it, so the caller
         * must dismiss it when the work ends.
         */
        public static ProgressDialog getProgressDialog(AppCompatActivity activity) {
                ProgressDialog dialog = new ProgressDialog(activity,R.style.DatePickerDialogTheme);
                dialog.setMessage("Please wait...");
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                return dialog;
        }

        /**
         * True only when an active network exists and reports both available and connected; a
         * missing network or any thrown exception leaves the result false.
         */
        public static boolean isNetworkAvailable(Context context) {
                boolean available = false;
                try {
                        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                                available = true;
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
                return available;
        }


        /**
         * Does nothing when no view has focus, because the window token comes from the focused
         * view.
         */
        public static void hideSoftKeyboard(Activity activity) {
                try {
                        if (activity.getCurrentFocus() != null) {
                                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                                        .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }

        /**
         * Toggles rather than shows, so calling it while the keyboard is already open can close
         * it.
         */
        public void showSoftKeyboard(Activity activity) {
                try {
                        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }

        /**
         * Despite the name, this shows a long, centred Toast whose view is the inflated
         * toast_layout, with the message placed in msg_txt.
         */
        public static void showMessageSnackBar(Activity activity, String msg) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                View toastlayout = inflater.inflate(R.layout.toast_layout, null);
                TextView disptext = (TextView) toastlayout.findViewById(R.id.msg_txt);
                // Concatenating with an empty string turns a null message into the text null
                // instead of throwing.
                disptext.setText("" + msg);
                Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG);
                toast.setView(toastlayout);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
        }

        /**
         * Checks only that the trimmed text is non-empty, so a password of spaces fails while any
         * single character passes.
         */
        public static boolean isValidLoginPassword(EditText editText, AppCompatActivity activity) {
                boolean valid = true;
                String password = editText.getText().toString().trim();
                if (password.isEmpty()) {
                        valid = false;
                }
                return valid;
        }

        /**
         * Switches the app context to the ar locale when the device's display language equals
         * either of two fixed language names. Any other language leaves the configuration
         * untouched.
         */
        public static void setDeviceLanguage(Activity activity) {
                String currentLanguage = Locale.getDefault().getDisplayLanguage();

                if (currentLanguage.equals("\u0641\u0627\u0631\u0633\u06cc")) {
                        setLocale(activity.getApplicationContext(), "ar");
                } else if (currentLanguage.equals("\u0627\u0644\u0639\u0631\u0628\u064a\u0629")) {
                        setLocale(activity.getApplicationContext(), "ar");
                }
        }

        /**
         * Changes the JVM default locale as well as the context's resource configuration, so later
         * string lookups and locale-dependent formatting both follow it.
         */
        public static void setLocale(Context mcontext, String lang_code) {
                Locale myLocale = new Locale(lang_code);
                Locale.setDefault(myLocale);
                Configuration config = new Configuration();
                config.locale = myLocale;
                mcontext.getResources().updateConfiguration(config, null);
        }


        /**
         * Logs the Base64 SHA-1 digest of each signing certificate of a hard-coded package. If
         * that package is not installed, the exception is printed and nothing is logged.
         */
        public static void mGenerateHashKey(AppCompatActivity activity) {
                try {
                        PackageInfo info = activity.getPackageManager().getPackageInfo("com.my11player", PackageManager.GET_SIGNATURES);
                        for (Signature signature : info.signatures) {
                                MessageDigest md = MessageDigest.getInstance("SHA");
                                md.update(signature.toByteArray());
                                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }

        /**
         * Hashes the string's bytes and renders the digest as lowercase hex through BigInteger.
         * BigInteger drops leading zero digits, so the loop pads back to 32 characters. For
         * example, a digest starting with byte 0x0A gives 31 hex digits, and one prepended zero
         * restores 32.
         */
        public static String getMD5EncryptedString(String encTarget) {
                MessageDigest mdEnc = null;
                try {
                        mdEnc = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException e) {
                        System.out.println("Exception while encrypting to md5");
                        e.printStackTrace();
                }
                mdEnc.update(encTarget.getBytes());
                String md5 = new BigInteger(1, mdEnc.digest()).toString(16);
                while (md5.length() < 32) {
                        md5 = "0" + md5;
                }
                return md5;
        }

        /**
         * Measures the target height first, then sets the height to 1 pixel and makes the view
         * visible so each frame can raise it. The last frame sets WRAP_CONTENT instead of a fixed
         * pixel count, so the view can still resize to later content.
         */
        public static void expand(final View v) {
                v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                final int targtetHeight = v.getMeasuredHeight();
                v.getLayoutParams().height = 1;
                v.setVisibility(View.VISIBLE);
                Animation a = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                                // The height is the target scaled by interpolatedTime; with a 300
                                // pixel target, 0.5 gives 150 pixels.
                                v.getLayoutParams().height = interpolatedTime == 1
                                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                                        : (int) (targtetHeight * interpolatedTime);
                                v.requestLayout();
                        }

                        @Override
                        public boolean willChangeBounds() {
                                return true;
                        }
                };
                // 1dp/ms
                a.setDuration((int) (targtetHeight / v.getContext().getResources().getDisplayMetrics().density));
                // The duration set just above is the height divided by screen density; for
                // example, 300 pixels at density 2.0 lasts 150 ms.
                v.startAnimation(a);
        }

        /**
         * Shrinks from the current measured height toward zero, then hides the view with GONE on
         * the last frame instead of leaving a zero-height view. For example, with 200 pixels,
         * interpolatedTime 0.25 sets the height to 150.
         */
        public static void collapse(final View v) {
                final int initialHeight = v.getMeasuredHeight();
                Animation a = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                                if (interpolatedTime == 1) {
                                        v.setVisibility(View.GONE);
                                } else {
                                        v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                                        v.requestLayout();
                                }
                        }

                        @Override
                        public boolean willChangeBounds() {
                                return true;
                        }
                };
                // 1dp/ms
                a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
                // As in expand, the duration grows with the view's height in density-independent
                // pixels.
                v.startAnimation(a);
        }


        /**
         * Returns the text after the last slash; for example, photos/cow.jpg gives cow.jpg. With
         * no slash, lastIndexOf returns -1, so the whole string comes back.
         */
        public static String mFilePath(String path) {
                String img = path.substring(path.lastIndexOf("/") + 1);
                return img;
        }

        /**
         * Formats in the device's default time zone, so the same instant can print as different
         * days on different devices. A null argument throws when unboxed.
         */
        public static String mGetDate(Long milliseconds) {
                String dateFormat = "dd/MM/yyyy";
                SimpleDateFormat sd = new SimpleDateFormat(dateFormat);
                String dateInStringFormat = sd.format(new Date(milliseconds));
                return dateInStringFormat;
        }

        /**
         * Matches the untrimmed text, so leading or trailing spaces make an otherwise valid
         * address fail.
         */
        public static boolean isValidEmailAddress(EditText editText, AppCompatActivity activity) {
                Pattern pattern = Pattern.compile(EMAIL_PATTERN);
                String email = editText.getText().toString();
                return !email.trim().isEmpty() && pattern.matcher(email).matches();
        }


        /**
         * Asks Geocoder for at most one address. An IOException or an out-of-range coordinate is
         * logged and leaves the list null, which yields an empty string.
         */
        public static String mAddress(AppCompatActivity activity, Double lat, Double lng) {
                //Below method is used to get address from the latitude and longitude values using Geocoder method

                Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
                List<Address> addresses = null;
                try {
                        addresses = geocoder.getFromLocation(lat, lng, 1);
                } catch (IOException ioException) {
                        Log.e("", "errorMessage", ioException);
                } catch (IllegalArgumentException illegalArgumentException) {
                        Log.e("", "errorMessage . " +
                                "Latitude = " + lat + ", Longitude = " +
                                lng, illegalArgumentException);
                }
                ArrayList<String> addressFragments = new ArrayList<>();

                if (addresses != null && addresses.size() != 0) {
                        Address address = addresses.get(0);


                        if (address.getMaxAddressLineIndex() != 0) {
                                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                                        addressFragments.add(address.getAddressLine(i));
                                }
                        } else {
                                addressFragments.add(address.getAddressLine(0));
                        }

                        Log.e("User Address", " " + TextUtils.join(System.getProperty(","), addressFragments));

                }
                // Every occurrence of the text null in the joined string is replaced by a space.
                return TextUtils.join(System.getProperty(","), addressFragments).replaceAll("null", " ");
        }

        /**
         * Shows a non-cancellable alert titled with the app name. Its Ok button dismisses it and,
         * when finishActivity is true, finishes the activity and then applies the exit transition,
         * which must follow finish to take effect. A null finishActivity throws on click when
         * unboxed.
         */
        public static void mShowDialog(final AppCompatActivity appCompatActivity, String message, final Boolean finishActivity) {
                AlertDialog.Builder builder = new AlertDialog.Builder(appCompatActivity, R.style.DatePickerDialogTheme);
                builder.setIcon(R.mipmap.app_icon);
                builder.setCancelable(false);
                builder.setTitle(appCompatActivity.getResources().getString(R.string.app_name));
                builder.setMessage(message);

                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (finishActivity) {
                                        appCompatActivity.finish();
                                        ViewAnimUtils.activityExitTransitions(appCompatActivity);
                                }
                        }
                });
                AlertDialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                // Creates the dialog's views, then looks up the platform's message view by name to
                // make its text black; the colour is applied only when that view is found.
                dialog.create();
                TextView textView = (TextView) dialog.findViewById(appCompatActivity.getResources().getIdentifier("message", "id", "android"));
                if (textView != null) textView.setTextColor(Color.BLACK);
                dialog.show();
        }


        /**
         * Moves the Snackbar to the top with a 180-pixel top margin. The cast needs the Snackbar's
         * view to carry FrameLayout layout params; showError1 does the same for CoordinatorLayout
         * params. Each throws ClassCastException on the other kind.
         */
        public static void showError(View view, String msg) {
                Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);

                View snackView = snackbar.getView();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackView.getLayoutParams();
                params.gravity = Gravity.TOP;
                params.setMargins(0, 180, 0, 0);


                snackView.setLayoutParams(params);
                snackbar.show();
        }


        public static void showError1(View view, String msg) {
                Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
                View snackView = snackbar.getView();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) snackView.getLayoutParams();
                params.gravity = Gravity.TOP;
                params.setMargins(0, 180, 0, 0);
                snackView.setLayoutParams(params);
                snackbar.show();
        }



        /**
         * Parses yyyy-MM-dd HH:mm and reformats it as day, short month, year and 12-hour time with
         * AM/PM. Parsing reads only a leading match, so trailing seconds are ignored. Unparsable
         * input returns an empty string.
         */
        public static String mDate(String date) {

                String subDate;
                try {

                        SimpleDateFormat pdt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        java.util.Date startDate = pdt.parse(date);
                        SimpleDateFormat aw = new SimpleDateFormat("dd MMM,yyyy hh:mm a");
                        subDate = (aw.format(startDate));
                } catch (ParseException e) {
                        subDate = "";
                        e.printStackTrace();
                }
                return subDate;
        }

        /**
         * Does the same reformatting as mDate, but the input pattern includes seconds, so a string
         * without them fails to parse and yields an empty string.
         */
        public static String mReqDate(String date) {

                String subDate;
                try {

                        SimpleDateFormat pdt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        java.util.Date startDate = pdt.parse(date);
                        SimpleDateFormat aw = new SimpleDateFormat("dd MMM,yyyy hh:mm a");
                        subDate = (aw.format(startDate));
                } catch (ParseException e) {
                        subDate = "";
                        e.printStackTrace();
                }
                return subDate;
        }

        /**
         * Reads the same pattern as mReqDate but keeps only day, month and year in the output.
         */
        public static String mReqDateq(String date) {

                String subDate;
                try {

                        SimpleDateFormat pdt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        java.util.Date startDate = pdt.parse(date);
                        SimpleDateFormat aw = new SimpleDateFormat("dd MMM,yyyy");
                        subDate = (aw.format(startDate));
                } catch (ParseException e) {
                        subDate = "";
                        e.printStackTrace();
                }
                return subDate;
        }


        /**
         * Wraps the text in an HTML font tag; for example, Paid with #008000 gives <font
         * color=#008000>Paid</font>.
         */
        public static String getColoredSpanned(String text, String color) {
                String input = "<font color=" + color + ">" + text + "</font>";
                return input;
        }


        //date diff
        public static Long EventDateMilisecond(String eventTime) throws ParseException {

                // Returns the event time minus now in milliseconds: positive for a future event,
                // negative for a past one. For example, an event one hour ahead returns about
                // 3,600,000. An unparsable string throws ParseException to the caller.
                long different;

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                java.util.Date startDate = format.parse(eventTime);
                java.util.Date endDate = new java.util.Date(System.currentTimeMillis());
//milliseconds
                different = startDate.getTime() - endDate.getTime();


                long secondsInMilli = 1000;
                long minutesInMilli = secondsInMilli * 60;
                long hoursInMilli = minutesInMilli * 60;

                long elapsedSeconds = different / secondsInMilli % 60;
                long elapsedMinutes = different / minutesInMilli % 60;
                long elapsedHours = different / hoursInMilli;

                return different;
        }


}
