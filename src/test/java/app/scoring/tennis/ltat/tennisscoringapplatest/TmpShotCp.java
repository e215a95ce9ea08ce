package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TmpShotCp {
    @Test
    public void shot() throws Exception {
        String[][] m = {{"change", "1"}, {"forgot", "fotgot"}};
        for (String[] e : m) {
            Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChangePassword.class).putExtra(e[0], e[1]);
            ChangePassword a = Robolectric.buildActivity(ChangePassword.class, i).setup().visible().get();
            View v = a.getWindow().getDecorView();
            Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(b));
            FileOutputStream o = new FileOutputStream("/tmp/cp_" + e[0] + ".png");
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
            o.close();
        }
    }
}
