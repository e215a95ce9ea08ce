/*
 * Drives the ChangePassword screen in both of its modes against a ScoringService started for each
 * test: the forgot-password form opened from the login screen, and the change form opened from the
 * tournament list after a real login. Every click goes through answer, so each assertion reads the
 * dialog that this click caused, whether it is a local refusal or the service's reply. The change
 * test ends by logging in with the old password and then the new one.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.scoring.tennis.ltat.tennisscoringapplatest.databinding.ChangePasswordBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import scoringservice.ScoringService;

import static app.scoring.tennis.ltat.tennisscoringapplatest.AppTestSupport.dialogMessage;
import static app.scoring.tennis.ltat.tennisscoringapplatest.AppTestSupport.openTournamentList;
import static app.scoring.tennis.ltat.tennisscoringapplatest.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    ScoringService service;

    @Before
    public void setUp() throws Exception {
        service = AppTestSupport.startService();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(service);
    }

    /** Clicks and returns the message of the dialog that follows (refusal or the service's answer). */
    static String answer(View button) throws Exception {
        // Dismissing the previous dialog makes dialogMessage return null until a new AlertDialog
        // shows. The wait below therefore ends only on this click's answer instead of reading the
        // old message at once.
        Dialog last = ShadowDialog.getLatestDialog();
        if (last != null) {
            last.dismiss();
        }
        button.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return dialogMessage() != null;
            }
        });
        return dialogMessage();
    }

    static ChangePasswordBinding opened(Activity from, int link) {
        from.findViewById(link).performClick();
        // The click must start ChangePassword at once, because the started Intent is taken without
        // waiting; the built activity's binding gives the views of both forms.
        return Robolectric.buildActivity(ChangePassword.class, shadowOf(from).getNextStartedActivity()).setup().get().binding;
    }

    /** Logs in on a fresh login screen and waits for the next screen or the service's dialog. */
    static UmpireLogin1 logIn(String password) throws Exception {
        final UmpireLogin1 login = Robolectric.setupActivity(UmpireLogin1.class);
        // The reset comes after the screen is set up, so a dialog left by an earlier login is
        // forgotten and the wait ends on this login's own dialog or on the screen it starts.
        ShadowDialog.reset();
        AppTestSupport.logIn(login, "umpire1", password);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return dialogMessage() != null || shadowOf(login).peekNextStartedActivity() != null;
            }
        });
        return login;
    }

    @Test
    public void forgotSendsTheEmail() throws Exception {
        ChangePasswordBinding b = opened(Robolectric.setupActivity(UmpireLogin1.class), R.id.tv_forgot_password);
        // Opened from the forgot link, only the forgot form is shown.
        assertEquals(View.GONE, b.changePassord.getVisibility());
        assertEquals(View.VISIBLE, b.forgot.getVisibility());
        // Three answers in turn: the empty field is refused, an unknown address gets the service's
        // refusal, and a registered one gets its confirmation.
        assertEquals("Enter email ", answer(b.cardForgot));
        b.etEmail.setText("nobody@example.com");
        assertEquals("No user is registered with this email", answer(b.cardForgot));
        b.etEmail.setText("umpire1@example.com");
        assertEquals("Password reset request received for umpire1@example.com", answer(b.cardForgot));
    }

    @Test
    public void changeRefusesThenChangesTheLoginPassword() throws Exception {
        ChangePasswordBinding b = opened(openTournamentList("umpire1", "ace123"), R.id.tv_change_passwod);
        assertEquals(View.GONE, b.forgot.getVisibility());
        assertEquals(View.VISIBLE, b.changePassord.getVisibility());

        // Refusals follow the field order: old, new and confirm password, then a mismatch, and
        // only after that the service's check of the old password.
        assertEquals("Enter old password ", answer(b.cardSubmit));
        b.etOldPassword.setText("ace123");
        assertEquals("Enter new password ", answer(b.cardSubmit));
        b.etNewPassword.setText("smash789");
        assertEquals("Confirm new password ", answer(b.cardSubmit));
        b.etConPassword.setText("smash788");
        assertEquals("New password and confirm password do not match ", answer(b.cardSubmit));
        b.etConPassword.setText("smash789");
        b.etOldPassword.setText("wrong");
        assertEquals("Old password is incorrect", answer(b.cardSubmit));
        b.etOldPassword.setText("ace123");
        assertEquals("Password changed successfully", answer(b.cardSubmit));

        // The old password is now refused and the new one opens the tournament list, so the change
        // reached the service.
        logIn("ace123");
        assertEquals("Invalid username or password", dialogMessage());
        assertEquals(TournamentList.class.getName(),
                shadowOf(logIn("smash789")).getNextStartedActivity().getComponent().getClassName());
    }
}
