/*
 * Registers a new student account. The building spinner is filled from the saved building list.
 * The register button checks that every field is filled, hashes the password and sends the new
 * student through DataServiceMethod.Add. The handler closes the progress dialog and then reports a
 * failure, reports a taken account, or confirms and finishes the screen.
 */
package com.meltenor.partyhome;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.meltenor.app.AppConfig;
import com.meltenor.customcontrol.CustomProgressDialog;
import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.CItem;
import com.meltenor.entity.PartyBuilding;
import com.meltenor.entity.Student;
import com.meltenor.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户注册：账号、密码、姓名、所属楼宇
 */
public class RegistUserActivity extends BaseActivity {
    private EditText loginid, password, username;
    private Spinner buildsp;
    private CustomProgressDialog cpd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regist_user_activity);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        TitleBackFragment tf = new TitleBackFragment();
        tf.SetTitle("用户注册");
        trans.add(R.id.title_frame, tf);
        trans.commit();

        loginid = (EditText) findViewById(R.id.loginid);
        password = (EditText) findViewById(R.id.password);
        username = (EditText) findViewById(R.id.username);
        buildsp = (Spinner) findViewById(R.id.buildsp);

        // The building list is null until it has been saved under "BuildList".
        List<CItem> list = new ArrayList<CItem>();
        List<PartyBuilding> pList = AppConfig.getBuildingsList(this);
        if (pList != null) {
            for (PartyBuilding pb : pList) {
                // Each spinner entry carries the building id and shows the building name through
                // CItem.toString.
                list.add(new CItem(pb.getbuild_id(), pb.getbuild_name()));
            }
        }
        buildsp.setAdapter(new ArrayAdapter<CItem>(this, android.R.layout.simple_spinner_item, list));

        Button regist_btn = (Button) findViewById(R.id.regist_btn);
        regist_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginid.getText().toString().equals("") || password.getText().toString().equals("")
                        || username.getText().toString().equals("") || buildsp.getSelectedItem() == null) {
                    Toast.makeText(RegistUserActivity.this,
                            "账号、密码、姓名与楼宇不能为空！",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                Student student = new Student();
                student.setStudent_login_id(loginid.getText().toString());
                // The password is stored on the Student as its MD5 string, not as typed.
                student.setStudent_password(StringUtils.MD5(password.getText().toString()));
                student.setStudent_name(username.getText().toString());
                // The selected CItem's ID is the building id put in by the loop above.
                student.setStudent_build_id(((CItem) buildsp.getSelectedItem()).GetID());
                // Kept in a field so the handler can dismiss it when the reply arrives.
                cpd = CustomProgressDialog.show(RegistUserActivity.this, "提交中...");
                DataServiceMethod<Student> dsm = new DataServiceMethod<Student>(new Student());
                dsm.Add(handler, student);
            }
        });
    }

    /**
     * Created with the activity object, before onCreate, so it exists by the time the button can
     * be pressed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String json = (String) msg.obj;
            // Dismissed before the reply is examined, so every outcome closes the dialog.
            cpd.dismiss();
            if (json.equals("error") || json.contains("DOCTYPE")) {
                Toast.makeText(RegistUserActivity.this, "连接出错，请检查网络！", Toast.LENGTH_SHORT).show();
            } else if (json.equals("-1")) {
                Toast.makeText(RegistUserActivity.this, "该账号已存在！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(RegistUserActivity.this, "注册成功！", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    };
}
