/*
 * Lets a user either ask for a password reset by email or change their password, posting the
 * chosen form to the login service endpoint named after the action. onCreate picks the mode from
 * the intent and hides the other card. Each click handler validates its fields, builds a list of
 * name/value maps through addParam, and passes it to callTask. callTask checks the network and
 * posts the list with DBVolleyApiTask, whose answer arrives in onTaskCompleted. user_id is the
 * only state that onCreate sets and a later handler reads.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import app.scoring.tennis.ltat.tennisscoringapplatest.databinding.ChangePasswordBinding;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.DBVolleyApiTask;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.OnTaskCompleted;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.UtilMethod;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.Utilities;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Change password (extra "change" = the user id, from the tournament screens) or forgot password
 * (extra "forgot", from UmpireLogin1). Only the card of the mode is shown.
 */
public class ChangePassword extends AppCompatActivity {

    ChangePasswordBinding binding;
    Context context;
    Utilities utilities;
    /**
     * Stays "" in forgot mode. In change mode it holds the "change" extra, which getStringExtra
     * returns as null when that extra is absent.
     */
    String user_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.change_password);
        utilities = Utilities.getInstance(ChangePassword.this);
        context = this;

        // Only whether "forgot" is present matters, not its value, so any intent without it opens
        // in change mode.
        if (getIntent().hasExtra("forgot")) {
            binding.changePassord.setVisibility(View.GONE);
        } else {
            user_id = getIntent().getStringExtra("change");
            binding.forgot.setVisibility(View.GONE);
        }
        Log.i("ChangePwd", "user_id " + user_id);

        binding.cardForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is trimmed both for this check and for the value sent, so " a@b " goes
                // out as "a@b".
                if (binding.etEmail.getText().toString().trim().length() == 0) {
                    utilities.dialogOK(context, getString(R.string.app_name), "Enter email ", getString(R.string.ok), false);
                    binding.etEmail.requestFocus();
                } else {
                    ArrayList<HashMap<String, String>> params = new ArrayList<HashMap<String, String>>();
                    addParam(params, "email", binding.etEmail.getText().toString().trim());
                    callTask("forgotPassword", params);
                }
            }
        });

        binding.cardSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The passwords are sent untrimmed. trim() only rejects blank input, so "  " fails
                // the check while " pw " is sent with its spaces.
                String oldPassword = binding.etOldPassword.getText().toString();
                String newPassword = binding.etNewPassword.getText().toString();
                if (oldPassword.trim().length() == 0) {
                    utilities.dialogOK(context, getString(R.string.app_name), "Enter old password ", getString(R.string.ok), false);
                    binding.etOldPassword.requestFocus();
                } else if (newPassword.trim().length() == 0) {
                    utilities.dialogOK(context, getString(R.string.app_name), "Enter new password ", getString(R.string.ok), false);
                    binding.etNewPassword.requestFocus();
                } else if (binding.etConPassword.getText().toString().trim().length() == 0) {
                    utilities.dialogOK(context, getString(R.string.app_name), "Confirm new password ", getString(R.string.ok), false);
                    binding.etConPassword.requestFocus();
                } else if (!newPassword.equals(binding.etConPassword.getText().toString())) {
                    utilities.dialogOK(context, getString(R.string.app_name), "New password and confirm password do not match ", getString(R.string.ok), false);
                    binding.etConPassword.requestFocus();
                } else {
                    ArrayList<HashMap<String, String>> params = new ArrayList<HashMap<String, String>>();
                    addParam(params, "user_id", user_id);
                    addParam(params, "old_password", oldPassword);
                    addParam(params, "new_password", newPassword);
                    callTask("changePassword", params);
                }
            }
        });
    }

    /**
     * Each parameter is a separate map with the keys "name" and "value", which is the list shape
     * passed to DBVolleyApiTask. Adding the same name twice adds two entries.
     */
    private void addParam(ArrayList<HashMap<String, String>> params, String name, String value) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("name", name);
        hashMap.put("value", value);
        params.add(hashMap);
    }

    /**
     * api is appended to the fixed loginApi path, so "forgotPassword" or "changePassword" selects
     * the endpoint. With no network a dialog is shown and nothing is sent. The request is a POST,
     * and the empty second list and empty string are passed as they stand.
     */
    private void callTask(String api, ArrayList<HashMap<String, String>> params) {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
            return;
        }
        String url = "https://scoring-service.example/webservices/score1.0.0/loginApi/" + api;
        new DBVolleyApiTask(context, url, onTaskCompleted, params, new ArrayList<HashMap<String, String>>(), "", Request.Method.POST, true);
    }

    /**
     * Shows the service's message, or server_error on an empty answer.
     */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String result) {
            // A null or blank result shows server_error. Otherwise the answer's "message" is shown
            // whether "success" is true or false, because success is only logged. optString gives
            // "" when "message" is missing. Text that is not valid JSON is caught and only
            // printed, so no dialog appears.
            try {
                if (!UtilMethod.isStringNullOrBlank(result)) {
                    JSONObject mainJson = new JSONObject(result);
                    Log.i("ChangePwd", "success " + mainJson.optBoolean("success"));
                    utilities.dialogOK(context, "", mainJson.optString("message"), getString(R.string.ok), false);
                } else {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
}
