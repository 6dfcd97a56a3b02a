/*
 * Drives the QR scanner screens against a DeviceStandIn node, feeding a code straight into
 * handleResult as a decode would. The tests check that the app asks the scanned node with RQTIF
 * and that the node's reply adds it to ListNode. They also check that MainScannerActivity receives
 * the id, stays open and stores the node in the chosen room.
 */
package com.jaltario.setting.QBarcodeScanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jaltario.setting.node.ListNode;
import com.jaltario.setting.node.NodeTestBase;
import com.jaltario.setting.node.chooseroom.ChooseRoom;
import com.jaltario.smartlockdemo.R;
import com.jaltario.stubs.DeviceStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BarcodeScannerTest extends NodeTestBase {

    static BarcodeScannerActivity scan(Intent intent, String text) {
        BarcodeScannerActivity scanner = Robolectric.buildActivity(BarcodeScannerActivity.class, intent).setup().get();
        // The id is the text before the dash; the -SN2017 part is expected to be dropped, as the
        // node addressed by the request and the toast show.
        scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        return scanner;
    }

    @Test
    public void aScannedCodeAsksItsNodeWhichJoinsTheList() throws Exception {
        startNodeApp();
        String id = "8a0d0e000041";
        try (DeviceStandIn node = device(id)) {
            ListNode list = start(ListNode.class, passData());
            shadowOf(list).clickMenuItem(R.id.q_barcode);
            // The menu item starts the scanner with a plain intent, which scan() builds directly.
            Activity scanner = scan(shadowOf(list).getNextStartedActivity(), id + "-SN2017");
            assertEquals("%%RQTIF" + PASS, node.nextMessage("%%RQTIF", 10000));
            nodeInfo(node, "D3", "", id);
            ListView listView = list.findViewById(R.id.list_node_listView);
            assertTrue(waitFor(() -> listView.getAdapter().getCount() == 1, 5000));
            // After later(3) the scanner opened from ListNode is expected to be finishing, unlike
            // MainScannerActivity below.
            later(3);
            assertTrue(scanner.isFinishing());
        }
    }

    @Test
    public void mainScannerReadsTheScannedIdFromTheScannerResult() throws Exception {
        startNodeApp();
        String id = "8a0d0e000042";
        try (DeviceStandIn node = device(id)) {
            start(ListNode.class, passData());
            MainScannerActivity main = start(MainScannerActivity.class, (Bundle) null);
            main.findViewById(R.id.mainQbarcodeImgSearch).performClick();
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            BarcodeScannerActivity scanner = scan(started.intent, id + "-SN2017");
            assertEquals("%%RQTIF" + PASS, node.nextMessage("%%RQTIF", 10000));
            // The scanner's result is handed to MainScannerActivity by hand, since the two were
            // built apart; the id it carries shows as a toast and prompts a second RQTIF.
            shadowOf(main).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
            assertEquals(id, ShadowToast.getTextOfLatestToast());
            assertEquals("%%RQTIF" + PASS, node.nextMessage("%%RQTIF", 10000));
            later(3);
            assertFalse(main.isFinishing());

            main.findViewById(R.id.mainQbarcodeImgRoom).performClick();
            choose(main, ChooseRoom.class, s -> s.findViewById(R.id.choose_room_listView), 0);
            main.findViewById(R.id.main_q_barcode_btn_OK).performClick();
            // Choosing row 0 and pressing OK stores the scanned node with ROOM_ID, read from
            // SQLite through stored().
            assertEquals(ROOM_ID, stored().getVSTNodeDao().load(id).getRoomId());
        }
    }
}
