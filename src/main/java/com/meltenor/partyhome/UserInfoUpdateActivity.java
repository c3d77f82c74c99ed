/*
 * Shows a form pre-filled from the logged-in Student and submits the edited profile to the data
 * service. onCreate reads the student from AppContext and fills the name, sex, building, birthday,
 * email and phone fields. The sex and build_id fields track the radio group and spinner, and a
 * shared DatePickerDialog writes the birthday text. On commit, a copy of the student gets the
 * field values and is sent through DataServiceMethod.Update. The handler then reads the reply
 * string and, on success only, stores the copy in AppContext and closes the screen.
 */
package com.meltenor.partyhome;

import android.app.DatePickerDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.meltenor.app.AppConfig;
import com.meltenor.app.AppContext;
import com.meltenor.customcontrol.CustomProgressDialog;
import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.CItem;
import com.meltenor.entity.PartyBuilding;
import com.meltenor.entity.Student;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UserInfoUpdateActivity extends BaseActivity
{
    Student student;

    EditText username;

    EditText birthdate;

    EditText telphone;

    EditText email;

    RadioButton male;

    RadioButton female;

    RadioGroup group;

    Spinner buildsp;

    /**
     * Stays 0 until the spinner reports a selection through its listener.
     */
    int build_id = 0;

    int sex = 0;// 性别 男1女0

    CustomProgressDialog cpd;

    Calendar calendar;

    /**
     * DatePicker months start at 0, so monthOfYear + 1 is written. Month 0 becomes "1", with no
     * zero padding for months or days.
     */
    DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener()
    {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth)
        {
            // 点击确定按钮之后所触发的行为
            birthdate.setText(new StringBuilder().append(year).append("-")
                    .append(monthOfYear + 1).append("-").append(dayOfMonth)
                    .toString());
            // The shared dialog is dismissed here once a date has been written.
            dialog.dismiss();
        }

    };

    private String initStartDateTime;

    DatePickerDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_update_activity);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        TitleBackFragment tf = new TitleBackFragment();
        tf.SetTitle("\u7528\u6237\u4fe1\u606f\u4fee\u6539");
        trans.add(R.id.title_frame, tf);
        trans.commit();
        calendar = Calendar.getInstance();
        // The student is used without a null check below, so this screen needs a logged-in student
        // in AppContext.
        student = ((AppContext) UserInfoUpdateActivity.this.getApplication())
                .getStudent();
        username = (EditText) findViewById(R.id.username);
        group = (RadioGroup) findViewById(R.id.group);
        buildsp = (Spinner) findViewById(R.id.buildsp);
        dialog = new DatePickerDialog(UserInfoUpdateActivity.this, dateListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        birthdate = (EditText) findViewById(R.id.birthdate);
        birthdate.setOnClickListener(clk);
        birthdate.setOnFocusChangeListener(focus);
        email = (EditText) findViewById(R.id.email);
        telphone = (EditText) findViewById(R.id.telphone);
        male = (RadioButton) findViewById(R.id.male);
        female = (RadioButton) findViewById(R.id.female);
        // sex is seeded from the student first. The group listener is attached before the buttons
        // are checked, so the setChecked calls below also run it and keep sex in step.
        sex = student.getStudent_sex();
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                if (group.getCheckedRadioButtonId() == R.id.male)
                {
                    sex = 1;
                }
                else
                {
                    sex = 0;
                }
            }
        });
        username.setText(student.getStudent_name());
        if (student.getStudent_sex() == 0)
        {
            female.setChecked(true);
        }
        else
        {
            male.setChecked(true);
        }
        List<PartyBuilding> pList = AppConfig.getBuildingsList(this);
        List<CItem> list = new ArrayList<CItem>();
        // position records the index of the building whose id matches the student's. For example,
        // a match on the third building gives 2. With no match, it stays 0 and the first building
        // is selected.
        int position = 0;
        int index = 0;
        for (PartyBuilding pb : pList)
        {
            if (student.getStudent_build_id() == pb.getbuild_id())
            {
                position = index;
            }
            CItem cItem = new CItem();
            cItem.Value = pb.getbuild_name();
            cItem.ID = pb.getbuild_id();
            list.add(cItem);
            index++;
        }
        ArrayAdapter<CItem> adapter = new ArrayAdapter<CItem>(
                UserInfoUpdateActivity.this, android.R.layout.simple_spinner_item, list);
        buildsp.setAdapter(adapter);
        buildsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id)
            {
                // The id is read from the selected CItem, not derived from the position argument.
                build_id = ((CItem) (buildsp.getSelectedItem())).GetID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
        // Selecting the matched position is what lets the listener set build_id to the student's
        // current building.
        buildsp.setSelection(position);
        birthdate.setText(student.getStudent_birthday());
        email.setText(student.getStudent_email());
        telphone.setText(student.getStudent_phone());
        Button commitBtn = (Button) findViewById(R.id.commit);
        commitBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The edits are written into a copy of the student before the request is sent;
                // only a "true" reply makes the copy the app's student.
                student = new Gson().fromJson(new Gson().toJson(student), Student.class);
                student.setStudent_name(username.getText().toString());
                student.setStudent_sex(sex);
                student.setStudent_birthday(birthdate.getText().toString());
                student.setStudent_phone(telphone.getText().toString());
                student.setStudent_email(email.getText().toString());
                student.setStudent_build_id(build_id);
                // The progress dialog is shown before the request; the handler dismisses it
                // whatever the reply is.
                cpd = CustomProgressDialog.show(UserInfoUpdateActivity.this,
                        "\u63d0\u4ea4\u4e2d...");
                DataServiceMethod<Student> dsm = new DataServiceMethod<Student>(
                        new Student());
                // The reply reaches the handler as a String in msg.obj.
                dsm.Update(handler, student);
            }
        });
    }

    View.OnFocusChangeListener focus = new View.OnFocusChangeListener()
    {
        @Override
        public void onFocusChange(View v, boolean hasFocus)
        {
            // The picker opens when focus arrives, not when it leaves. The isShowing check stops a
            // click and a focus change from opening it twice.
            if (hasFocus && !dialog.isShowing())
            {
                dialog.show();
            }
        }
    };


    View.OnClickListener clk = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // This covers clicks on a field that already has focus, where the focus listener would
            // not fire again.
            if (!dialog.isShowing())
            {
                dialog.show();
            }
        }
    };

    /**
     * Created when the activity is constructed, so its messages run on the main thread and it can
     * touch views and show toasts.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            String json = (String) msg.obj;
            // "error", or any reply containing "DOCTYPE" (such as an HTML page), is treated as a
            // connection failure.
            if (json.equals("error") || json.contains("DOCTYPE"))
            {
                Toast.makeText(UserInfoUpdateActivity.this, "\u8fde\u63a5\u51fa\u9519\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01",
                        Toast.LENGTH_SHORT).show();
            }
            else
            {
                // Only the exact reply "true" replaces the app's student with the edited copy and
                // closes the screen. Every other reply leaves the form open, so the user can
                // resubmit.
                if (json.equals("true"))
                {
                    Toast.makeText(UserInfoUpdateActivity.this, "\u4fee\u6539\u6210\u529f\uff01",
                            Toast.LENGTH_SHORT).show();
                    ((AppContext) getApplication()).setStudent(student);
                    UserInfoUpdateActivity.this.finish();
                }
                else if (json.equals("false"))
                {
                    Toast.makeText(UserInfoUpdateActivity.this, "\u4fee\u6539\u5931\u8d25,\u8bf7\u67e5\u770b\u7f51\u7edc\uff01",
                            Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(UserInfoUpdateActivity.this, "\u8fde\u63a5\u51fa\u9519\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01",
                            Toast.LENGTH_SHORT).show();
                }
            }
            // Dismissed at the end of every branch, so the dialog opened on commit never stays up.
            cpd.dismiss();
        }
    };
}
