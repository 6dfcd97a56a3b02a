/*
 * Gathers a room and a scanned device for a new node, then saves the node. Tapping the room image
 * opens ChooseRoom and tapping the search image opens BarcodeScannerActivity, both for a result.
 * onActivityResult sends the returned data either into roomName and roomId or into vstNode's
 * address. Each scanned id and each save sends a node-information request to the device address
 * derived from the id. Save requires a scanned device and a chosen room, inserts vstNode through
 * nodeController, and closes after a five-second progress dialog.
 */
package com.jaltario.setting.QBarcodeScanner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltario.database.VSTNode;
import com.jaltario.define.ValuesConfigure;
import com.jaltario.setting.node.ListNode;
import com.jaltario.setting.node.chooseroom.ChooseRoom;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.MyService;
import com.jaltario.smartlockdemo.R;

public class MainScannerActivity extends Activity {

    /**
     * Request code used when opening ChooseRoom; onActivityResult also compares it against the
     * result code.
     */
    public static int SET_ROOM_NAME = 1;
    /**
     * Request code used when opening BarcodeScannerActivity; onActivityResult matches it against
     * requestCode.
     */
    public static int SET_BARCODE_DATA = 2;
    ImageView imgSetRoomName, imgDevice, imgScanner;
    Button btnSave;
    TextView txtRoomName, txtDeviceName;
    /**
     * Starts empty, so saveNode's isEmpty check refuses to save until a room has been returned.
     */
    String roomName = "";
    String roomId = "";
    /**
     * Node built up across the two pickers: the scanner result fills its address and the room
     * picker fills its room fields on save.
     */
    VSTNode vstNode;
    ProgressDialog myProgress;
    final int REQUEST_DELAY = 3000;
    Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_scanner);
        txtRoomName = (TextView) findViewById(R.id.mainQbarcodeImg_room_name);
        btnSave = (Button) findViewById(R.id.main_q_barcode_btn_OK);
        imgSetRoomName = (ImageView) findViewById(R.id.mainQbarcodeImgRoom);
        imgDevice = (ImageView) findViewById(R.id.main_q_barcode_img_device);
        txtDeviceName = (TextView) findViewById(R.id.main_q_barcode_txt_device_type);
        imgScanner = (ImageView) findViewById(R.id.mainQbarcodeImgSearch);
        /*
        * khơi tạo diolog
         */
        myProgress = new ProgressDialog(this);
        myProgress.setTitle(""+getString(R.string.connect));
        myProgress.setMessage(""+getString(R.string.connecting_device));
        myProgress.setCancelable(false);
        handler= new Handler();
        vstNode = new VSTNode();
        // These three calls only attach click listeners; nothing runs until the user taps.
        chooseRoomOnClick();
        startScanner();
        saveNode();
    }

    public void saveNode() {
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The device check comes first, so with neither value set only the not-scanned
                    // message is shown.
                    if(vstNode.getAddress().isEmpty()){
                        Toast.makeText(MainScannerActivity.this,""+getString(R.string.not_scan_device), Toast.LENGTH_SHORT).show();
                    }else if(roomId.isEmpty()){
                        Toast.makeText(MainScannerActivity.this, ""+getString(R.string.not_choose_room), Toast.LENGTH_SHORT).show();
                    }else {
                        vstNode.setRoomId(roomId);
                        vstNode.setRoomName(roomName);
                        /*
                    * save node
                     */
                        String pass = ListNode.pass;
                        String  scanNodeInfo = ValuesConfigure.HEADER_SEND_REQUEST_NODE_INFORMATION +pass;
                        String address = MyApplication.mySecurity.getdeviceAddress(vstNode.getAddress());
                        MyService.eConnection.sendMessage(scanNodeInfo , address);
                        // The request was already sent when the scan came back and is sent again
                        // here before the node is inserted.
                        MyApplication.nodeController.insertNode(vstNode);
                        myProgress.show();
                        // Waits REQUEST_DELAY + 2000 = 5000 ms before closing, two seconds longer
                        // than the wait after a scan.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(myProgress.isShowing()){
                                    myProgress.cancel();
                                }
                                finish();
                            }
                        }, REQUEST_DELAY + 2000);
                    }
                }catch (Exception e){
                    Toast.makeText(MainScannerActivity.this, ""+getString(R.string.device_duplicate), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    public void chooseRoomOnClick() {
        imgSetRoomName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainScannerActivity.this, ChooseRoom.class);
                startActivityForResult(i, MainScannerActivity.SET_ROOM_NAME);
            }
        });
    }

    public void startScanner() {
        imgScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainScannerActivity.this, BarcodeScannerActivity.class);
                startActivityForResult(i, MainScannerActivity.SET_BARCODE_DATA);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Room data is taken when the result code equals SET_ROOM_NAME; otherwise the request code
        // selects the scanner path.
        if (resultCode == MainScannerActivity.SET_ROOM_NAME) {
            setRoomName(data);
        } else if (requestCode == MainScannerActivity.SET_BARCODE_DATA) {
            getDeviceInfo(data);
        }
    }

    private void setRoomName(Intent data) {
        // Reads the room from the "DATA" bundle under the keys "roomName" and "roomId".
        Bundle bundle = data.getBundleExtra("DATA");
        roomName = bundle.getString("roomName");
        roomId = bundle.getString("roomId");
        txtRoomName.setText("" + roomName);
    }

    private void getDeviceInfo(Intent data) {
        // If the scanner closes without data, data is null, and the resulting exception is only
        // logged.
        try {
            Bundle bundle = data.getBundleExtra("DATA");
            String produceId = bundle.getString("message");
            // The id becomes the node's address, which saveNode later maps through
            // getdeviceAddress.
            vstNode.setAddress(produceId);
            Log.i("produceId", "produceId "+produceId);
            Toast.makeText(MainScannerActivity.this, ""+produceId, Toast.LENGTH_SHORT).show();
            String pass = ListNode.pass;
            String  scanNodeInfo = ValuesConfigure.HEADER_SEND_REQUEST_NODE_INFORMATION +pass;
            String address = MyApplication.mySecurity.getdeviceAddress(produceId);
            MyService.eConnection.sendMessage(scanNodeInfo , address);
            myProgress.show();
            // This only hides the dialog; unlike the scanner, this screen stays open.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(myProgress.isShowing()){
                        myProgress.cancel();
                    }
                }
            }, REQUEST_DELAY);
        } catch (Exception e) {
            Log.i("scan", "eror: " + e);
        }
    }

}
