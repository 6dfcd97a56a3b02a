/*
 * Shows a full-screen remote-control layout and turns each key press into a command string sent
 * through MyService. onCreate inflates the layout and calls initInfo, which looks up every Button
 * and ImageButton and then attaches one click listener per key; onCreate then reads the target
 * device id into ID. Each listener joins ValuesConfigure.HEADER_SEND_IR_CONTROL, that key's
 * three-digit code field and ID, and hands the result to guiTin, which forwards it together with
 * ID to MyService.sendMessage. ID is the only state the listeners share, and they read it at click
 * time rather than when they are created.
 */
package com.jaltario.setting.node.ir;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.jaltario.define.ValuesConfigure;
import com.jaltario.smartlockdemo.MyService;
import com.jaltario.smartlockdemo.R;

public class TiviControl2 extends Activity {
	
	/**
	 * Text keys looked up by id in initInfo; each is cast to Button, so the matching view in the
	 * layout has to be a Button or the cast throws ClassCastException.
	 */
	Button tv_0, tv_1, tv_2, tv_3, tv_4, tv_5, tv_6, tv_7, tv_8, tv_9, tv_tv_r,
			tv_recall, tv_fav, tv_audio, tv_video, tv_menu, tv_back, tv_ok,
			tv_epg, tv_exit, tv_vol_up, tv_vol_down, tv_ch_up, tv_ch_down,
			tv_info, tv_list, tv_null, tv_red, tv_green, tv_yellow, tv_blue,
			tv_set, tv_ti_in, tv_vol_tv_up, tv_vol_tv_down, tv_ch_tv_up,
			tv_ch_tv_down, tv_mute;

	/**
	 * Icon keys, cast to ImageButton in initInfo; the arrow keys, the transport keys and both
	 * power keys are held here rather than among the Buttons.
	 */
	ImageButton tv_down, tv_left, tv_right, tv_up, tv_rec, tv_pause_1, tv_play,
			tv_pause_2, tv_next_1, tv_next_2, tv_next_3, tv_next_4, tv_power,
			tv_power_2;
	
	/**
	 * Target device id, read from the launching intent in onCreate; every command ends with it and
	 * is also sent to it. A null here would be appended as the text "null" by Java string
	 * concatenation.
	 */
	String ID;

	// general lenh TIvi
	final String POWER_1 = "000";
	/**
	 * Each key code is a three-digit string placed between the header and ID, so a command is
	 * always header plus three characters plus id; keeping codes at three characters keeps the id
	 * at a fixed offset after the header.
	 */
	final String MUTE = "001";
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

	/**
	 * These three codes continue straight after the digit codes, taking "012" to "014".
	 */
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
	/**
	 * NULL is the ordinary string "032" sent by the tv_null key, not a null reference.
	 */
	final String NULL = "032";

	final String RED = "033";
	final String GREEN = "034";
	/**
	 * Codes run in sequence from "000" to "050" except this one: BLUE keeps "035" right after
	 * GREEN's "034", and YELLOW sits past the end of the run.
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
	 * Sent by the second power key tv_power_2; the first key tv_power sends POWER_1, "000",
	 * instead.
	 */
	final String TV_POWER = "045";
	final String TV_IN = "046";
	final String TV_VOL_UP = "047";
	final String TV_VOL_DOWN = "048";
	final String TV_CH_UP = "049";
	final String TV_CH_DOWN = "050";

