/*
 * Turns the screen into an on-screen IR remote for one stored device and lets the user move that
 * device to another room. onCreate first binds the views and click listeners through initInfo,
 * then reads the device ID from the launching intent, loads the matching VSTDevice and shows its
 * room name. Each key listener builds a frame from HEADER_SEND_IR_LEARN, a three-character command
 * code and the current ID, and passes the frame and the ID to MyService.sendMessage. The room
 * picker runs as ChooseRoom through startActivityForResult. Its result passes through
 * onActivityResult into setRoomName, which updates the label, the VSTNode whose address equals ID,
 * and the cached device record.
 */
package com.jaltario.setting.node.ir;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltario.database.VSTDevice;
import com.jaltario.database.VSTDeviceDao;
import com.jaltario.database.VSTNode;
import com.jaltario.database.VSTNodeDao;
import com.jaltario.database.VSTRoom;
import com.jaltario.database.VSTRoomDao;
import com.jaltario.define.ValuesConfigure;
import com.jaltario.setting.node.chooseroom.ChooseRoom;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.MyService;
import com.jaltario.smartlockdemo.R;

public class TiviConfigure extends AppCompatActivity {

    //Define Command
    final String POWER_1 = "000";
    /**
     * Every command code is three characters long, so in a frame the code fills a fixed span
     * between the constant header and the device ID. POWER_1 above is "000".
     */
    final String MUTE = "001";
    /**
     * Digit keys map to the digit plus 2, zero-padded to three places: digit 0 is "002", digit 7
     * is "009" and digit 9 is "011".
     */
    final String NUMBER_0 = "002";
    final String NUMBER_1 = "003";
    final String NUMBER_2 = "004";
    final String NUMBER_3 = "005";
    final String NUMBER_4 = "006";
    final String NUMBER_5 = "007";
    final String NUMBER_6 = "008";
    final String NUMBER_7 = "009";
    final String NUMBER_8 = "010";
    final String NUMBER_9 = "011";
    final String TV_R = "012";
    final String RECALL = "013";
    final String FAV = "014";
    final String AUDIO = "015";
    final String VIDEO = "016";
    final String MENU = "017";
    final String BACK = "018";
    final String OK = "019";
    final String UP = "020";
    final String DOWN = "021";
    final String LEFT = "022";
    final String RIGHT = "023";
    final String EPG = "024";
    final String EXIT = "025";
    final String VOL_UP = "026";
    final String VOL_DOWN = "027";
    final String CH_UP = "028";
    final String CH_DOWN = "029";
    final String INFO = "030";
    final String LIST = "031";
    final String NULL = "032";
    final String RED = "033";
    final String GREEN = "034";
    /**
     * Codes do not follow declaration order: RED is 033, GREEN 034 and BLUE 035, while YELLOW here
     * is 051. Read each value from its own constant.
     */
    final String YELLOW = "051";
    final String BLUE = "035";
    final String REC = "036";
    final String PAUSE_1 = "037";
    final String PLAY = "038";
    final String PAUSE_2 = "039";
    final String NEXT1 = "040";
    final String NEXT2 = "041";
    final String NEXT3 = "042";
    final String NEXT4 = "043";
    final String SET = "044";
    /**
     * The six TV_* codes, 045 through 050, are sent by the second power image, the input button
     * and the separate TV volume and channel buttons. They are distinct from VOL_* and CH_* at 026
     * to 029.
     */
    final String TV_POWER = "045";
    final String TV_IN = "046";
    final String TV_VOL_UP = "047";
    final String TV_VOL_DOWN = "048";
    final String TV_CH_UP = "049";
    final String TV_CH_DOWN = "050";
    //End define command

