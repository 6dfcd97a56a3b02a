package com.jaltario;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltario.smartlockdemo.MainActivity;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;
import com.jaltario.stubs.LockNotificationServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric is the host. It creates MyApplication from the manifest and launches
 * MainActivity; this class starts MyService when MainActivity asks for it, prints what the main
 * screen shows and saves target/start/main.png (and drawer.png with the drawer open).
 * Run: mvn test -Dtest=StartApp (README).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // each run starts on a new database: the account points at the local XMPP server, and
        // lock notifications go to the local stand-in
        storeAccount();
        LockNotificationServer notifications = new LockNotificationServer(0);
        MyApplication.urlWebServiceLockNotification = notifications.url();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        startRequestedServices();
        boolean connected = waitFor(() -> text(activity, R.id.txtConnection).equals("Đã kết nối"), 20000);
        System.out.println("XMPP " + (connected ? "connected" : "not connected") + " to 127.0.0.1:" + xmppPort());
        View root = activity.getWindow().getDecorView();
        print(root);
        save(root, "main.png");
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        save(root, "drawer.png");
        notifications.close();
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // Prints the texts shown, and ends the entrance animations so that the picture shows the
    // screen as it stands after them
    static void print(View view) {
        view.clearAnimation();
        if (view instanceof TextView && view.isShown()) {
            System.out.println("screen: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static Bitmap draw(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    static void save(View root, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Bitmap bitmap = draw(root);
        File file = new File("target/start/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
