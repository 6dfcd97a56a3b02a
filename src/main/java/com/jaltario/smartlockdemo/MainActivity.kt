/*
 * Shows the home screen for one room and its smart lock, and starts MyService. It reads rooms from
 * the app's DAO session into a horizontal list. Choosing a room runs loadData, which copies the
 * room into thisRoom and then calls loadLockUI. loadLockUI copies the room's first lock into
 * vsmartLock, or stores the marker "x" when the room has no lock. The lock image and the four
 * buttons check that marker before opening a lock screen with the address. A broadcast receiver,
 * registered in onCreate and unregistered in onDestroy, refreshes the lock view and the connection
 * label. On start, checkPassword prompts for any password or login that is not yet set.
 */
package com.jaltario.smartlockdemo

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.squareup.picasso.Picasso
import com.jaltario.controller.ClientController
import com.jaltario.controller.PasswordController
import com.jaltario.controller.RoomController
import com.jaltario.database.VSTRoom
import com.jaltario.database.VsmartLock
import com.jaltario.define.ValuesConfigure
import com.jaltario.recyclerviewdemo.MyAdapter
import com.jaltario.setting.MainSetting
import com.jaltario.setting.camera.ListCamera
import com.jaltario.setting.configwifi.ConfigWifi
import com.jaltario.setting.context.QuickControl
import com.jaltario.setting.node.EnterPasswordConfigNodeActivity
import com.jaltario.setting.password.MainPasswordSetting
import com.jaltario.setting.password.NodeSettingPassword
import com.jaltario.setting.password.swipelockscreen.ChangeSwipeLockScreenPassword
import com.jaltario.setting.password.swipelockscreen.SwipeLockScreen
import com.jaltario.setting.room.ListRoom
import com.jaltario.setting.user.EConnectionManager
import com.jaltario.vsmartlock.ActivityLogFile
import com.jaltario.vsmartlock.ActivityUnLock
import com.jaltario.vsmartlock.LockOptionMenu

