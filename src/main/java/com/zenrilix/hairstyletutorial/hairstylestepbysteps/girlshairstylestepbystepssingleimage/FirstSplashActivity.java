/*
 * Shows the splash screen for 2.5 seconds and then opens StartingActivity, while three background
 * jobs start. A POST fetches the list of promoted apps into the static interAdModelArrayList,
 * which FinishingActivity reads later. A second POST reports the install, but only while the
 * first-run flag is still set. The third job loads an interstitial ad. Both POSTs go through one
 * static Volley queue. The "firstRun" flag in the "prefs" preferences is cleared only when the
 * server reports success, so if the install report fails, it is sent again on the next launch.
 */
package com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstSplashActivity  extends Activity {

    /**
     * Delay in milliseconds before StartingActivity is opened.
     */
    int SPLASH_TIME_OUT = 2500;
    //JSON objects Request,Response TAGS
    String SUCCESS="success", APPIMG="img_url",APPNAME="title",PKG="package",RESPONSE="response",appImg,appName,appPackages;
    /**
     * Static so that FinishingActivity can read it after this screen is gone.
     */
    static ArrayList<InterAdModel> interAdModelArrayList;
    /**
     * One request queue for the app, built on the first launch and kept, so each launch does not
     * start another set of dispatcher threads.
     */
    static RequestQueue requestQueue;
    private ProgressBar progressBar;
    public InterstitialAd mInterstitialAd;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_first);
        // A new empty list on every create, so entries from an earlier launch are replaced rather
        // than added to twice.
        interAdModelArrayList = new ArrayList<>();

        progressBar = (ProgressBar) findViewById(R.id.progressBar2);
        // The application context lets the static queue live on without holding a reference to
        // this activity.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        // requestQueue must already be set here, because LoadAllApps and updateInstallCount both
        // add requests to it.
        LoadAllApps();
        updateInstallCount();
        requestFullScreenAd();
        handler.postDelayed(new Runnable() {

            /*
             * Showing splash screen with a timer.
             */

            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start your app main activity

                Intent i = new Intent(FirstSplashActivity.this, StartingActivity.class);
                // This activity is not finished here, so it stays below StartingActivity in the
                // back stack.
                startActivity(i);
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash with back before the timer is over must not open StartingActivity.
        handler.removeCallbacksAndMessages(null);
    }

    private void updateInstallCount()
    {
        SharedPreferences prefs = this.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // The flag defaults to true when the key is missing, so a fresh install reports once. Only
        // appInstallCount's success branch writes false.
        boolean firstRun = prefs.getBoolean("firstRun", true);
        if (firstRun)
        {
            appInstallCount();
        }
    }


    public void requestFullScreenAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.FullScreenAds));
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void LoadAllApps()
    {

        // A form POST whose parameters come from getParams. A successful reply is a JSON object
        // with "success" and a "response" array of objects holding "img_url", "title" and
        // "package".
        StringRequest strRequest = new StringRequest(Request.Method.POST, "http://backend.example/admin/db_fun.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                Log.e("Response::", response);
                try{
                    JSONObject jObj = new JSONObject(response);
                    Log.e("jObj_AppURL", String.valueOf(jObj));
                    // getInt throws JSONException if "success" is missing or not a number. The
                    // catch below then logs it and leaves the list unchanged.
                    int success = jObj.getInt( SUCCESS );
                    if (success == 1)
                    {
                        JSONArray appArray = jObj.getJSONArray(RESPONSE);
                        // Each array entry becomes one model. If an entry lacks a field, getString
                        // throws, the loop stops, and the entries already added stay in the list.
                        for (int j = 0; j < appArray.length(); j++)
                        {
                            JSONObject jObjVal = appArray.getJSONObject(j);
                            appImg =jObjVal.getString(APPIMG);
                            appName = jObjVal.getString(APPNAME);
                            appPackages=jObjVal.getString(PKG);

                            InterAdModel  interAdModel= new InterAdModel();
                            interAdModel.setAppImg(appImg);
                            interAdModel.setAppName(appName);
                            interAdModel.setAppPackages(appPackages);
                            interAdModelArrayList.add(interAdModel);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("erorr::", error.toString());
                // Network or server errors are shown to the user as a long toast with the error
                // text.
                Toast.makeText(FirstSplashActivity.this, error.toString(), Toast.LENGTH_LONG).show();

            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // Volley sends this map as the form-encoded body of the POST. "task" selects the
                // server action.
                Map<String, String> params = new HashMap<String, String>();
                params.put("task", "get_interad_apps");
                params.put("package", getPackageName());
                return params;
            }
        };
        // The first attempt times out after 30000 ms. With Volley's defaults, the request is
        // retried once, and the timeout grows by 30000 × 1 to 60000 ms for that retry.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(strRequest);
    }

    private void appInstallCount()
    {
        StringRequest strRequest = new StringRequest(Request.Method.POST, "http://backend.example/admin/db_fun.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                Log.e("Response::", response);
                try{
                    JSONObject jObj = new JSONObject(response);
                    Log.e("jObj_AppURL", String.valueOf(jObj));
                    int success = jObj.getInt( SUCCESS );
                    if (success == 1)
                    {
                        // The first-run flag is cleared only when success is 1. Any other reply, a
                        // parse error or a network error leaves it true, so the next launch
                        // reports again.
                        SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putBoolean("firstRun", false);
                        edit.apply();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("erorr::", error.toString());
                Toast.makeText(FirstSplashActivity.this, error.toString(), Toast.LENGTH_LONG).show();

            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("task", "update_install");
                params.put("package", getPackageName());
                return params;
            }
        };
        strRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(strRequest);
    }
}
