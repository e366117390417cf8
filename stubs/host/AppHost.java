// Host stand-in: Android runs here under Robolectric, so this starts the app the way a device
// would, from SplashActivity, against the backend stand-in (stubs/java/backend) reached through
// the JVM's proxy setting. It prints the channel tabs and the news titles MainActivity shows and
// saves a screenshot of that screen (the path in -Dscreenshot, by default target/screenshot.png).

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallania.youliao.AppFlow;
import com.tallania.youliao.MainActivity;
import com.tallania.youliao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import backend.NewsServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    @Test
    public void run() throws Exception {
        NewsServer server = AppFlow.startBackend();
        try {
            MainActivity main = AppFlow.startApp();
            RecyclerView feed = AppFlow.feed(main);
            AppFlow.idle(2000);
            ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tab_container);
            StringBuilder names = new StringBuilder("Tabs:");
            for (int i = 0; i < tabs.getChildCount(); i++) {
                names.append(' ').append(((TextView) tabs.getChildAt(i)).getText());
            }
            System.out.println(names);
            System.out.println("Shown in " + ((TextView) tabs.getChildAt(0)).getText() + ":");
            for (int i = 0; i < feed.getChildCount(); i++) {
                System.out.println("  " + firstText(feed.getChildAt(i)));
            }
            View root = main.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String path = System.getProperty("screenshot", "target/screenshot.png");
            try (OutputStream out = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + path);
        } finally {
            server.stop();
        }
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    return text;
                }
            }
        }
        return "";
    }
}