/**
 * Implements the drawer listener so that onNavigationItemSelected gets the clicks on nav_view,
 * which is wired up in onCreate.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * All five animations stay null until onCreate loads them, and onCreate loads them before its
     * first call to startAnimation.
     */
    var txtRomNameAnimation: Animation? = null

    var imgAnimation: Animation? = null
    var frameLockAnimation: Animation? = null
    var lockAnimation: Animation? = null
    var buttonAnimation: Animation? = null

    /**
     * Both objects are kept for the life of the activity; loadData and loadLockUI overwrite their
     * fields one by one instead of replacing them.
     */
    var thisRoom = VSTRoom()
    /**
     * An address of "x" means the current room has no lock, and every lock action checks for this
     * marker before starting a screen.
     */
    var vsmartLock = VsmartLock()

    /**
     * This same list instance is handed to MyAdapter, so onPostResume refills it in place and then
     * notifies the adapter rather than building a new list.
     */
    val listRoom = ArrayList<VSTRoom>()

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Publishes this activity through the companion's mContext; any code that reads mContext
        // before this line runs gets UninitializedPropertyAccessException.
        MainActivity.mContext = this
        // Must stay paired with unregisterReceiver in onDestroy; only broadcasts with this action
        // reach the receiver below.
        registerReceiver(broadcastReceiver, IntentFilter(ValuesConfigure.BROADCAST_RECEIVER_FRAGMENT_ROOM))

        // If the service is already running, startService does not create a second instance;
        // Android delivers the intent to the running one.
        processStartService();
        txtRomNameAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_left)
        imgAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_top)
        frameLockAnimation = AnimationUtils.loadAnimation(this, R.anim.fade2)
        lockAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right)
        buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.fade3)




        // The first room in query order becomes the room shown on start.
        listRoom.addAll(MyApplication.daoSession.vstRoomDao.queryBuilder().list())
        // With no rooms, thisRoom keeps its defaults and vsmartLock gets the no-lock marker "x".
        if (listRoom.size > 0) loadData(listRoom [0]) else vsmartLock.address = "x"

        // A tap on a room reloads the room image, name and lock, then replays the entry
        // animations.
        val adapter = MyAdapter(this, listRoom) { partItem : VSTRoom, pos : Int ->
            loadData(partItem)
            startAnimation()
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerLock)

        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        adapter.onItemClick2 = {
            Toast.makeText(this, "textview on click 2 -> " + it, Toast.LENGTH_SHORT).show()
        }


 // Plays the entry animations once for the room loaded above, or for the empty view when there are
 // no rooms.
 startAnimation()
        val nav_view = findViewById<View>(R.id.nav_view) as NavigationView
        nav_view.setNavigationItemSelectedListener(this)

        // Can show up to three non-cancelable dialogs, one after another, depending on which
        // settings are still missing.
        checkPassword()

        // Only the online case is handled here, so an offline start keeps the layout's default
        // text until a connection broadcast arrives.
        if (MyService.isServerOnline == 1){
            findViewById<TextView>(R.id.txtConnection).text = "Đã kết nối"
        }


        // Each lock screen receives a Bundle under the extra key "DATA" holding the lock address
        // under "address".
        findViewById<ImageView>(R.id.imgLock).setOnClickListener {
            if (vsmartLock.address == "x"){
                Toast.makeText(this, "Khoá chưa được thiết lập vào phòng ", Toast.LENGTH_SHORT).show()
            }else{
                val address = vsmartLock.address
                val b =Bundle()
                b.putString("address",address)
                val intent = Intent(this,ActivityUnLock::class.java)
                intent.putExtra("DATA",b)
                startActivity(intent)

            }

        }
        findViewById<Button>(R.id.btn1).setOnClickListener {
            if (vsmartLock.address == "x"){
                Toast.makeText(this, "Khoá chưa được thiết lập vào phòng ", Toast.LENGTH_SHORT).show()
            }else{
                val address = vsmartLock.address
                val intent = Intent(this,ActivityLogFile::class.java)
                val b =Bundle()
                b.putString("address",address)
                intent.putExtra("DATA",b)
                startActivity(intent)
            }
        }
        findViewById<Button>(R.id.btn2).setOnClickListener {
            if (vsmartLock.address == "x"){
                Toast.makeText(this, "Khoá chưa được thiết lập vào phòng ", Toast.LENGTH_SHORT).show()
            }else{
                val address = vsmartLock.address
                val intent = Intent(this, LockOptionMenu::class.java)
                val b =Bundle()
                b.putString("address",address)
                // btn2 and btn3 open the same LockOptionMenu screen and differ only in the "type"
                // value, 1 here and 2 for btn3.
                b.putInt("type",1)
                intent.putExtra("DATA",b)
                startActivity(intent)
            }
        }
        findViewById<Button>(R.id.btn3).setOnClickListener {
            if (vsmartLock.address == "x"){
                Toast.makeText(this, "Khoá chưa được thiết lập vào phòng ", Toast.LENGTH_SHORT).show()
            }else{
                    val address = vsmartLock.address
                    var intent = Intent(this,LockOptionMenu::class.java)
                intent.putExtra("DATA",Bundle().apply {
                    putInt("type",2)
                    putString("address",address)
                })
                startActivity(intent)
            }
        }
        findViewById<Button>(R.id.btn4).setOnClickListener {
            if (vsmartLock.address == "x"){
                Toast.makeText(this, "Khoá chưa được thiết lập vào phòng ", Toast.LENGTH_SHORT).show()
            }else{
                val address = vsmartLock.address
                val intent = Intent(this,NewKey::class.java)
                val b =Bundle()
                b.putString("address",address)
                intent.putExtra("DATA",b)
                startActivity(intent)
            }
        }

