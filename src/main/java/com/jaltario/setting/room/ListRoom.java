/*
 * Lists the saved rooms from MyApplication.roomController and keeps the list and its empty-state
 * layout in step with them. The list is reloaded on create, on every resume and after each delete.
 * A tap opens EditRoomActivity with the room's id, a long press asks before deleting the room, and
 * the floating button opens AddRoom. Opening the screen also starts a chain of permission
 * requests: read storage, then write storage, then camera. Each step runs when the previous
 * request is answered or was already granted.
 */
package com.jaltario.setting.room;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.jaltario.database.VSTRoom;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import java.util.ArrayList;
import java.util.List;

public class ListRoom extends AppCompatActivity {
    /**
     * The same list object is handed to the adapter and indexed by position in both click
     * listeners, so viewList refills it in place instead of assigning a new list.
     */
    List<VSTRoom> listRoom = new ArrayList<VSTRoom>();
    AdapterListRoom adapter;
    ListView list_room_listView;
    String title;
    FloatingActionButton fabAdd;
    FrameLayout list_room_frameLayout;

    /**
     * In onRequestPermissionsResult the read and write results ask for the next permission; only
     * the camera result is shown.
     */
    final int MY_PERMISSIONS_REQUEST_CAMERA = 1;
    /**
     * The codes must differ from each other, because onRequestPermissionsResult tells the answers
     * apart only by this number.
     */
    final int MY_PERMISSIONS_REQUEST_READ = 2;
    final int MY_PERMISSIONS_REQUEST_WRITE = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initInfo, whose findViewById calls look up views in it.
        setContentView(R.layout.activity_list_room);

        title = getString(R.string.list_room);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // initInfo must come first: initUi and viewList use the list view and frame layout that
        // initInfo looks up.
        initInfo();
        initUi();
        // Asked once per opening, one request at a time: the platform refuses a request while
        // another is pending, so each one asks for the next when it is answered or not needed
        requestPermissionRead();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = false;

        switch (item.getItemId()) {

            // The up arrow enabled above just finishes this activity, returning to whatever screen
            // started it.
            case android.R.id.home:
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;

        }

        return result;
    }

    public void initInfo(){

        fabAdd  = (FloatingActionButton)findViewById(R.id.fab_add_room);
        list_room_listView = (ListView)findViewById(R.id.list_room_listView);
        list_room_frameLayout = (FrameLayout)findViewById(R.id.list_room_frameLayout);

        addRoomClick();

        list_room_listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The room is captured as final so the dialog's callback deletes exactly the item
                // pressed, even if the list is reloaded before the answer.
                final VSTRoom room = listRoom.get(position);

                AlertDialog.Builder dialog = new AlertDialog.Builder(ListRoom.this);
                dialog.setTitle("" + getString(R.string.delete));
                dialog.setMessage(getString(R.string.delete_room_question) + " " + room.getName() + " ?");
                dialog.setPositiveButton("" + getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // After the delete, viewList reloads from the controller, so the row
                        // disappears and the empty-state layout shows once the last room is gone.
                        MyApplication.roomController.deleteRoom(room);
                        viewList();
                    }
                });

                // The negative button does nothing beyond the dialog's own dismissal.
                dialog.setNegativeButton("" + getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                dialog.show();
                // Returning true consumes the long press, so the item click listener does not also
                // open the edit screen.
                return true;
            }
        });

        list_room_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VSTRoom room = listRoom.get(position);

                Intent intent = new Intent(ListRoom.this, EditRoomActivity.class);
                Bundle bundle = new Bundle();
                // Only the id is passed, under "roomId" inside a bundle stored as extra "DATA";
                // the receiving screen must read both keys.
                bundle.putString("roomId", room.getRoomId());
                intent.putExtra("DATA", bundle);

                ListRoom.this.startActivity(intent);
            }
        });
    }

    /*
 ------------------------------------------------------------------------------------------
 Method
 ------------------------------------------------------------------------------------------
  */

    private void initUi(){
        adapter =new AdapterListRoom(this, R.layout.layout_adapter_list_room_type, listRoom);
        list_room_listView.setAdapter(adapter);
        // viewList changes listRoom directly rather than through the adapter, so it still calls
        // notifyDataSetChanged itself.
        adapter.setNotifyOnChange(true);

        // First fill; onResume runs right after onCreate and loads the list again.
        viewList();
    }

    // Given callback for request permission
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The read and write answers are not checked: granted or denied, the chain moves on to the
        // next permission.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ:
                requestPermissionWrite();
                return;
            case MY_PERMISSIONS_REQUEST_WRITE:
                requestPermissionCamera();
                return;
            case MY_PERMISSIONS_REQUEST_CAMERA: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(this, "Camera is required", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reloading on resume shows rooms added in AddRoom or changed in EditRoomActivity once the
        // user comes back.
        viewList();
    }

    public void addRoomClick(){
        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent room = new Intent(ListRoom.this, AddRoom.class);
                startActivity(room);
            }
        });
    }
    private void viewList(){

        // Clearing and refilling keeps the list object shared with the adapter. For example, 3
        // stored rooms give 3 rows and hide the frame layout; 0 rooms show the frame layout
        // instead.
        listRoom.clear();
        listRoom.addAll(MyApplication.roomController.getAllRoom());
        adapter.notifyDataSetChanged();

        if (listRoom.size() > 0) {
            list_room_frameLayout.setVisibility(View.GONE);
            list_room_listView.setVisibility(View.VISIBLE);
        } else {
            list_room_frameLayout.setVisibility(View.VISIBLE);
            list_room_listView.setVisibility(View.GONE);
        }
    }

    // request permission READ SDCARD
    public void requestPermissionRead(){
        // If read access is already granted, the chain skips straight to write. Otherwise the
        // request's answer arrives in onRequestPermissionsResult, which calls
        // requestPermissionWrite.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // The permission is requested whether or not a rationale should be shown.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE)) {

                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_READ);

            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_READ);
            }
        } else {
            requestPermissionWrite();
        }
    }

    //request permission for write
    public void requestPermissionWrite(){

        // Same step for write storage: if already granted it moves on to the camera; otherwise the
        // callback does.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // The permission is requested whether or not a rationale should be shown.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_WRITE);

            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_WRITE);
            }
        } else {
            requestPermissionCamera();
        }
    }

    // Request permission open camera
    public void requestPermissionCamera() {

        // Last link of the chain. If the camera is already granted, nothing further happens and no
        // toast is shown; toasts appear only after an answered request.
        if (ContextCompat.checkSelfPermission(MyApplication.context, android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            // The permission is requested whether or not a rationale should be shown.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.CAMERA)) {

                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST_CAMERA);

            } else {

                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST_CAMERA);
            }
        }
    }
}
