/*
 * Creates a room from a name typed on screen and a room type picked in ListRoomType, then stores
 * it through RoomController. The type starts as living room and is replaced when the picker
 * returns with result code 1. On save, a new two-digit id is chosen that no stored room has yet.
 * The room gets alert mode 1, alert on/off 0 and image "x", then the screen closes.
 */
package com.jaltario.setting.room;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltario.controller.RoomController;
import com.jaltario.database.VSTRoom;
import com.jaltario.define.VSTDefineValue;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import java.io.File;

public class AddRoom extends AppCompatActivity
{
    ImageView editBackdrop, roomBackdrop, add_room_img_set_room_type;
    EditText editRoomName;
    TextView add_room_room_type;
    Button btnAddRoomOk;
    Toolbar toolbar;
    /**
     * Request codes for the crop and room-type activities. onActivityResult does not check which
     * one came back.
     */
    private final int CROP_RESULT = 3;
    private final int PICK_REPRESENT_IMAGE = 2;
    ProgressDialog progressDialog;
    boolean isRepresent;
    int representFlag, roomTypeId;
    /**
     * "x" is the image value that EditRoomActivity treats as no image, so a new room starts with
     * no picture.
     */
    String roomImg = "x";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_add_room);
        toolbar = (Toolbar) findViewById(R.id.toolbarAddRoom);
        setSupportActionBar(toolbar);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("" + getString(R.string.save_image));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("" + getString(R.string.add_room));
        actionBar.setDisplayHomeAsUpEnabled(true);
        representFlag = 0;
        isRepresent = false;
        initInfo();
        // The default type matches the label set next. Saving without picking stores a living
        // room.
        roomTypeId = VSTDefineValue.ROOM_TYPE_LIVING_ROOM;
        add_room_room_type.setText("" + getString(R.string.living_room));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result;
        switch (item.getItemId())
        {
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

    public void initInfo()
    {
        editBackdrop = (ImageView) findViewById(R.id.editBackdrop);
        roomBackdrop = (ImageView) findViewById(R.id.roomBackdrop);
        editRoomName = (EditText) findViewById(R.id.editRoomName);
        add_room_room_type = (TextView) findViewById(R.id.add_room_room_type);
        add_room_img_set_room_type = (ImageView) findViewById(R.id.add_room_img_set_room_type);
        btnAddRoomOk = (Button) findViewById(R.id.btnAddRoomOk);
        setRoomType();
        addRoomClick();
    }

    void setRoomType()
    {
        add_room_img_set_room_type.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent setRoomType = new Intent(AddRoom.this, ListRoomType.class);
                // The picker is expected to answer with result code 1 and a "DATA_ROOM_TYPE"
                // bundle.
                startActivityForResult(setRoomType, PICK_REPRESENT_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("dddd", "resultCode 0 " + resultCode);
        // Only result code 1 is handled. Any other code, such as a cancel, keeps the current type
        // and label. The request code is not looked at.
        if (resultCode == 1) {
            Bundle bundle = data.getBundleExtra("DATA_ROOM_TYPE");
            String roomTypeName = bundle.getString("roomTypeName");
            roomTypeId = bundle.getInt("roomTypeId");
            Log.i("dddd", "dd 1");
            add_room_room_type.setText("" + roomTypeName);
        }
    }

    public void cropImage(String imageUri)
    {
        // Asks a crop activity for a 400 by 280 crop of the file, returned as data in the result.
        // The result comes back under CROP_RESULT.
        Uri imgUri = Uri.fromFile(new File(imageUri));
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(imgUri, "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 2);
        cropIntent.putExtra("aspectY", 1.3);
        cropIntent.putExtra("outputX", 400);
        cropIntent.putExtra("outputY", 280);
        cropIntent.putExtra("return-data", true);
        startActivityForResult(cropIntent, CROP_RESULT);
    }

    void addRoomClick()
    {
        btnAddRoomOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String roomName = editRoomName.getText().toString();
                // An empty name shows a message and saves nothing, so the screen stays open. A
                // name of only spaces is not empty and is accepted.
                if (roomName.isEmpty())
                {
                    Toast.makeText(AddRoom.this, "" + getString(R.string.fill_out), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    int type = roomTypeId;
                    RoomController roomController = new RoomController();
                    // The room count is the first id tried. The search below moves up from it
                    // while load finds a room with that id.
                    int roomLength = roomController.getListRoomSize();
                    String roomId = "";
                    // The id is the first number from the room count up that no room has, padded
                    // to two digits: 3 rooms give "03", or "04" while "03" is taken after a delete.
                    // 100 or more gives three digits.
                    if(roomLength < 10)
                    {
                        roomId = "0" + roomLength;
                    }
                    else
                    {
                        roomId = "" + roomLength;
                    }
                    // load looks a room up by roomId as its key and returns null when no room has
                    // it. So the loop ends on the first free id.
                    while (MyApplication.daoSession.getVSTRoomDao().load(roomId) != null)
                    {
                        roomLength++;
                        roomId = (roomLength < 10 ? "0" : "") + roomLength;
                    }
                    // Constructor order, as EditRoomActivity uses it: name, id, type, alert mode,
                    // alert on/off, image.
                    VSTRoom room = new VSTRoom(roomName, roomId, type, 1, 0, roomImg);
                    roomController.insertRoom(room);
                    // The room is inserted before the screen closes. There is no result for the
                    // caller to read.
                    finish();
                }
            }
        });
    }
}
