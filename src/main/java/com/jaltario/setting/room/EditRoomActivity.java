/*
 * Edits an existing room using the same layout as AddRoom, with the room chosen by the "roomId" in
 * the "DATA" extra. The name field and type label are filled from the stored room. The backdrop is
 * loaded from the room's image file unless its image is "x". The type can be changed through
 * ListRoomType. Saving rebuilds the room under the same id and updates it in the database, then
 * the screen closes.
 */
package com.jaltario.setting.room;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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

import com.jaltario.database.VSTRoom;
import com.jaltario.define.VSTDefineValue;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import java.io.File;
import java.util.List;

public class EditRoomActivity extends AppCompatActivity
{
    ImageView editBackdrop, roomBackdrop, add_room_img_set_room_type;
    EditText editRoomName;
    TextView add_room_room_type;
    Button btnAddRoomOk;
    Toolbar toolbar;
    private final int CROP_RESULT = 3;
    private final int PICK_REPRESENT_IMAGE = 2;
    VSTRoom vstRoom;
    /**
     * Image names stored on rooms are file names under this directory on external storage.
     */
    String title, roomImg = "x", imgPath = Environment.getExternalStorageDirectory() + "/VSTRETAIL/";
    ProgressDialog progressDialog;
    boolean isRepresent;
    int roomTypeId;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_add_room);
        title = getString(R.string.update_room);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("" + getString(R.string.save_image));
        // The launching intent must carry a "DATA" bundle with "roomId". The room is loaded before
        // initInfo, which reads its fields.
        Bundle bundle = getIntent().getBundleExtra("DATA");
        String roomId = bundle.getString("roomId");
        vstRoom = MyApplication.roomController.getRoomById(roomId);
        initInfo();
        loadImageOfRoom();
    }

    public void loadImageOfRoom()
    {
        // Any exception here leaves the backdrop as laid out; a null image name, for example,
        // throws on the check. A file that fails to decode gives a null bitmap, which clears the
        // image.
        try
        {
            // The match ignores case, so "X" also counts as no image.
            if (!vstRoom.getImage().equalsIgnoreCase("x"))
            {
                String path = imgPath + vstRoom.getImage();
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                roomBackdrop.setImageBitmap(bitmap);
            }
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result;
        switch (item.getItemId()) {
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
        editRoomName.setText("" + vstRoom.getName());
        // Starts from the stored type, so saving without picking a new one keeps it.
        roomTypeId = vstRoom.getType();
        // A type outside these seven leaves the label as the layout sets it.
        switch (roomTypeId)
        {
            case VSTDefineValue.ROOM_TYPE_LIVING_ROOM:
                add_room_room_type.setText("" + getString(R.string.living_room));
                break;
            case VSTDefineValue.ROOM_TYPE_BED_ROOM:
                add_room_room_type.setText("" + getString(R.string.bed_room));
                break;
            case VSTDefineValue.ROOM_TYPE_KITCHEN:
                add_room_room_type.setText("" + getString(R.string.kitchen));
                break;
            case VSTDefineValue.ROOM_TYPE_OUTSIDE:
                add_room_room_type.setText("" + getString(R.string.outside));
                break;
            case VSTDefineValue.ROOM_TYPE_BATH_ROOM:
                add_room_room_type.setText("" + getString(R.string.bath_room));
                break;
            case VSTDefineValue.ROOM_TYPE_DRESSING_ROOM:
                add_room_room_type.setText("" + getString(R.string.dressing_room));
                break;
            case VSTDefineValue.ROOM_TYPE_GARAGE:
                add_room_room_type.setText("" + getString(R.string.garage));
                break;
        }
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
                Intent setRoomType = new Intent(EditRoomActivity.this, ListRoomType.class);
                // Request code 1 is not checked on return; only the result code decides.
                startActivityForResult(setRoomType, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("dddd", "resultCode 0 " + resultCode);
        // As in AddRoom, only result code 1 with a "DATA_ROOM_TYPE" bundle changes the type and
        // label.
        if (resultCode == 1)
        {
            Bundle bundle = data.getBundleExtra("DATA_ROOM_TYPE");
            String roomTypeName = bundle.getString("roomTypeName");
            roomTypeId = bundle.getInt("roomTypeId");
            Log.i("dddd", "dd 1");
            add_room_room_type.setText("" + roomTypeName);
        }
    }

    public void cropImage(String imageUri)
    {
        Uri imgUri = Uri.fromFile(new File(imageUri));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setType("image/*");
        // Lists the activities that handle the crop action for images before any extras are set.
        // No match shows a message and starts nothing.
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
        int size = list.size();
        if(size == 0)
        {
            Toast.makeText(this, "Can not find image crop app", Toast.LENGTH_SHORT).show();
        }
        else
        {
            intent.setData(imgUri);
            intent.putExtra("outputX", 400);
            intent.putExtra("outputY", 280);
            intent.putExtra("aspectX", 2);
            intent.putExtra("aspectY", 1.3);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", true);
            // The crop is started only when exactly one activity matches, sent straight to that
            // component. It asks for a 400 by 280 image returned as data under CROP_RESULT.
            if(size == 1)
            {
                Intent i = new Intent(intent);
                ResolveInfo res = list.get(0);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                startActivityForResult(i, CROP_RESULT);
            }
        }
    }

    public void cropImage2(String imageUri)
    {
        // Starts the crop action without checking for a handler first. The extras are the same as
        // in AddRoom.cropImage.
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
                // An empty name keeps the screen open and saves nothing.
                if (roomName.isEmpty())
                    Toast.makeText(EditRoomActivity.this, "" + getString(R.string.fill_out), Toast.LENGTH_SHORT).show();
                else
                {
                    // Rebuilds the room from the edited name and type and keeps its id, alert mode,
                    // alert on/off and image.
                    VSTRoom room = new VSTRoom(roomName, vstRoom.getRoomId(), roomTypeId, vstRoom.getAlertMode(), vstRoom.getAlertOnOff(), vstRoom.getImage());
                    try
                    {
                        // update matches on the room id, because the rebuilt room keeps it. A
                        // failing update is caught, and the screen still closes below.
                        MyApplication.daoSession.getVSTRoomDao().update(room);
                    }
                    catch (Exception e)
                    {

                    }
                    // Closes whether or not the update succeeded. No result is set for the caller.
                    finish();
                }
            }
        });
    }
}
