/*
 * Lets a chair umpire sign in: onCreate wires the username and password fields, a login button and
 * a forgot-password link, and a login click checks input and asks Utilities for a permission
 * before calling callTaskLogin. callTaskLogin posts both fields as a form through DBVolleyApiTask,
 * and onTaskCompleted parses the JSON reply, stores the user in AppSession and opens
 * TournamentList. responseRequest is a second path that sends the same two fields through a
 * Retrofit client and opens TournamentAndPlayerNames instead. Both paths read the EditText
 * contents at request time and share context and utilities, which onCreate must set first.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.scoring.tennis.ltat.tennisscoringapplatest.model.AuthenticationRequest;
import app.scoring.tennis.ltat.tennisscoringapplatest.model.UserResponse;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.AppSession;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.DBVolleyApiTask;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.OnDialogConfirmListener;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.OnPermissonResult;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.OnTaskCompleted;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.UtilMethod;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.Utilities;

import com.android.volley.Request;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UmpireLogin1 extends AppCompatActivity {

    CardView loginButton;
    EditText chairUmpireUsername, chairUmpirePassword;
    Context context;
    GitHubClient gitHubClient;
    Utilities utilities;
    String IMAGE_DIRECTORY = "/DCIM/TennisScoringApp";

    /**
     * When true, a login click shows a confirm dialog with msg instead of checking input: Yes
     * opens the app's store page and No finishes this activity.
     */
    boolean isTrue = false;
    String msg = "";

    /**
     * Holds the time the screen was created, formatted as in "09:05 PM"; here it is only logged.
     */
    String startTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_umpire_login1);
        utilities = Utilities.getInstance(UmpireLogin1.this);
        context = this;
        loginButton = (CardView) findViewById(R.id.loginButton);
        TextView tv_forgot_password = findViewById(R.id.tv_forgot_password);

        chairUmpireUsername = (EditText) findViewById(R.id.player1Name);
        chairUmpirePassword = (EditText) findViewById(R.id.player2);
        // The "hh:mm a" pattern uses the device's default locale, so the AM/PM marker may be
        // localized.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        startTime = sdf.format(new Date());
        Log.v("Home", "############################>>  " + startTime);

        // Only a toast is shown here and login stays enabled; callTaskLogin checks the network
        // again before it sends anything.
        if (NetworkStatus.getInstance(this).isOnline()) {
            Toast.makeText(UmpireLogin1.this, "You Are Connected To Internet", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(UmpireLogin1.this, "You Are Not Connected To Internet", Toast.LENGTH_LONG).show();
            Log.v("Home", "############################You are not online!!!!");
        }


        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Checks run in order and only the first failing one shows a dialog: the
                    // isTrue prompt, then an empty username, then an empty password.
                    if (isTrue) {
                        utilities.dialogConfirm(context, context.getResources().getString(R.string.app_name), msg, getString(R.string.ok), getString(R.string.cancel),
                                new OnDialogConfirmListener() {
                                    @Override
                                    public void onYes() {
                                        String appPackageName = getPackageName();

                                        try {
                                            // The market: scheme needs a store app to handle it;
                                            // when none does, ActivityNotFoundException is thrown
                                            // and the web page is opened instead.
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                        } catch (ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                        }

                                    }

                                    @Override
                                    public void onNo() {
                                        finish();
                                    }
                                });

                    } else if (chairUmpireUsername.getText().toString().trim().length() == 0) {
                        utilities.dialogOK(context, getString(R.string.app_name), "Enter username ", getString(R.string.ok), false);
                        chairUmpireUsername.requestFocus();
                    } else if (chairUmpirePassword.getText().toString().trim().length() == 0) {
                        utilities.dialogOK(context, getString(R.string.app_name), "Enter Password ", getString(R.string.ok), false);
                        chairUmpirePassword.requestFocus();
                    }
                    else {
                        // Login starts only when the permission result is granted; on denial the
                        // click ends with no message.
                        OnPermissonResult onPermissonResult = new OnPermissonResult() {
                            @Override
                            public void onPermissionResult(boolean isPermissionGranted) {

                                if (isPermissionGranted) {
                                    callTaskLogin();
                                }
                            }
                        };
                        utilities.checkPermission(UmpireLogin1.this, onPermissonResult);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        tv_forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChangePassword.class);
                // ChangePassword checks only for the key, not for its value.
                intent.putExtra("forgot" , "fotgot");
                startActivity(intent);
            }
        });

    }



    /**
     * Shows a blocking progress dialog, builds a Retrofit client with a Gson converter, and posts
     * the typed username and password; both callbacks cancel the dialog before doing anything
     * else.
     */
    public void responseRequest(){

        final ProgressDialog progressDialog = new ProgressDialog(UmpireLogin1.this);
        progressDialog.setMessage("Logging in");
        // Not cancelable, so the user cannot dismiss the dialog until one of the callbacks runs.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Retrofit client for the scoring web service.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://scoring-service.example/webservices/score1.0.0/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        gitHubClient = retrofit.create(GitHubClient.class);
        AuthenticationRequest authenticationRequest = new AuthenticationRequest();
        authenticationRequest.setUsername(chairUmpireUsername.getText().toString());
        authenticationRequest.setPassword(chairUmpirePassword.getText().toString());

        // enqueue sends the call asynchronously, and on Android Retrofit runs the callbacks on the
        // main thread, so they may show toasts and start activities.
        Call<UserResponse> userResponseCall = gitHubClient.login(authenticationRequest);
        userResponseCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                Log.i("ssf", "sdfsdf>>  " + response.body());
                progressDialog.cancel();
                // Retrofit leaves body() null for non-2xx HTTP statuses, whose content goes to
                // errorBody(), so a rejected login also lands on this toast.
                if(response.body() == null){
                    Toast.makeText(UmpireLogin1.this, "No response from server",
                            Toast.LENGTH_SHORT).show();

                }else {

                    Log.i("TAG" , "onResponse111: " + response.body().getUser_id());

                    Intent intent = new Intent(UmpireLogin1.this, TournamentAndPlayerNames.class);
                    // String.valueOf turns a null field into the text "null", so these extras are
                    // never null strings.
                    intent.putExtra("UmpireNameEnglish", String.valueOf(response.body().getFirst_name()));
                    intent.putExtra("tournamentid", String.valueOf(response.body().getTournament_id()));
                    intent.putExtra("user_id", String.valueOf(response.body().getUser_id()));
                    Log.i("ssf", "sdfsdf>>  " + response.body().getUser_id());
                    startActivity(intent);
                }


            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                progressDialog.cancel();
                Toast.makeText(UmpireLogin1.this, "Invalid Username or password",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the login form; the reply reaches onTaskCompleted, so this method itself returns
     * nothing about success.
     */
    private void callTaskLogin() {

        // Without a network the request is never built; the user sees the network_error dialog
        // instead.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);

            return;
        }

        String url = "https://scoring-service.example/webservices/score1.0.0/loginApi/userLogin";

        // Each form field is a map with the keys "name" and "value", e.g. name "username" and
        // value "umpire1".
        ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("name", "username");
        hashMap.put("value", chairUmpireUsername.getText().toString());
        arrayList.add(hashMap);

        HashMap<String, String> hashMap1 = new HashMap<>();
        hashMap1.put("name", "password");
        hashMap1.put("value", chairUmpirePassword.getText().toString());
        arrayList.add(hashMap1);


        ArrayList<HashMap<String, String>> arrayListHead = new ArrayList<HashMap<String, String>>();

        // The header list is left empty; the form is posted with a progress dialog.
        new DBVolleyApiTask(context, url, onTaskCompleted, arrayList, arrayListHead, "", Request.Method.POST, true);
    }


    /**
     * Created when the activity instance is built, so it already exists when callTaskLogin hands
     * it to DBVolleyApiTask.
     */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String result) {
            try {
                // A null or blank result means no usable reply and shows the server_error dialog.
                if (!UtilMethod.isStringNullOrBlank(result)) {
                    JSONObject mainJson = new JSONObject(result);
                    // optBoolean gives false when "success" is absent or not a boolean, and
                    // optString gives an empty string when "message" is absent, so such replies
                    // show an empty dialog.
                    if (mainJson.optBoolean("success")) {

                        if (mainJson.has("data")) {

                            UserResponse userResponse = new Gson().fromJson(mainJson.optJSONObject("data").toString(), UserResponse.class);

                            AppSession session = new AppSession(context);
                            // Storing the parsed user in AppSession lets later screens read it
                            // without intent extras.
                            session.setUser(userResponse);


                            Intent intent = new Intent(UmpireLogin1.this, TournamentList.class);
                            // TournamentList receives the tournament id under the key
                            // "UmpireNameEnglish", and the user id as a string under "user_id".
                            intent.putExtra("UmpireNameEnglish", userResponse.getTournament_id());
                            intent.putExtra("user_id",""+userResponse.getId());
                            Log.i("ssf", "sdfsdf>>  " + userResponse.getId());

                            startActivity(intent);

                        } else {
                            utilities.dialogOK(context, "", mainJson.optString("message"), getString(R.string.ok), false);
                        }
                    } else {
                        utilities.dialogOK(context, "", mainJson.optString("message"), getString(R.string.ok), false);
                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
            }
        }
    };


    /**
     * Reads this app's versionName from the package manager and returns an empty string if the
     * lookup throws NameNotFoundException.
     */
    private String getAppVersion() {
        String appVersion = "";

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }

}
