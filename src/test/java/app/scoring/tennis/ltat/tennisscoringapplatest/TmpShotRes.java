package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import app.scoring.tennis.ltat.tennisscoringapplatest.dto.MatchDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.AppSession;
import scoringservice.ScoringService;
import static org.robolectric.Shadows.shadowOf;

/** temporary (resources helper): pictures of the screens, removed after use */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TmpShotRes {
    static void shot(Activity a, String name) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        FileOutputStream o = new FileOutputStream("/tmp/shots/" + name + ".png");
        b.compress(Bitmap.CompressFormat.PNG, 100, o);
        o.close();
    }

    @Test
    public void shots() throws Exception {
        ScoringService service = AppTestSupport.startService();
        try {
            final UmpireLogin1 login = Robolectric.buildActivity(UmpireLogin1.class).setup().visible().get();
            shot(login, "login");
            ((EditText) login.findViewById(R.id.player1Name)).setText("umpire1");
            ((EditText) login.findViewById(R.id.player2)).setText("ace123");
            login.findViewById(R.id.loginButton).performClick();
            AppTestSupport.waitFor(new Callable<Boolean>() {
                public Boolean call() { return shadowOf(login).peekNextStartedActivity() != null; }
            });
            final TournamentList list = Robolectric.buildActivity(TournamentList.class, shadowOf(login).getNextStartedActivity()).setup().visible().get();
            final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_drawer_menu);
            AppTestSupport.waitFor(new Callable<Boolean>() {
                public Boolean call() { return rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0; }
            });
            shot(list, "list");
            rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
            rows.layout(0, 0, 720, rows.getMeasuredHeight());
            rows.getChildAt(0).findViewById(R.id.create_match).performClick();
            Intent create = shadowOf(list).getNextStartedActivity();
            final TournamentAndPlayerNames c = Robolectric.buildActivity(TournamentAndPlayerNames.class, create).setup().visible().get();
            Thread.sleep(1500);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(1500);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            shot(c, "create");
            rows.getChildAt(0).findViewById(R.id.fetch_match).performClick();
            AppTestSupport.waitFor(new Callable<Boolean>() {
                public Boolean call() { return shadowOf(list).peekNextStartedActivity() != null; }
            });
            Intent fetch = shadowOf(list).getNextStartedActivity();
            Activity f = (Activity) Robolectric.buildActivity((Class) Class.forName(fetch.getComponent().getClassName()), fetch).setup().visible().get();
            Thread.sleep(1500);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            shot(f, "fetch");
            Intent n = new Intent(RuntimeEnvironment.getApplication(), TournamentAndPlayerNames.class).putExtra("buttontype", "new").putExtra("tourID", "").putExtra("tournamentName", "");
            shot(Robolectric.buildActivity(TournamentAndPlayerNames.class, n).setup().visible().get(), "new");
        } finally {
            service.stop();
        }
        MatchDTO m = new MatchDTO();
        m.setPlayer1Name("Anna Lee");
        m.setPlayer2Name("Bea Kim");
        m.setMatchId("0");
        m.setUser_id("1");
        new AppSession(RuntimeEnvironment.getApplication()).setUserMatchDTO(m);
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        shot(h, "toss");
        h.findViewById(R.id.player1toss).performClick();
        h.findViewById(R.id.player2call).performClick();
        shot(h, "toss2");
        Intent s = new Intent(RuntimeEnvironment.getApplication(), StartMatch14auf.class).putExtra("player1name", "Anna Lee").putExtra("player2name", "Bea Kim")
                .putExtra("firstserver", "Anna Lee").putExtra("matchId", "0").putExtra("leftToChair", "Anna Lee").putExtra("rightToChair", "Bea Kim").putExtra("tournamentId", "10").putExtra("user_id", "1");
        StartMatch14auf sm = Robolectric.buildActivity(StartMatch14auf.class, s).setup().visible().get();
        shot(sm, "score");
        sm.findViewById(R.id.startMatchTimer).performClick();
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(5));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        sm.findViewById(R.id.player1winner).performClick();
        sm.findViewById(R.id.fautltBtn).performClick();
        shot(sm, "score2");
        Intent w = new Intent(RuntimeEnvironment.getApplication(), Winner.class).putExtra("player1Name", "Anna Lee").putExtra("player2Name", "Bea Kim").putExtra("winner", "Anna Lee")
                .putExtra("DoubleFaultPlayer1", "1").putExtra("DoubleFaultPlayer2", "3");
        shot(Robolectric.buildActivity(Winner.class, w).setup().visible().get(), "winner");
    }
}
