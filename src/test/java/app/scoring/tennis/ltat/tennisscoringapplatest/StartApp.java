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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import scoringservice.ScoringService;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example (not a test): starts the service stand-in with its shipped data, launches the
 * launcher UmpireLogin1, logs in as umpire1 and writes target/login.png and target/tournaments.png.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ScoringService service = AppTestSupport.startService();
        final UmpireLogin1 login = Robolectric.setupActivity(UmpireLogin1.class);
        picture(login, "target/login.png");
        ((EditText) login.findViewById(R.id.player1Name)).setText("umpire1");
        ((EditText) login.findViewById(R.id.player2)).setText("ace123");
        login.findViewById(R.id.loginButton).performClick();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(login).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(login).getNextStartedActivity();
        TournamentList list = Robolectric.buildActivity(TournamentList.class, intent).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_drawer_menu);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
            }
        });
        picture(list, "target/tournaments.png");
        AppTestSupport.stop(service);
    }

    static void picture(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