    TextView txtRoomName;
    /**
     * Tapping this image opens the room chooser; setRoomOnClick attaches that listener.
     */
    ImageView tiviConfig_img_set_room_name;
    /**
     * Image-based keys cover the direction pad, the transport keys, the four next keys and both
     * power keys. They stay null until initInfo assigns them from the layout.
     */
    ImageView tv_power_c, tv_up_c, tv_right_c, tv_left_c, tv_down_c, tv_rec_c, tv_pause_1_c, tv_play_c, tv_pause_2_c,
            tv_next_1_c, tv_next_2_c, tv_next_3_c, tv_next_4_c, tv_power_2_c;
    /**
     * Text buttons cover digits, menus, colour keys and volume and channel. Like the images, they
     * must be bound with findViewById before any wiring method touches them.
     */
    Button tv_0_c, tv_1_c, tv_2_c, tv_3_c, tv_4_c, tv_5_c, tv_6_c, tv_7_c, tv_8_c, tv_9_c, tv_tv_r_c, tv_recall_c,
            tv_fav_c, tv_audio_c, tv_video_c, tv_menu_c, tv_back_c, tv_ok_c, tv_epg_c, tv_exit_c, tv_vol_up_c,
            tv_vol_down_c, tv_info_c, tv_list_c, tv_null_c, tv_red_c, tv_green_c, tv_yellow_c, tv_blue_c, tv_set_c,
            tv_ti_in_c, tv_vol_tv_down_c, tv_vol_tv_up_c, tv_ch_tv_up_c, tv_ch_tv_down_c, tv_ch_up_c, tv_ch_down_c, tv_mute_c;
    /**
     * Device identifier taken from the launching intent. It is appended to every IR frame, passed
     * as the second argument to sendMessage, and matched against the node Address in updateNode.
     */
    String ID;
    /**
     * Serves as the request code for ChooseRoom and also as the result code that onActivityResult
     * expects. The value 1 equals Activity.RESULT_FIRST_USER, so the chooser must finish with code
     * 1, not RESULT_OK (-1), for a room change to apply.
     */
    public static int SET_ROOM_NAME = 1;
    /**
     * Device row loaded in onCreate; updateDevice changes and writes back this same instance
     * instead of querying again.
     */
    VSTDevice device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initInfo runs, because initInfo looks up every view in it.
        setContentView(R.layout.activity_tivi_config2);
        // Keeps the display awake while the remote is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // ID is still unset at this point. The listeners attached here do not capture it, so they
        // use the value assigned on the next line by the time any key can be tapped.
        initInfo();
        // Requires a "DATA" bundle extra that holds "deviceId". Without the bundle, getString is
        // called on null and onCreate throws.
        ID = getIntent().getBundleExtra("DATA").getString("deviceId");
        // Takes the first device whose DeviceId matches. If none matches, get(0) throws
        // IndexOutOfBoundsException, which is not caught, so the activity does not finish
        // starting.
        device = MyApplication.daoSession.getVSTDeviceDao().queryBuilder().where(VSTDeviceDao.Properties.DeviceId.eq(ID)).list().get(0);
        String roomId = device.getRoomId();
        // Fills the room label from the device's stored room ID.
        setCurrentRoomName(roomId);
    }

    /**
     * Binds every view field first, then wires the room picker and each remote key. The binding
     * block has to come first because every wiring method dereferences its field.
     */
    public void initInfo() {
        txtRoomName = (TextView) findViewById(R.id.tiviConfig_room_name);
        tiviConfig_img_set_room_name = (ImageView) findViewById(R.id.tiviConfig_img_set_room_name);
        tv_power_c = (ImageView) findViewById(R.id.tv_power_c);
        tv_up_c = (ImageView) findViewById(R.id.tv_up_c);
        tv_right_c = (ImageView) findViewById(R.id.tv_right_c);
        tv_left_c = (ImageView) findViewById(R.id.tv_left_c);
        tv_down_c = (ImageView) findViewById(R.id.tv_down_c);
        tv_rec_c = (ImageView) findViewById(R.id.tv_rec_c);
        tv_pause_1_c = (ImageView) findViewById(R.id.tv_pause_1_c);
        tv_play_c = (ImageView) findViewById(R.id.tv_play_c);
        tv_pause_2_c = (ImageView) findViewById(R.id.tv_pause_2_c);
        tv_next_1_c = (ImageView) findViewById(R.id.tv_next_1_c);
        tv_next_2_c = (ImageView) findViewById(R.id.tv_next_2_c);
        tv_next_3_c = (ImageView) findViewById(R.id.tv_next_3_c);
        tv_next_4_c = (ImageView) findViewById(R.id.tv_next_4_c);
        tv_power_2_c = (ImageView) findViewById(R.id.tv_power_2_c);
        tv_0_c = (Button) findViewById(R.id.tv_0_c);
        tv_1_c = (Button) findViewById(R.id.tv_1_c);
        tv_2_c = (Button) findViewById(R.id.tv_2_c);
        tv_3_c = (Button) findViewById(R.id.tv_3_c);
        tv_4_c = (Button) findViewById(R.id.tv_4_c);
        tv_5_c = (Button) findViewById(R.id.tv_5_c);
        tv_6_c = (Button) findViewById(R.id.tv_6_c);
        tv_7_c = (Button) findViewById(R.id.tv_7_c);
        tv_8_c = (Button) findViewById(R.id.tv_8_c);
        tv_9_c = (Button) findViewById(R.id.tv_9_c);
        tv_tv_r_c = (Button) findViewById(R.id.tv_tv_r_c);
        tv_recall_c = (Button) findViewById(R.id.tv_recall_c);
        tv_fav_c = (Button) findViewById(R.id.tv_fav_c);
        tv_audio_c = (Button) findViewById(R.id.tv_audio_c);
        tv_video_c = (Button) findViewById(R.id.tv_video_c);
        tv_menu_c = (Button) findViewById(R.id.tv_menu_c);
        tv_back_c = (Button) findViewById(R.id.tv_back_c);
        tv_epg_c = (Button) findViewById(R.id.tv_epg_c);
        tv_exit_c = (Button) findViewById(R.id.tv_exit_c);
        tv_vol_up_c = (Button) findViewById(R.id.tv_vol_up_c);
        tv_vol_down_c = (Button) findViewById(R.id.tv_vol_down_c);
        tv_info_c = (Button) findViewById(R.id.tv_info_c);
        tv_list_c = (Button) findViewById(R.id.tv_list_c);
        tv_null_c = (Button) findViewById(R.id.tv_null_c);
        tv_ch_up_c = (Button) findViewById(R.id.tv_ch_up_c);
        tv_ch_down_c = (Button) findViewById(R.id.tv_ch_down_c);
        tv_red_c = (Button) findViewById(R.id.tv_red_c);
        tv_green_c = (Button) findViewById(R.id.tv_green_c);
        tv_yellow_c = (Button) findViewById(R.id.tv_yellow_c);
        tv_blue_c = (Button) findViewById(R.id.tv_blue_c);
        tv_set_c = (Button) findViewById(R.id.tv_set_c);
        tv_ti_in_c = (Button) findViewById(R.id.tv_ti_in_c);
        tv_vol_tv_down_c = (Button) findViewById(R.id.tv_vol_tv_down_c);
        tv_vol_tv_up_c = (Button) findViewById(R.id.tv_vol_tv_up_c);
        tv_ch_tv_up_c = (Button) findViewById(R.id.tv_ch_tv_up_c);
        tv_ch_tv_down_c = (Button) findViewById(R.id.tv_ch_tv_down_c);
        tv_mute_c = (Button) findViewById(R.id.tv_mute_c);
        tv_ok_c = (Button) findViewById(R.id.tv_ok_c);

        // The key-wiring calls only attach listeners, and each listener reads its code and ID when
        // tapped, so their order here does not change what gets sent.
        setRoomOnClick();
        power();
        mute();
        number0();
        number1();
        number2();
        number3();
        number4();
        number5();
        number6();
        number7();
        number8();
        number9();
        tv_tv_r();
        tv_recall();
        tv_fav();
        audio();
        audio();
        video();
        menu();
        back();
        ok();
        up();
        down();
        left();
        right();
        epg();
        exit();
        volumeUp();
        volumeDown();
        channelUp();
        channelDown();
        info();
        list();
        btnnull();
        red();
        green();
        yellow();
        blue();
        rec();
        pause1();
        play();
        pause2();
        next1();
        next2();
        next3();
        next4();
        set();
        power2();
        tv_in();
        set();
        power2();
        tv_in();
        tvVolumeUp();
        tvVolumeDown();
        tvChannelUp();
        tvChannelDown();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode, so a room update happens whenever a launched
        // activity returns code 1. In that case data must carry the "DATA" bundle.
        if (resultCode == SET_ROOM_NAME) {
            setRoomName(data);
        }
    }

    /**
     * Looks up the room by ID and shows its name. Any failure, such as no matching room making
     * get(0) throw, is swallowed and the label keeps its previous text.
     */
    public void setCurrentRoomName(String roomId) {
        try {
            String roomName = MyApplication.daoSession.getVSTRoomDao().queryBuilder().where(VSTRoomDao.Properties.RoomId.eq(roomId)).list().get(0).getName();
            // Concatenating with "" turns a null name into the text "null" instead of throwing.
            txtRoomName.setText("" + roomName);
        } catch (Exception e) {
        }
    }

    private void setRoomName(Intent data) {
        // Reads the choice returned by ChooseRoom. A missing intent or bundle throws here, before
        // anything is saved.
        Bundle bundle = data.getBundleExtra("DATA");
        String roomName = bundle.getString("roomName");
        String roomId = bundle.getString("roomId");
        // The label changes first, so it shows the new room even if the database writes below fail
        // silently.
        txtRoomName.setText("" + roomName);
        // The node and the device are written in separate try blocks, so a failure in one does not
        // stop the other. For example, with no matching node the device row is still moved.
        updateNode(roomName, roomId);
        updateDevice(roomId);
    }

    public void updateNode(String roomName, String roomId) {
        try {
            // Finds the node whose Address equals the device ID and takes the first match. If
            // there is no match, get(0) throws inside the try and the node table is left
            // unchanged.
            VSTNode node = MyApplication.daoSession.getVSTNodeDao().queryBuilder().where(VSTNodeDao.Properties.Address.eq(ID)).list().get(0);
            node.setRoomName(roomName);
            node.setRoomId(roomId);
            // Persists the room name and room ID together in a single update call.
            MyApplication.daoSession.getVSTNodeDao().update(node);
        } catch (Exception e) {
        }
    }

    public void updateDevice(String roomId) {
        try {
            // Changes the cached device before writing it. If update fails, the in-memory object
            // still carries the new room ID for the rest of this screen.
            device.setRoomId(roomId);
            MyApplication.daoSession.getVSTDeviceDao().update(device);
        } catch (Exception e) {
        }
    }

    public void setRoomOnClick() {
        tiviConfig_img_set_room_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches the chooser with no extras; the chosen room comes back through
                // onActivityResult.
                Intent i = new Intent(TiviConfigure.this, ChooseRoom.class);
                // The same constant is the request code here and the expected result code in
                // onActivityResult.
                startActivityForResult(i, SET_ROOM_NAME);
            }
        });
    }

    /**
     * Every key handler below follows one pattern: it sends header + code + ID to the IR node when
     * its view is tapped. ID is read at tap time, so it reflects the field's value at that moment.
     */
    public void power() {
        // The image tv_power_c sends POWER_1. With ID "12", the frame is HEADER_SEND_IR_LEARN
        // followed by "00012".
        tv_power_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + POWER_1 + ID;
                // The ID travels twice: once inside the frame and once as a separate argument to
                // sendMessage.
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void mute() {
        // The text button tv_mute_c sends code 001.
        tv_mute_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + MUTE + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void number0() {
        // Digit 0 key, code 002, which is two above the digit like every number key.
        tv_0_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + NUMBER_0 + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void number1() {
        // Digit 1 key, code 003.
        tv_1_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + NUMBER_1 + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void number2() {
        // Digit 2 key, code 004. With ID "12", the frame ends in "00412".
        tv_2_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + NUMBER_2 + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void number3() {
        // Digit 3 key, code 005.
        tv_3_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + NUMBER_3 + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void number4() {
        // Digit 4 key, code 006.
        tv_4_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + NUMBER_4 + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void number5() {
        // Digit 5 key, code 007.
        tv_5_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + NUMBER_5 + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void number6() {
        // Digit 6 key, code 008.
        tv_6_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + NUMBER_6 + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void number7() {
        // Digit 7 key, code 009.
        tv_7_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + NUMBER_7 + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void number8() {
        // Digit 8 key, code 010. The value now has two significant digits but stays three
        // characters wide.
        tv_8_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + NUMBER_8 + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void number9() {
        // Digit 9 key, code 011, the last of the number keys.
        tv_9_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + NUMBER_9 + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void tv_tv_r() {
        // The tv_tv_r_c button sends TV_R, code 012.
        tv_tv_r_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + TV_R + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void tv_recall() {
        // The recall button sends code 013.
        tv_recall_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + RECALL + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void tv_fav() {
        // The favourites button sends code 014.
        tv_fav_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + FAV + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void audio() {
        // The audio button sends code 015.
        tv_audio_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + AUDIO + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void video() {
        // The video button sends code 016.
        tv_video_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + VIDEO + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void menu() {
        // The menu button sends code 017.
        tv_menu_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + MENU + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void back() {
        // The back button sends code 018.
        tv_back_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + BACK + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void ok() {
        // The tv_ok_c button sends code 019.
        tv_ok_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + OK + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void up() {
        // The image tv_up_c sends code 020. The four direction keys are images that send 020 to
        // 023 in up, down, left, right order.
        tv_up_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + UP + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void down() {
        // Down key, code 021.
        tv_down_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + DOWN + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void left() {
        // Left key, code 022.
        tv_left_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + LEFT + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void right() {
        // Right key, code 023.
        tv_right_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + RIGHT + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void epg() {
        // The EPG button sends code 024.
        tv_epg_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + EPG + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void exit() {
        // The exit button sends code 025.
        tv_exit_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + EXIT + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void volumeUp() {
        // General volume up sends code 026, which is separate from tvVolumeUp's code 047.
        tv_vol_up_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + VOL_UP + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void volumeDown() {
        // General volume down sends code 027.
        tv_vol_down_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + VOL_DOWN + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void channelUp() {
        // General channel up sends code 028, which is separate from tvChannelUp's code 049.
        tv_ch_up_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + CH_UP + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void channelDown() {
        // General channel down sends code 029.
        tv_ch_down_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + CH_DOWN + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void info() {
        // The info button sends code 030.
        tv_info_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + INFO + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    public void list() {
        // The list button sends code 031.
        tv_list_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + LIST + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }
    /**
     * The button tv_null_c sends NULL, which is the ordinary code string "032", not a Java null.
     */
    public void btnnull() {
        tv_null_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + NULL + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    /**
     * The red key sends code 033.
     */
    public void red() {
        tv_red_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + RED + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    /**
     * The green key sends code 034.
     */
    public void green() {
        tv_green_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + GREEN + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    /**
     * The yellow key sends code 051. This lies outside the 033 to 035 run of the other colour keys
     * and above TV_CH_DOWN's 050.
     */
    public void yellow() {
        tv_yellow_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + YELLOW + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    /**
     * The blue key sends code 035.
     */
    public void blue() {
        tv_blue_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + BLUE + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    /**
     * The image tv_rec_c sends code 036.
     */
    public void rec() {
        tv_rec_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + REC + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    /**
     * The image tv_pause_1_c sends code 037.
     */
    public void pause1() {
        tv_pause_1_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + PAUSE_1 + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    /**
     * The play image sends code 038.
     */
    public void play() {
        tv_play_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + PLAY + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    /**
     * The image tv_pause_2_c sends code 039, which differs from PAUSE_1's 037.
     */
    public void pause2() {
        tv_pause_2_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + PAUSE_2 + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    /**
     * The four next images send 040 to 043 in order; this first one sends 040.
     */
    public void next1() {
        tv_next_1_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + NEXT1 + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    /**
     * The second next image sends code 041.
     */
    public void next2() {
        tv_next_2_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + NEXT2 + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    /**
     * The third next image sends code 042.
     */
    public void next3() {
        tv_next_3_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + NEXT3 + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    /**
     * The fourth next image sends code 043.
     */
    public void next4() {
        tv_next_4_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + NEXT4 + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    /**
     * The set button sends code 044, the last of the 000 to 044 block.
     */
    public void set() {
        tv_set_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + SET + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    /**
     * The image tv_power_2_c sends TV_POWER (045), not POWER_1, so the two power keys produce
     * different frames.
     */
    public void power2() {
        tv_power_2_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + TV_POWER + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    /**
     * The button tv_ti_in_c sends TV_IN, code 046.
     */
    public void tv_in() {
        tv_ti_in_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + TV_IN + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    /**
     * The button tv_vol_tv_up_c sends code 047.
     */
    public void tvVolumeUp() {
        tv_vol_tv_up_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + TV_VOL_UP + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    /**
     * The button tv_vol_tv_down_c sends code 048.
     */
    public void tvVolumeDown() {
        tv_vol_tv_down_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + TV_VOL_DOWN + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    /**
     * The button tv_ch_tv_up_c sends code 049.
     */
    public void tvChannelUp() {
        tv_ch_tv_up_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + TV_CH_UP + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }

    /**
     * The button tv_ch_tv_down_c sends code 050. Only YELLOW's 051 is higher among the codes this
     * screen sends.
     */
    public void tvChannelDown() {
        tv_ch_tv_down_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ValuesConfigure.HEADER_SEND_IR_LEARN + TV_CH_DOWN + ID;
                MyService.sendMessage(s, ID);
            }
        });
    }
}
