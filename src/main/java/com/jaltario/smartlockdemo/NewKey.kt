/*
 * Lets the user create a six-digit unlock key that is valid between a start and an end time, sends
 * it to a lock, and then offers to share it. Two Calendars pinned to GMT+7 hold that window. The
 * date and time pickers write into them, and each update...InView method turns them into the text
 * shown on screen, also kept in mStartDate, mStartTime, mEndDate and mEndTime. The spinner sets id
 * and the intent supplies address. The OK button checks the key, builds one message from these
 * pieces and passes it to MyService, then dialoShareNewKey offers the same values as text.
 */
package com.jaltario.smartlockdemo

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import com.jaltario.define.ValuesConfigure
import com.jaltario.security.MyCheckSum

import java.util.Calendar
import java.util.TimeZone

class NewKey : AppCompatActivity() {
    /**
     * Both calendars are created in init at the current instant; onCreate then pins them to
     * timeZone and moves endCal two hours ahead.
     */
    var timeZone: TimeZone
    var startCal: Calendar
    var endCal: Calendar
    var id: String = "00"
    var address:String = ""
    var newKey : String = ""
    var mStartDate: String = ""
    var mEndDate: String = ""
    var mStartTime: String = ""
    var mEndTime: String = ""

    init {
        timeZone = TimeZone.getTimeZone("GMT+7")
        startCal = Calendar.getInstance()
        endCal = Calendar.getInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_key)
        supportActionBar!!.hide()

        // The zones are set before any field is read or written, so the values shown and the
        // picker results are read as GMT+7 clock time; timeInMillis itself does not depend on the
        // zone.
        startCal.setTimeZone(timeZone)
        endCal.setTimeZone(timeZone)


        val tz = startCal.getTimeZone()
        tz.getDisplayName()
        findViewById<TextView>(R.id.txtTimeZone).setText(" "+"(Time zone "+startCal.getTimeZone().getDisplayName()+ ")")

        updateStartDateInView()
        updateStartTimeInView()

        // The default window runs from now until two hours later, e.g. 10:15 to 12:15 on the same
        // day, or 23:30 to 1:30 on the next day.
        endCal.add(Calendar.HOUR, 2)
        updateEndDateInView()
        updateEndTimeInView()


        // The lock address comes from the "DATA" bundle extra; it is appended to the message and
        // also used as the destination passed to MyService.sendMessage.
        address = intent.getBundleExtra("DATA").getString("address")

        val aa = ArrayAdapter(this, android.R.layout.simple_spinner_item, ValuesConfigure.USER_LOCK)
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        findViewById<Spinner>(R.id.spinnerType).setAdapter(aa)
        val spinner = findViewById<Spinner>(R.id.spinnerType)

        spinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {
                id = "00"

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, rowId: Long) {
                // Positions 0 to 3 become the two-character user type "00" to "03"; any other
                // position leaves id at its previous value.
                when(position){
                    0 -> id = "00"
                    1 -> id = "01"
                    2 -> id = "02"
                    3 -> id = "03"
                }
                Log.i("xxx","id "+id)
            }

        })

        // The date and time listeners each change only their own fields, so picking a new date
        // keeps the chosen hour and minute, and the reverse.
        var startDateSetListener1: DatePickerDialog.OnDateSetListener = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                startCal.set(Calendar.YEAR, year)
                startCal.set(Calendar.MONTH, monthOfYear)
                startCal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                updateStartDateInView()
            }
        }

        var startTimeSetListener1: TimePickerDialog.OnTimeSetListener = object : TimePickerDialog.OnTimeSetListener {
            override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
                startCal.set(Calendar.HOUR_OF_DAY, hourOfDay)
                startCal.set(Calendar.MINUTE, minute)
                updateStartTimeInView()
            }
        }

        findViewById<TextView>(R.id.txtStartTime).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                TimePickerDialog(this@NewKey, startTimeSetListener1, startCal
                        .get(Calendar.HOUR_OF_DAY), startCal.get(Calendar.MINUTE), true).show()
            }
        })

        findViewById<TextView>(R.id.txtStartDay).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                DatePickerDialog(this@NewKey, startDateSetListener1, startCal
                        .get(Calendar.YEAR), startCal.get(Calendar.MONTH), startCal
                        .get(Calendar.DAY_OF_MONTH)).show()
            }
        })

        var endDateSetListener1: DatePickerDialog.OnDateSetListener = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                endCal.set(Calendar.YEAR, year)
                endCal.set(Calendar.MONTH, monthOfYear)
                endCal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                updateEndDateInView()
            }
        }

        var endTimeSetListener1: TimePickerDialog.OnTimeSetListener = object : TimePickerDialog.OnTimeSetListener {
            override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
                endCal.set(Calendar.HOUR_OF_DAY, hourOfDay)
                endCal.set(Calendar.MINUTE, minute)
                updateEndTimeInView()
            }
        }

        findViewById<TextView>(R.id.txtEndTime).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                TimePickerDialog(this@NewKey, endTimeSetListener1, endCal
                        .get(Calendar.HOUR_OF_DAY), endCal.get(Calendar.MINUTE), true).show()
            }
        })

        findViewById<TextView>(R.id.txtEndDay).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                DatePickerDialog(this@NewKey, endDateSetListener1, endCal
                        .get(Calendar.YEAR), endCal.get(Calendar.MONTH), endCal
                        .get(Calendar.DAY_OF_MONTH)).show()
            }
        })

        findViewById<Button>(R.id.btnOk).setOnClickListener {
            val text : EditText = findViewById(R.id.editNewKey)
             newKey = text.text.toString()

            // The key must be exactly six characters and contain no 9; each rule that fails shows
            // its own toast and nothing is sent.
            if(newKey.length == 6){
                if(check9InKey(newKey) == true ){

                    // Millisecond instants are cut to whole seconds by integer division before the
                    // hex conversion, e.g. 12345999 ms becomes 12345 s.
                    var startTime : Long = startCal.timeInMillis/1000
                    var endTime : Long = endCal.timeInMillis/1000
                    val myCheckSum = MyCheckSum()
                    val finalStartTime = myCheckSum.long2HexString(startTime)
                    val finalEndTime = myCheckSum.long2HexString(endTime)
                    // header + user type + validity window (hex seconds) + key + lock address
                    val message = ValuesConfigure.HEADER_NEW_PASS+id+finalStartTime+finalEndTime+newKey+address
                    MyService.sendMessage(message, address)
                    // The share dialog opens after the send call returns; both of its buttons
                    // finish the activity.
                    dialoShareNewKey()
                    Log.i("xxx","startCal-> "+ startCal.timeInMillis)
                    Log.i("xxx","endtCal-> "+ endCal.timeInMillis)

                }else{
                    Toast.makeText(this, "Mật khẩu không được có số 9 ", Toast.LENGTH_SHORT).show()
                }

            }else{
                Toast.makeText(this, "Mật khẩu phải có 6 số ", Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Splitting on an empty regex yields a leading empty string, one string per character and a
     * trailing empty string. The trailing one is dropped and the leading one is skipped by
     * isNotEmpty, so "123496" checks 1, 2, 3, 4, 9 and returns false at the 9, while "123456"
     * returns true. Each character is parsed with toInt, so the key is expected to hold only
     * digits.
     */
    fun check9InKey(mKey :String) : Boolean{
        val list = mKey.split("".toRegex()).dropLastWhile { it.isEmpty() }
        for(a in list){
            if(a.isNotEmpty()){
                if(a.toInt() == 9){
                    return false
                }
            }
        }
        return true
    }

    fun dialoShareNewKey(){
        val dialog : AlertDialog.Builder = AlertDialog.Builder(this)
        dialog.setTitle("Chia sẻ mật khẩu ")
        dialog.setMessage("Bạn có muốn chia sẻ mật khẩu vừa tạo cho người khác? ")

        // The text is built once, when the dialog is created, from newKey and the four strings
        // last written by the update methods. It therefore describes the same window that was
        // sent, as time then date for each end.
        val shareMessage = "Mật khẩu mở khóa là: $newKey có giá trị sử dụng từ: $mStartTime $mStartDate đến $mEndTime $mEndDate"

        dialog.setPositiveButton("Chia sẻ ", DialogInterface.OnClickListener { dialog, which ->
            val shareIntent = Intent()
            // ACTION_SEND with a text/plain type lets the user pick any app that accepts shared
            // text, and finish() then closes this screen.
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            startActivity(shareIntent)
            finish()


        })
        dialog.setNegativeButton("Không", DialogInterface.OnClickListener { dialog, which ->
            finish()
        })
        dialog.show()
    }

    fun updateStartDateInView() {
        // Calendar.MONTH is zero-based, hence plus(1); no zero padding is added, so day 5 with
        // MONTH 2 gives "5/3/" followed by the year.
        this.mStartDate = java.lang.String.valueOf(startCal.get(Calendar.DAY_OF_MONTH)) + "/"+
                java.lang.String.valueOf(startCal.get(Calendar.MONTH).plus(1)) + "/"+
                java.lang.String.valueOf(startCal.get(Calendar.YEAR))
        findViewById<TextView>(R.id.txtStartDay).setText(this.mStartDate)
    }

    fun updateStartTimeInView() {
        // The hour comes from HOUR_OF_DAY (0–23) and the minutes are not padded, so 9:05 is shown
        // as "9 : 5".
        this.mStartTime = java.lang.String.valueOf(startCal
                .get(Calendar.HOUR_OF_DAY)) + " : "+ java.lang.String.valueOf(startCal
                .get(Calendar.MINUTE))
        findViewById<TextView>(R.id.txtStartTime).setText(this.mStartTime)
    }

    fun updateEndDateInView() {
        // Mirrors updateStartDateInView for endCal; mEndDate is what the share message uses for
        // the end date.
        this.mEndDate = java.lang.String.valueOf(endCal.get(Calendar.DAY_OF_MONTH)) + "/"+
                java.lang.String.valueOf(endCal.get(Calendar.MONTH).plus(1)) + "/"+
                java.lang.String.valueOf(endCal.get(Calendar.YEAR))
        findViewById<TextView>(R.id.txtEndDay).setText(this.mEndDate)
    }

    fun updateEndTimeInView() {
        this.mEndTime = java.lang.String.valueOf(endCal
                .get(Calendar.HOUR_OF_DAY))+ " : "+ java.lang.String.valueOf(endCal
                .get(Calendar.MINUTE))
        findViewById<TextView>(R.id.txtEndTime).setText(this.mEndTime)
    }
}
