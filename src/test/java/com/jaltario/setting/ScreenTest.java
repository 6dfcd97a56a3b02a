package com.jaltario.setting;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jaltario.AppTest;
import com.jaltario.smartlockdemo.MainActivity;
import com.jaltario.smartlockdemo.R;

import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Walks the screens the way the app joins them: what one screen starts is created next. */
public abstract class ScreenTest extends AppTest {

    /** Picks a drawer item of the main screen and creates the screen it opens. */
    public static <T extends Activity> ActivityController<T> drawer(MainActivity main, int itemId, Class<T> cls) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        return start(main, cls);
    }

    /** Hands the result a finished picker set back to the screen that started it. */
    public static void handBack(Activity caller, Activity picker) {
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        waitFor(() -> true, 0);
    }

    public static void click(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getItemIdAtPosition(position));
        waitFor(() -> true, 0);
    }

    public static void longClick(AdapterView<?> list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list,
                list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        waitFor(() -> true, 0);
    }

    /** Presses a button of the dialog shown last. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
