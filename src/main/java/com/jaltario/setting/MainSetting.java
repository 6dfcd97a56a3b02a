/*
 * Shows the app's settings as a grid and opens the matching screen when an entry is tapped.
 * onCreate sets up the action bar with an up arrow, fills listSetting through initListSetting, and
 * binds that same list to the grid through AdapterListSetting. The click listener looks up the
 * tapped entry in listSetting by position and switches on its type code to start the target
 * activity. Because the adapter and the listener share listSetting, the grid position and the list
 * index point to the same entry. Pressing the up arrow closes this screen.
 */
package com.jaltario.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jaltario.define.VSTDefineValue;
import com.jaltario.setting.camera.ListCamera;
import com.jaltario.setting.configwifi.ConfigWifi;
import com.jaltario.setting.context.QuickControl;
import com.jaltario.setting.node.EnterPasswordConfigNodeActivity;
import com.jaltario.setting.object.AdapterListSetting;
import com.jaltario.setting.object.VSTSetting;
import com.jaltario.setting.password.MainPasswordSetting;
import com.jaltario.setting.room.ListRoom;
import com.jaltario.setting.user.EConnectionManager;
import com.jaltario.smartlockdemo.R;

import java.util.ArrayList;
import java.util.List;

public class MainSetting extends AppCompatActivity {

    GridView gridView;
    /**
     * Created empty with the activity and only appended to by initListSetting, so calling that
     * method a second time would show every entry twice.
     */
    List<VSTSetting> listSetting = new ArrayList<VSTSetting>();
    AdapterListSetting adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_setting);

        // The result is used without a null check, so the activity's theme must supply an action
        // bar or the next line throws.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getString(R.string.setting));

        gridView = (GridView) findViewById(R.id.gvMainSetting);
        // Fills listSetting before the adapter is built, so the grid has all eight entries on its
        // first layout.
        initListSetting();

        adapter = new AdapterListSetting(MainSetting.this,R.layout.layout_adapter_list_setting,listSetting);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Works because the adapter shows listSetting in list order; for instance, the
                // third cell (position 2) is the wifi entry added third in initListSetting.
                VSTSetting vstSetting = listSetting.get(position);
                int typeSetting = vstSetting.getType();
                switch (typeSetting){
                    case VSTDefineValue.SETTING_TYPE_ROOM:
                        startActivity(new Intent(MainSetting.this, ListRoom.class));
                        break;
                    case VSTDefineValue.SETTING_TYPE_NODE:
                        // Node settings open a password entry screen first instead of the node
                        // configuration itself.
                        startActivity(new Intent(MainSetting.this, EnterPasswordConfigNodeActivity.class));
                        break;
                    case VSTDefineValue.SETTING_TYPE_WIFI:
                        startActivity(new Intent(MainSetting.this, ConfigWifi.class));
                        break;
                    case VSTDefineValue.SETTING_TYPE_CAMERA:
                        startActivity(new Intent(MainSetting.this, ListCamera.class));
                        break;
                    case VSTDefineValue.SETTING_TYPE_PASSWORD:
                        startActivity(new Intent(MainSetting.this, MainPasswordSetting.class));
                        break;
                    case VSTDefineValue.SETTING_TYPE_CONTEXT:
                        startActivity(new Intent(MainSetting.this, QuickControl.class));
                        break;
                    case VSTDefineValue.SETTING_TYPE_ACCOUNT:
                        startActivity(new Intent(MainSetting.this, EConnectionManager.class));
                        break;
                    // Any type without a case lands here, and the tap does nothing.
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // android.R.id.home is the id of the up arrow enabled in onCreate; finish() returns to
            // the previous screen instead of starting a new one.
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }

        // Hands every other menu item to the superclass so default handling still applies.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The order of the add calls below sets the order of the grid cells, and each entry pairs a
     * title from string resources with its SETTING_TYPE_* code, which the click listener switches
     * on.
     */
    public void initListSetting(){
        VSTSetting vstSettingRoom = new VSTSetting(getString(R.string.setting_room), VSTDefineValue.SETTING_TYPE_ROOM);
        VSTSetting vstSettingNode = new VSTSetting(getString(R.string.setting_node), VSTDefineValue.SETTING_TYPE_NODE);
        VSTSetting vstSettingWifi = new VSTSetting(getString(R.string.setting_wifi), VSTDefineValue.SETTING_TYPE_WIFI);
        VSTSetting vstSettingCamera = new VSTSetting(getString(R.string.setting_camera), VSTDefineValue.SETTING_TYPE_CAMERA);
        VSTSetting vstSettingPassword = new VSTSetting(getString(R.string.setting_password), VSTDefineValue.SETTING_TYPE_PASSWORD);
        VSTSetting vstSettingContext = new VSTSetting(getString(R.string.setting_context), VSTDefineValue.SETTING_TYPE_CONTEXT);
        VSTSetting vstSettingAccount = new VSTSetting(getString(R.string.setting_account), VSTDefineValue.SETTING_TYPE_ACCOUNT);
        VSTSetting vstSettingBackup = new VSTSetting(getString(R.string.setting_backup_database), VSTDefineValue.SETTING_TYPE_BACKUP_DATABASE);

        listSetting.add(vstSettingRoom);
        listSetting.add(vstSettingNode);
        listSetting.add(vstSettingWifi);
        listSetting.add(vstSettingCamera);
        listSetting.add(vstSettingPassword);
        listSetting.add(vstSettingContext);
        listSetting.add(vstSettingAccount);
        listSetting.add(vstSettingBackup);
    }
}