// When a lock-screen password is set, SwipeLockScreen is started on top of this screen at once,
// after the dialogs from checkPassword have been queued.
val passwordController = MyApplication.passwordController
        val oldPass = passwordController.getLockScreenPassword()
        if (oldPass.isNotEmpty()){
            var intent = Intent(this,SwipeLockScreen::class.java)
            startActivity(intent)
        }


    }

    /**
     * The other screens may add rooms or locks, so the list and the lock view are rebuilt every
     * time this screen resumes.
     */
    override fun onPostResume() {
        super.onPostResume()
        // Rooms and locks set up in the other screens show when the main screen comes back.
        listRoom.clear()
        listRoom.addAll(MyApplication.daoSession.vstRoomDao.queryBuilder().list())
        findViewById<RecyclerView>(R.id.recyclerLock).adapter?.notifyDataSetChanged()
        // Skipped while thisRoom has no roomId, for example when no room has ever been loaded.
        if (thisRoom.roomId != null) loadLockUI()
        if (MyService.isServerOnline == 1){
            findViewById<TextView>(R.id.txtConnection).text = "Đã kết nối"
        }
    }

    /**
     * Unregisters the receiver registered in onCreate, so it no longer runs after the activity is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(broadcastReceiver)
    }

    /**
     * Back closes an open drawer first and only leaves the activity when the drawer is already
     * closed.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        return when (item.itemId) {
            R.id.action_settings -> {
                startActivity(Intent(this, MainSetting::class.java))
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each known item opens its settings screen; any other id opens nothing. The drawer is closed
     * either way, and returning true shows the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        when (item.itemId) {
            R.id.nav_setting_room -> {
                var intent = Intent(this, ListRoom::class.java)
                startActivity(intent)
            }
            R.id.nav_setting_node -> {
                var intent = Intent(this, EnterPasswordConfigNodeActivity::class.java)
                startActivity(intent)
            }
            R.id.nav_setting_camera -> {
                var intent = Intent(this, ListCamera::class.java)
                startActivity(intent)
            }
            R.id.nav_setting_wifi -> {
                var intent = Intent(this, ConfigWifi::class.java)
                startActivity(intent)
            }
            R.id.nav_setting_pass -> {
                var intent = Intent(this, MainPasswordSetting::class.java)
                startActivity(intent)
            }
            R.id.nav_setting_context -> {
                var intent = Intent(this, QuickControl::class.java)
                startActivity(intent)
            }
            R.id.nav_setting_account -> {
                var intent = Intent(this, EConnectionManager::class.java)
                startActivity(intent)
            }

        }

        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        return true
    }


    // Ham thuc hien khoi dong MyService
    fun processStartService() {
        val startService = Intent(applicationContext, MyService::class.java)
        startService(startService)
    }

    /**
     * The action of the broadcast is matched by the IntentFilter in onCreate. The message kind is
     * read from the extra ValuesConfigure.BROADCAST_RECEIVER_HEADER_FRAGMENT_ROOM and checked by
     * prefix.
     */
    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override  fun onReceive(context: Context, intent: Intent) {
            // A broadcast without extras or without the title extra throws at a !! below, and the
            // catch drops it, so the broadcast does nothing.
            try {
                val bundle = intent.extras
                val title = bundle!!.getString(ValuesConfigure.BROADCAST_RECEIVER_HEADER_FRAGMENT_ROOM)

                // A lock update reloads the lock for the room already selected; it does not change
                // the selected room.
                if (title!!.startsWith(ValuesConfigure.BROADCAST_RECEIVER_HEADER_LOCK_UPDATE)) {
loadLockUI()
                    return
                }

                // Unlike onCreate and onPostResume, this branch sets the label in both directions,
                // so it can switch back to the not-connected text.
                if (title!!.startsWith(ValuesConfigure.BROADCAST_RECEIVER_UPDATE_CONNECTION)) {
                    if (MyService.isServerOnline == 1){
                        findViewById<TextView>(R.id.txtConnection).text = "Đã kết nối"
                    }else{
                        findViewById<TextView>(R.id.txtConnection).text = "Không có kết nối"
                    }

                    return
                }
            } catch (ignored: Exception) {
            }
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var mContext: Context

    }


    /**
     * Each of the three checks is separate, so a first run with nothing set shows all three
     * dialogs, and the last one shown sits on top. Each dialog cannot be cancelled and has only a
     * positive button, which starts the matching setup screen.
     */
    fun checkPassword() {

        val passwordController = PasswordController()
        val oldPassword = passwordController.getNodeConfigPassword()
        val oldPin = passwordController.getLockScreenPassword()

        val vstClient = ClientController.vstClient

        val userId = vstClient.user



        val controller = RoomController()
        controller.countRoom()

        if (oldPin.isEmpty()){
            var builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.init_password))
            builder.setMessage(getString(R.string.set_lock_screen_password))
            builder.setPositiveButton(getString(R.string.yes), {
                    dialogInterface: DialogInterface, i: Int ->


                var intent = Intent(this, ChangeSwipeLockScreenPassword::class.java)
                // The setup screen receives type 2 and an empty "pass", in the same "DATA" bundle
                // layout the lock screens use.
                var b = Bundle().apply {
                    putInt("type", 2)
                    putString("pass", "")
                }
                intent.putExtra("DATA", b)
                startActivity(intent)
            })

            builder.setCancelable(false)
            builder.show()
        }


        if (oldPassword.isEmpty()){
            var builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.init_password))
            builder.setMessage(getString(R.string.set_password_config_info))
            builder.setPositiveButton(getString(R.string.yes), {
                dialogInterface: DialogInterface, i: Int ->
                var intent = Intent(this, NodeSettingPassword::class.java)
                startActivity(intent)
            })

            builder.setCancelable(false)
            builder.show()
        }

        // The case-insensitive compare with "" is true only for an empty user id; "xxx" is also
        // treated as no logged-in user.
        if ("".equals( userId , true) ||  userId == "xxx" ) {
            var builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.notice_2))
            builder.setMessage(getString(R.string.login_account))
            builder.setPositiveButton(getString(R.string.yes), {
                    dialogInterface: DialogInterface, i: Int ->
                var intent = Intent(this, EConnectionManager::class.java)
                startActivity(intent)
            })

            builder.setCancelable(false)
            builder.show()
        }
    }

