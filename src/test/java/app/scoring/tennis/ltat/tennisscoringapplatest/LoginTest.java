/*
 * Exercises the login screen against a ScoringService started for each test. The tests cover the
 * order of the empty-field refusals, a wrong password that keeps the user on the screen with the
 * service's message, and a good login that opens the tournament list. The last test then follows
 * that list through its first load, a reload and the language flag.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import scoringservice.ScoringService;

import static app.scoring.tennis.ltat.tennisscoringapplatest.AppTestSupport.dialogMessage;
import static app.scoring.tennis.ltat.tennisscoringapplatest.AppTestSupport.logIn;
import static app.scoring.tennis.ltat.tennisscoringapplatest.AppTestSupport.row;
import static app.scoring.tennis.ltat.tennisscoringapplatest.AppTestSupport.started;
import static app.scoring.tennis.ltat.tennisscoringapplatest.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    ScoringService service;
    UmpireLogin1 login;

    @Before
    public void setUp() throws Exception {
        service = AppTestSupport.startService();
        // A fresh login screen for each test, set up only after startService has pointed requests
        // at the service.
        login = Robolectric.setupActivity(UmpireLogin1.class);
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(service);
    }

    @Test
    public void emptyFieldsAreRefusedInOrder() {
        // These refusals are read right after the click, with no wait, so they appear without any
        // service answer; the username is checked before the password.
        logIn(login, "", "");
        assertEquals("Enter username ", dialogMessage());
        logIn(login, "umpire1", "");
        assertEquals("Enter Password ", dialogMessage());
    }

    @Test
    public void wrongPasswordShowsTheServiceMessageAndStays() throws Exception {
        logIn(login, "umpire1", "nope");
        // The service answers on Volley's thread, and waitFor runs the main looper until the
        // resulting dialog appears.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return dialogMessage() != null;
            }
        });
        assertEquals("Invalid username or password", dialogMessage());
        // Nothing was started, so the user stays on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginShowsTheUmpiresTournaments() throws Exception {
        logIn(login, "umpire1", "ace123");
        Intent intent = started(login);
        assertEquals(TournamentList.class.getName(), intent.getComponent().getClassName());
        ActivityController<TournamentList> controller = Robolectric.buildActivity(TournamentList.class, intent).setup();
        final TournamentList list = controller.get();
        // The header already holds the umpire's name right after setup, before any rows have
        // loaded.
        assertEquals("Somchai Jaidee", ((TextView) list.findViewById(R.id.tv_chair_umpname)).getText().toString());
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_drawer_menu);
        // The rows come from a later answer, so the test waits until both of this umpire's
        // tournaments are listed.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2;
            }
        });
        View first = row(list, 0);
        assertEquals("Bangkok Junior Open", ((TextView) first.findViewById(R.id.tv_menu_item_name)).getText().toString());
        assertEquals("12 - 18 Aug 2019", ((TextView) first.findViewById(R.id.tv_notification_count)).getText().toString());

        // The reload keeps the same two rows, so a new adapter instance is the only sign it
        // finished; comparing references stops the first load from passing the check.
        final RecyclerView.Adapter loaded = rows.getAdapter();
        list.findViewById(R.id.tv_fetch).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter() != loaded && rows.getAdapter().getItemCount() == 2;
            }
        });

        ImageView flag = (ImageView) list.findViewById(R.id.iv_language);
        // Each click swaps the flag between the two language drawables, starting with USA.
        flag.performClick();
        assertEquals(R.drawable.usa, shadowOf(flag.getDrawable()).getCreatedFromResId());
        flag.performClick();
        assertEquals(R.drawable.thailand, shadowOf(flag.getDrawable()).getCreatedFromResId());
    }
}
