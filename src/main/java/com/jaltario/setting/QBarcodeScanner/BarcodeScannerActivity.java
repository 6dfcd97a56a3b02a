/*
 * Scans a barcode through ZXingScannerView and keeps the first 12 characters of the scanned text
 * as the device id. It sends a node-information request to that device's address and returns the
 * id to the caller as an activity result. The camera starts in onCreate and onResume and stops in
 * onPause. After a scan, a non-cancelable progress dialog stays up for REQUEST_DELAY milliseconds,
 * then the view is torn down and the activity finishes.
 */
package com.jaltario.setting.QBarcodeScanner;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.zxing.Result;
import com.jaltario.define.ValuesConfigure;
import com.jaltario.setting.node.ListNode;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.MyService;
import com.jaltario.smartlockdemo.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class BarcodeScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView mScannerView;
    ProgressDialog myProgress;
    /**
     * Milliseconds between handling a scan and finishing the activity; 3000 gives three seconds.
     */
    final int REQUEST_DELAY = 3000;
    Handler handler;
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_scanner);
        myProgress = new ProgressDialog(this);
        myProgress.setTitle(""+getString(R.string.connect));
        myProgress.setMessage(""+getString(R.string.connecting_device));
        myProgress.setCancelable(false);
        handler= new Handler();
        mScannerView = new ZXingScannerView(this);   // Programmatically initialize the scanner view
        setContentView(mScannerView);                // Set the scanner view as the content view
        // Once registered, handleResult on this activity receives each decoded result.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        Log.i("scan", "message: "+rawResult.getText().toString());
            String produceId = rawResult.getText().toString();
            String pass = ListNode.pass;
            // The request is the fixed header followed by the password held in ListNode.pass.
            String  scanNodeInfo = ValuesConfigure.HEADER_SEND_REQUEST_NODE_INFORMATION +pass;
            final String finalPro;

            // Only the first 12 characters of the scanned code identify the device
            if(produceId.length() > 12){
                finalPro = produceId.substring(0, 12);
            }else{
                finalPro = produceId;
            }
            // mySecurity maps the trimmed id to the address that sendMessage targets.
            String address = MyApplication.mySecurity.getdeviceAddress(finalPro);
            MyService.eConnection.sendMessage(scanNodeInfo , address);
            // MainScannerActivity reads the scanned id from DATA{message}
            Bundle bundle = new Bundle();
            bundle.putString("message", finalPro);
            // The result is set before the delayed finish, so the caller gets RESULT_OK with the
            // id under DATA and "message".
            setResult(RESULT_OK, new Intent().putExtra("DATA", bundle));
            myProgress.show();
            // The Handler was created on the main thread in onCreate, so this Runnable runs there,
            // and stopping the camera and finishing wait for the delay.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(myProgress.isShowing()){
                        myProgress.cancel();
                    }
                    mScannerView.removeAllViews();
                    mScannerView.stopCamera();
                    finish();
                }
            }, REQUEST_DELAY);
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera on resume
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
    }
}
