/*
 * Shows the logged-in student's profile, read from AppContext, under a back title bar, and opens
 * UserInfoUpdateActivity from the update button.
 */
package com.meltenor.partyhome;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltenor.app.AppConfig;
import com.meltenor.app.AppContext;
import com.meltenor.entity.PartyBuilding;
import com.meltenor.entity.Student;

/**
 * 个人信息：显示登录学员的资料，可进入修改
 */
public class UserInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_activity);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        TitleBackFragment tf = new TitleBackFragment();
        tf.SetTitle("个人信息");
        trans.add(R.id.title_frame, tf);
        trans.commit();

        Button update_btn = (Button) findViewById(R.id.update_btn);
        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserInfoActivity.this, UserInfoUpdateActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Filled here so the values edited in UserInfoUpdateActivity show on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The student is read again on every resume rather than kept in a field, so whatever
        // AppContext holds now is what gets shown.
        Student student = ((AppContext) getApplication()).getStudent();
        // 性别 男1女0, read as UserInfoUpdateActivity does: only 0 is 女.
        String sex = student.getStudent_sex() == 0 ? "女" : "男";
        // A null building is allowed here; the building line then shows only its label.
        PartyBuilding pb = AppConfig.getSelectPb(student.getStudent_build_id(), this);
        ((TextView) findViewById(R.id.username)).setText("姓名：" + text(student.getStudent_name()));
        ((TextView) findViewById(R.id.usersex)).setText("性别：" + sex);
        ((TextView) findViewById(R.id.birthdate)).setText("生日：" + text(student.getStudent_birthday()));
        ((TextView) findViewById(R.id.telphone)).setText("电话：" + text(student.getStudent_phone()));
        ((TextView) findViewById(R.id.email)).setText("邮箱：" + text(student.getStudent_email()));
        ((TextView) findViewById(R.id.buildname)).setText("楼宇：" + (pb == null ? "" : text(pb.getbuild_name())));
    }

    /**
     * Without this, string concatenation would print a missing field as the text null, for example
     * 邮箱：null; this turns null into an empty string instead.
     */
    private String text(String value) {
        return value == null ? "" : value;
    }
}
