package com.jaltario.smartlockdemo;

import android.widget.TextView;

import com.jaltario.AppTest;
import com.jaltario.database.VSTClient;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MyServiceTest extends AppTest {

    @Test
    public void serverMissingLeavesTheAppRunningOffline() {
        // nothing listens on port 1
        MyApplication.clientController.insertClient(new VSTClient(null, APP_USER, APP_USER, "127.0.0.1", "1"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        startRequestedServices();
        TextView connection = activity.findViewById(R.id.txtConnection);
        connection.setText("");
        // the service tells the screen its status at once, then keeps trying
        waitFor(() -> connection.getText().length() > 0, 5000);
        waitFor(() -> false, 3000);
        assertEquals("Không có kết nối", connection.getText().toString());
        assertFalse(loggedIn());
        assertFalse(activity.isFinishing());
    }
}
