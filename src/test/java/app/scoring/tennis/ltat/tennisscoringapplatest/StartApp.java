/*
 * Renders the login screen, and then the tournament list after logging in, into PNG files under
 * target while the scoring service runs in the test process. Native graphics mode makes the drawn
 * pixels real.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import scoringservice.ScoringService;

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
        picture(Robolectric.setupActivity(UmpireLogin1.class), "target/login.png");
        picture(AppTestSupport.openTournamentList("umpire1", "ace123"), "target/tournaments.png");
        AppTestSupport.stop(service);
    }

    /**
     * Lays out the activity's whole window at exactly 1080 by 1920 pixels and draws it into a
     * bitmap of that size; without the measure and layout passes the views would have no size to
     * draw. The quality of 100 has no effect on lossless PNG, and an existing file is overwritten.
     */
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
