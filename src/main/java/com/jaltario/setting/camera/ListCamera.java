/*
 * Shows every stored camera in a list and lets the user open, add, edit or delete one. onCreate
 * looks up the views, fills the list from the DAO session and attaches the click, long-click and
 * button listeners. onResume, and each delete, refill that same list object and switch between the
 * list and an empty placeholder. A tap sends the camera's fields in a "DATA" bundle to
 * ChooseRoomCamera. A long press offers update, which sends the same bundle plus the room fields
 * to UpdateCamera, or delete through the controller held by MyApplication.
 */
package com.jaltario.setting.camera;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.jaltario.database.VSTCamera;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import java.util.List;

public class ListCamera extends AppCompatActivity {
    /**
     * The adapter is built on this exact list object, so viewList refills it in place instead of
     * assigning a new list; the adapter then sees the new rows after notifyDataSetChanged.
     */
    List<VSTCamera> listCamera;
    String title;
    FloatingActionButton fabAdd;
    ListView list_camera_listView;
    FrameLayout list_camera_frameLayout;
    AdapterListCamera adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_camera);

        title = getString(R.string.camera_list);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(title);

        // The up arrow arrives in onOptionsItemSelected as android.R.id.home and closes this
        // screen.
        actionBar.setDisplayHomeAsUpEnabled(true);
        // initInfo must run first because initUi and the listener methods use the views it looks
        // up; the list filled in initUi is filled again in onResume, which follows onCreate.
        initInfo();
        initUi();
        chooseRoom();
        cameraOnLongClick();
    }

    public void cameraOnLongClick() {
        list_camera_listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
                // position indexes listCamera directly, which matches the rows because the adapter
                // shows this same list.
                final VSTCamera camera = listCamera.get(position);
                AlertDialog.Builder dialog = new AlertDialog.Builder(ListCamera.this);
                dialog.setTitle(getString(R.string.update_camera) + "");
                dialog.setPositiveButton(getString(R.string.update_camera) + "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateCamera(camera);
                    }
                });
                dialog.setNegativeButton(getString(R.string.delete_camera) + "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After the delete, viewList rereads the DAO, so the row disappears and
                        // the placeholder shows if that was the last camera.
                        MyApplication.cameraController.deleteCamera(camera);
                        viewList();
                    }
                });
                // The neutral button only dismisses the dialog.
                dialog.setNeutralButton(getString(R.string.cancel) + "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                dialog.show();
                // Returning true consumes the long press, so the ordinary item click that opens
                // ChooseRoomCamera does not also fire.
                return true;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // The up arrow ends this activity and returns to the screen that started it.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                // Any other menu item goes to the default handling, which supplies the return
                // value.
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    public void initInfo() {
        list_camera_listView = (ListView) findViewById(R.id.list_camera_listView);
        list_camera_frameLayout = (FrameLayout) findViewById(R.id.list_camera_frameLayout);
        fabAdd = (FloatingActionButton) findViewById(R.id.fabAddCamera);
        // ListCameraOfRoom uses the same layout and never touches this button, so this screen
        // makes it visible itself.
        fabAdd.setVisibility(View.VISIBLE);
        addNewCamera();
    }

    private void chooseRoom() {
        list_camera_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                VSTCamera camera = listCamera.get(position);

                String name = camera.getName();
                String cameraIp = camera.getCameraIp();
                int port = camera.getPort();
                String user = camera.getUser();
                String password = camera.getPassword();
                String streamVideo = camera.getStreamVideo();
                String moveUp = camera.getMoveUp();
                String moveDown = camera.getMoveDown();
                String moveLeft = camera.getMoveLeft();
                String moveRight = camera.getMoveRight();
                String stopMove = camera.getStopMove();
                String downdloadImage = camera.getDowndloadImage();
                long cameraId = camera.getId();

                // ShowCamera and UpdateCamera read back these same keys; unlike updateCamera, no
                // room id or name is sent here.
                Bundle bundle = new Bundle();
                bundle.putLong("cameraId", cameraId);
                bundle.putString("name", name);
                bundle.putString("cameraIp", cameraIp);
                bundle.putInt("port", port);
                bundle.putString("user", user);
                bundle.putString("password", password);
                bundle.putString("streamVideo", streamVideo);
                bundle.putString("moveUp", moveUp);
                bundle.putString("moveDown", moveDown);
                bundle.putString("moveLeft", moveLeft);
                bundle.putString("moveRight", moveRight);
                bundle.putString("stopMove", stopMove);
                bundle.putString("downdloadImage", downdloadImage);

                // ChooseRoomCamera receives the camera's data in the "DATA" extra.
                Intent intent = new Intent(ListCamera.this, ChooseRoomCamera.class);
                intent.putExtra("DATA", bundle);
                startActivity(intent);
            }
        });
    }

    private void updateCamera(VSTCamera camera) {
        String name = camera.getName();
        String cameraIp = camera.getCameraIp();
        int port = camera.getPort();
        String user = camera.getUser();
        String password = camera.getPassword();
        String streamVideo = camera.getStreamVideo();
        String moveUp = camera.getMoveUp();
        String moveDown = camera.getMoveDown();
        String moveLeft = camera.getMoveLeft();
        String moveRight = camera.getMoveRight();
        String stopMove = camera.getStopMove();
        String downdloadImage = camera.getDowndloadImage();
        // The room id and name go along because UpdateCamera's form has no room fields; it writes
        // these values back unchanged.
        String roomId = camera.getRoomId();
        String roomName = camera.getRoomName();
        long cameraId = camera.getId();

        Bundle bundle = new Bundle();
        bundle.putLong("cameraId", cameraId);
        bundle.putString("name", name);
        bundle.putString("cameraIp", cameraIp);
        bundle.putInt("port", port);
        bundle.putString("user", user);
        bundle.putString("password", password);
        bundle.putString("streamVideo", streamVideo);
        bundle.putString("moveUp", moveUp);
        bundle.putString("moveDown", moveDown);
        bundle.putString("moveLeft", moveLeft);
        bundle.putString("moveRight", moveRight);
        bundle.putString("stopMove", stopMove);
        bundle.putString("downdloadImage", downdloadImage);
        bundle.putString("roomId", roomId);
        bundle.putString("roomName", roomName);

        // UpdateCamera reads every key back from the "DATA" extra.
        Intent intent = new Intent(this, UpdateCamera.class);
        intent.putExtra("DATA", bundle);
        startActivity(intent);
    }

    private void initUi() {
        // UI list of all cameras
        listCamera = MyApplication.daoSession.getVSTCameraDao().queryBuilder().list();
        adapter = new AdapterListCamera(this, R.layout.layout_adapter_list_camera, listCamera);
        list_camera_listView.setAdapter(adapter);
        adapter.setNotifyOnChange(true);
    }

    public void addNewCamera() {
        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is awaited, because onResume reloads the list when this screen returns
                // to the front.
                Intent newCamera = new Intent(ListCamera.this, AddCamera.class);
                startActivity(newCamera);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and again on return from AddCamera, UpdateCamera or
        // ChooseRoomCamera, so changes made there show up here.
        viewList();
    }

    private void viewList() {
        // Clearing and refilling the same object keeps the adapter's reference current; a new list
        // object would leave the adapter on the old rows.
        listCamera.clear();
        listCamera.addAll(MyApplication.daoSession.getVSTCameraDao().queryBuilder().list());
        adapter.notifyDataSetChanged();
        // With one or more cameras the list shows and the frame layout hides; with none it is the
        // reverse.
        if (listCamera.size() > 0) {
            list_camera_frameLayout.setVisibility(View.GONE);
            list_camera_listView.setVisibility(View.VISIBLE);
        } else {
            list_camera_frameLayout.setVisibility(View.VISIBLE);
            list_camera_listView.setVisibility(View.GONE);
        }
    }
}