	/**
	 * The framework creates the activity through this no-argument constructor; no views exist yet
	 * at this point, so all setup happens in onCreate.
	 */
	public TiviControl2() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, because Android rejects
		// window features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_tivi_control2);
		// initInfo calls findViewById, so it has to come after setContentView; called earlier,
		// each lookup would return null and the first setOnClickListener call would throw.
		initInfo();
		Intent myIntent = getIntent();
		// The launching intent has to carry a Bundle under "DATA" holding "deviceId"; without that
		// extra, getBundleExtra returns null and the next line throws a NullPointerException.
		Bundle b = myIntent.getBundleExtra("DATA");
		// ID is set only after initInfo has attached the listeners. That works because clicks are
		// delivered after onCreate returns, and each listener reads the field when it runs.
		ID = b.getString("deviceId");
	}

	/**
	 * Resolves every view first and then calls the per-key methods, because those methods
	 * dereference the fields; a view id missing from the layout makes the matching registration
	 * throw.
	 */
	public void initInfo() {

		tv_0 = (Button) findViewById(R.id.tv_0);
		tv_1 = (Button) findViewById(R.id.tv_1);
		tv_2 = (Button) findViewById(R.id.tv_2);
		tv_3 = (Button) findViewById(R.id.tv_3);
		tv_4 = (Button) findViewById(R.id.tv_4);
		tv_5 = (Button) findViewById(R.id.tv_5);
		tv_6 = (Button) findViewById(R.id.tv_6);
		tv_7 = (Button) findViewById(R.id.tv_7);
		tv_8 = (Button) findViewById(R.id.tv_8);
		tv_9 = (Button) findViewById(R.id.tv_9);

		tv_tv_r = (Button) findViewById(R.id.tv_tv_r);
		tv_recall = (Button) findViewById(R.id.tv_recall);
		tv_fav = (Button) findViewById(R.id.tv_fav);

		tv_audio = (Button) findViewById(R.id.tv_audio);
		tv_video = (Button) findViewById(R.id.tv_video);
		tv_menu = (Button) findViewById(R.id.tv_menu);
		tv_back = (Button) findViewById(R.id.tv_back);

		tv_ok = (Button) findViewById(R.id.tv_ok);
		tv_epg = (Button) findViewById(R.id.tv_epg);
		tv_exit = (Button) findViewById(R.id.tv_exit);

		tv_vol_up = (Button) findViewById(R.id.tv_vol_up);
		tv_vol_down = (Button) findViewById(R.id.tv_vol_down);
		tv_ch_up = (Button) findViewById(R.id.tv_ch_up);
		tv_ch_down = (Button) findViewById(R.id.tv_ch_down);

		tv_info = (Button) findViewById(R.id.tv_info);
		tv_list = (Button) findViewById(R.id.tv_list);
		tv_null = (Button) findViewById(R.id.tv_null);

		tv_red = (Button) findViewById(R.id.tv_red);
		tv_green = (Button) findViewById(R.id.tv_green);
		tv_yellow = (Button) findViewById(R.id.tv_yellow);
		tv_blue = (Button) findViewById(R.id.tv_blue);

		tv_set = (Button) findViewById(R.id.tv_set);
		tv_ti_in = (Button) findViewById(R.id.tv_ti_in);
		tv_vol_tv_up = (Button) findViewById(R.id.tv_vol_tv_up);
		tv_vol_tv_down = (Button) findViewById(R.id.tv_vol_tv_down);

		tv_ch_tv_up = (Button) findViewById(R.id.tv_ch_tv_up);
		tv_ch_tv_down = (Button) findViewById(R.id.tv_ch_tv_down);
		tv_mute = (Button) findViewById(R.id.tv_mute);

		tv_down = (ImageButton) findViewById(R.id.tv_down);
		tv_left = (ImageButton) findViewById(R.id.tv_left);
		tv_right = (ImageButton) findViewById(R.id.tv_right);
		tv_up = (ImageButton) findViewById(R.id.tv_up);
		tv_rec = (ImageButton) findViewById(R.id.tv_rec);

		tv_pause_1 = (ImageButton) findViewById(R.id.tv_pause_1);
		tv_play = (ImageButton) findViewById(R.id.tv_play);
		tv_pause_2 = (ImageButton) findViewById(R.id.tv_pause_2);

		tv_next_1 = (ImageButton) findViewById(R.id.tv_next_1);
		tv_next_2 = (ImageButton) findViewById(R.id.tv_next_2);
		tv_next_3 = (ImageButton) findViewById(R.id.tv_next_3);
		tv_next_4 = (ImageButton) findViewById(R.id.tv_next_4);

		tv_power = (ImageButton) findViewById(R.id.tv_power);
		tv_power_2 = (ImageButton) findViewById(R.id.tv_power_2);
		// Each call below attaches one listener to one key. For example, number0() makes tv_0 send
		// code "002".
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
		// These six calls repeat registrations made just above. A View keeps a single
		// OnClickListener, so each repeat replaces the earlier listener with an identical one, and
		// the key still sends once per press.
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
		tvVolumeUp();
		tvVolumeDown();
		tvChannelUp();
		tvChannelDown();
	}

	/**
	 * Sends the complete command string built by a click handler to the IR node.
	 */
	private void guiTin(String tin) {
		// The finished string goes out unchanged; ID travels twice, once at the end of tin and
		// once as the separate second argument to MyService.sendMessage.
		MyService.sendMessage(tin, ID);
	}

	public void power() {
		tv_power.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With code "000", the command reads header + "000" + ID. Every other listener
				// builds its string the same way and only swaps the code.
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + POWER_1 + ID;
				guiTin(TIN);
			}
		});
	}

	public void mute() {
		tv_mute.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + MUTE + ID;
				guiTin(TIN);
			}
		});
	}

	/**
	 * Digit keys send their digit plus two, zero-padded: 0 sends "002", 7 sends "009" and 9 sends
	 * "011".
	 */
	public void number0() {
		tv_0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + NUMBER_0 + ID;
				guiTin(TIN);
			}
		});
	}

	public void number1() {
		tv_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + NUMBER_1 + ID;
				guiTin(TIN);
			}
		});
	}

	public void number2() {
		tv_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + NUMBER_2+ ID;
				guiTin(TIN);
			}
		});
	}

	public void number3() {
		tv_3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + NUMBER_3 + ID;
				guiTin(TIN);
			}
		});
	}

	public void number4() {
		tv_4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + NUMBER_4 + ID;
				guiTin(TIN);
			}
		});
	}

	public void number5() {
		tv_5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + NUMBER_5 + ID;
				guiTin(TIN);
			}
		});
	}

	public void number6() {
		tv_6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + NUMBER_6 + ID;
				guiTin(TIN);
			}
		});
	}

	public void number7() {
		tv_7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + NUMBER_7 + ID;
				guiTin(TIN);
			}
		});
	}

	public void number8() {
		tv_8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + NUMBER_8 + ID;
				guiTin(TIN);
			}
		});
	}

	public void number9() {
		tv_9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + NUMBER_9 + ID;
				guiTin(TIN);
			}
		});
	}

	/**
	 * The method shares its name with the Button field it configures; Java keeps fields and
	 * methods in separate namespaces, so tv_tv_r() and tv_tv_r do not clash.
	 */
	public void tv_tv_r() {
		tv_tv_r.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + TV_R + ID;
				guiTin(TIN);
			}
		});
	}

	public void tv_recall() {
		tv_recall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + RECALL + ID;
				guiTin(TIN);
			}
		});
	}

	public void tv_fav() {
		tv_fav.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + FAV + ID;
				guiTin(TIN);
			}
		});
	}

	public void audio() {
		tv_audio.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + AUDIO + ID;
				guiTin(TIN);
			}
		});
	}

	public void video() {
		tv_video.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + VIDEO + ID;
				guiTin(TIN);
			}
		});
	}

	public void menu() {
		tv_menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + MENU + ID;
				guiTin(TIN);
			}
		});
	}

	public void back() {
		tv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + BACK + ID;
				guiTin(TIN);
			}
		});
	}

	public void ok() {
		tv_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + OK + ID;
				guiTin(TIN);
			}
		});
	}

	/**
	 * The arrow keys are ImageButtons, but their listeners build the same kind of string; up sends
	 * "020", and down, left and right follow with "021" to "023".
	 */
	public void up() {
		tv_up.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + UP + ID;
				guiTin(TIN);
			}
		});
	}

	public void down() {
		tv_down.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + DOWN + ID;
				guiTin(TIN);
			}
		});
	}

	public void left() {
		tv_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + LEFT + ID;
				guiTin(TIN);
			}
		});
	}

	public void right() {
		tv_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + RIGHT + ID;
				guiTin(TIN);
			}
		});
	}

	public void epg() {
		tv_epg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + EPG + ID;
				guiTin(TIN);
			}
		});
	}

	public void exit() {
		tv_exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + EXIT + ID;
				guiTin(TIN);
			}
		});
	}

	/**
	 * initInfo registers this key twice; the second registration overwrites the first, so pressing
	 * it sends "026" once.
	 */
	public void volumeUp() {
		tv_vol_up.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + VOL_UP + ID;
				guiTin(TIN);
			}
		});
	}

	public void volumeDown() {
		tv_vol_down.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + VOL_DOWN + ID;
				guiTin(TIN);
			}
		});
	}

	public void channelUp() {
		tv_ch_up.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + CH_UP + ID;
				guiTin(TIN);
			}
		});
	}

	public void channelDown() {
		tv_ch_down.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + CH_DOWN + ID;
				guiTin(TIN);
			}
		});
	}

	public void info() {
		tv_info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + INFO + ID;
				guiTin(TIN);
			}
		});
	}

	public void list() {
		tv_list.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + LIST + ID;
				guiTin(TIN);
			}
		});
	}

	/**
	 * Sends "032", the code held by the field NULL, for the tv_null key.
	 */
	public void btnnull() {
		tv_null.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + NULL + ID;
				guiTin(TIN);
			}
		});
	}

	public void red() {
		tv_red.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + RED + ID;
				guiTin(TIN);
			}
		});
	}

	public void green() {
		tv_green.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + GREEN + ID;
				guiTin(TIN);
			}
		});
	}

	/**
	 * Sends YELLOW, code "051".
	 */
	public void yellow() {
		tv_yellow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + YELLOW + ID;
				guiTin(TIN);
			}
		});
	}

	public void blue() {
		tv_blue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + BLUE + ID;
				guiTin(TIN);
			}
		});
	}

	/**
	 * The transport keys from here on are ImageButtons; rec sends "036", and the pause, play and
	 * next keys follow in order up to "043".
	 */
	public void rec() {
		tv_rec.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + REC + ID;
				guiTin(TIN);
			}
		});
	}

	public void pause1() {
		tv_pause_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + PAUSE_1 + ID;
				guiTin(TIN);
			}
		});
	}

	public void play() {
		tv_play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + PLAY + ID;
				guiTin(TIN);
			}
		});
	}

	public void pause2() {
		tv_pause_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + PAUSE_2 + ID;
				guiTin(TIN);
			}
		});
	}

	public void next1() {
		tv_next_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + NEXT1 + ID;
				guiTin(TIN);
			}
		});
	}

	public void next2() {
		tv_next_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + NEXT2 + ID;
				guiTin(TIN);
			}
		});
	}

	public void next3() {
		tv_next_3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + NEXT3 + ID;
				guiTin(TIN);
			}
		});
	}

	public void next4() {
		tv_next_4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + NEXT4 + ID;
				guiTin(TIN);
			}
		});
	}

	/**
	 * Sends "044"; in initInfo this registration comes after next4() and before the TV-specific
	 * keys.
	 */
	public void set() {
		tv_set.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + SET + ID;
				guiTin(TIN);
			}
		});
	}

	/**
	 * Uses TV_POWER, so the two power keys send different commands: tv_power sends "000" and
	 * tv_power_2 sends "045".
	 */
	public void power2() {
		tv_power_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + TV_POWER + ID;
				guiTin(TIN);
			}
		});
	}

	/**
	 * Registers on the field tv_ti_in, not a field named after the method, and sends TV_IN, "046".
	 */
	public void tv_in() {
		tv_ti_in.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + TV_IN + ID;
				guiTin(TIN);
			}
		});
	}

	/**
	 * The TV-specific volume keys send "047" and "048", separate from VOL_UP and VOL_DOWN ("026"
	 * and "027"), which tv_vol_up and tv_vol_down send.
	 */
	public void tvVolumeUp() {
		tv_vol_tv_up.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + TV_VOL_UP + ID;
				guiTin(TIN);
			}
		});
	}

	public void tvVolumeDown() {
		tv_vol_tv_down.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + TV_VOL_DOWN + ID;
				guiTin(TIN);
			}
		});
	}

	/**
	 * The TV channel keys likewise send "049" and "050", distinct from CH_UP "028" and CH_DOWN
	 * "029" on tv_ch_up and tv_ch_down.
	 */
	public void tvChannelUp() {
		tv_ch_tv_up.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + TV_CH_UP + ID;
				guiTin(TIN);
			}
		});
	}

	/**
	 * This is the last listener initInfo registers; "050" is the highest code in the ordered run,
	 * with only YELLOW's "051" above it.
	 */
	public void tvChannelDown() {
		tv_ch_tv_down.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String TIN = ValuesConfigure.HEADER_SEND_IR_CONTROL + TV_CH_DOWN + ID;
				guiTin(TIN);
			}
		});
	}

}