/**
 * buttonAnimation is one shared instance started on all four buttons, so they fade together.
 */
fun startAnimation(){
    findViewById<ImageView>(R.id.imgRoomView).startAnimation(imgAnimation)
    findViewById<CardView>(R.id.cardFrameLock).startAnimation(frameLockAnimation)
    findViewById<ImageView>(R.id.imgLock).startAnimation(lockAnimation)
    findViewById<Button>(R.id.btn1).startAnimation(buttonAnimation)
    findViewById<Button>(R.id.btn2).startAnimation(buttonAnimation)
    findViewById<Button>(R.id.btn3).startAnimation(buttonAnimation)
    findViewById<Button>(R.id.btn4).startAnimation(buttonAnimation)
    findViewById<TextView>(R.id.txtRoomName).startAnimation(txtRomNameAnimation)
}

    /**
     * Only the roomId values "00" to "04" pick an image; any other id leaves the previous room's
     * image in place.
     */
    fun loadData(room: VSTRoom){
        findViewById<TextView>(R.id.txtRoomName).text = room.name
        when(room.roomId){
            "00"->Picasso.with(this).load(R.drawable.living_room1).fit().into(findViewById<ImageView>(R.id.imgRoomView))
            "01"->Picasso.with(this).load(R.drawable.living_room2).fit().into(findViewById<ImageView>(R.id.imgRoomView))
            "02"->Picasso.with(this).load(R.drawable.bed_room1).fit().into(findViewById<ImageView>(R.id.imgRoomView))
            "03"->Picasso.with(this).load(R.drawable.bed_room2).fit().into(findViewById<ImageView>(R.id.imgRoomView))
            "04"->Picasso.with(this).load(R.drawable.bed_room3).fit().into(findViewById<ImageView>(R.id.imgRoomView))

        }

        // thisRoom must be filled before loadLockUI, because that method looks up locks by
        // thisRoom.roomId.
        thisRoom.roomId = room.roomId
        thisRoom.name = room.name
        thisRoom.image = room.image
        thisRoom.type = room.type
        thisRoom.alertOnOff = room.alertOnOff
        thisRoom.alertMode = room.alertMode

        loadLockUI()
    }
/**
 * Only the first lock returned for the room is used; for example, a room with two locks shows and
 * controls only arr[0].
 */
fun loadLockUI(){
    val arr = ArrayList<VsmartLock>()

        arr.addAll(MyApplication.vsmartLockController.getListLockByRoomId(thisRoom.roomId))
        if (arr.size>0){
            val l = arr[0]
            vsmartLock.address = l.address
            vsmartLock.alarmMode = l.alarmMode
            vsmartLock.autoLock = l.autoLock
            vsmartLock.enterPass = l.enterPass
            vsmartLock.lockPassword = l.lockPassword
            vsmartLock.motorPosition = l.motorPosition
            vsmartLock.name = l.name
            vsmartLock.priLockStatus = l.priLockStatus
            vsmartLock.roomId = l.roomId
            vsmartLock.stuckStatus = l.stuckStatus
            vsmartLock.secLockStatus = l.secLockStatus
            vsmartLock.touchPadPassword = l.touchPadPassword


        }else{
            // Only the address is reset, so the other fields still hold the previous lock's
            // values, and the buttons refuse to act because of the "x" check.
            vsmartLock.address = "x"
        }


        // With no lock, the icon is left as it was; otherwise it shows unlock only when
        // motorPosition equals ValuesConfigure.LOCK_OPEN. A null or any other value shows the lock
        // icon.
        if (vsmartLock.address != "x"){
            val motor = vsmartLock.motorPosition
            if(motor != null && motor == ValuesConfigure.LOCK_OPEN){
                findViewById<ImageView>(R.id.imgLock).setBackgroundResource(R.drawable.unlock_icon)
            }else{
                findViewById<ImageView>(R.id.imgLock).setBackgroundResource(R.drawable.lock_icon)
            }
        }


}






}
