/*
 * Logs a user in. Saved credentials are loaded from private preferences on create. The login
 * button saves or clears the remember flag, then sends the name and an MD5 of the password to the
 * data service, whose reply arrives as a JSON string on the handler. A Student parsed from that
 * reply is stored in AppContext, together with the matching PartyBuilding from the cached
 * "BuildList" preferences, and the screen closes. The handler dismisses cpd on every path, so it
 * relies on onClick having shown the dialog first.
 */
package com.meltenor.partyhome;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltenor.app.AppContext;
import com.meltenor.customcontrol.CustomProgressDialog;
import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.PartyBuilding;
import com.meltenor.entity.Student;
import com.meltenor.tools.StringUtils;

import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText loginname, loginpass;
    private CheckBox pwdmemory;
    /**
     * Holds "YES" or "NO"; only "YES" refills the fields, and a missing value defaults to "NO".
     */
    private String isMemory = "";
    private String name, pass;
    private String FILE = "saveUserNamePwd";
    private SharedPreferences sp = null;
    private CustomProgressDialog cpd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        loginname = (EditText) findViewById(R.id.loginname);
        loginpass = (EditText) findViewById(R.id.loginpass);
        pwdmemory = (CheckBox) findViewById(R.id.save_password);

        // Uses the same file and mode as Remember, so values written there are read back here on
        // the next launch.
        sp = getSharedPreferences(FILE, MODE_PRIVATE);
        isMemory = sp.getString("isMemory", "NO");// 返回键值为isMemory
        if (isMemory.equals("YES")) {
            loginname.setText(sp.getString("name", ""));
            loginpass.setText(sp.getString("password", ""));
        }


        Button login_btn = (Button) findViewById(R.id.login_btn);
        login_btn.setOnClickListener(this);

        Button reg_btn = (Button) findViewById(R.id.reg_btn);
        reg_btn.setOnClickListener(this);

    }

    // 按钮点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                // Runs before the empty check, so the checkbox state is saved even when blank
                // input stops the login.
                Remember();
                if (!loginname.getText().toString().equals("") && !loginpass.getText().toString().equals("")) {
                    DataServiceMethod<Student> dsm = new DataServiceMethod<Student>(new Student());
                    cpd = CustomProgressDialog.show(this, "登录中...");
                    // The request path is "Login/<name>/<md5 of password>"; for the name "a" it
                    // begins "Login/a/". The reply reaches handler as msg.obj.
                    dsm.GetData(handler, "Login/" + loginname.getText().toString() + "/" + StringUtils.MD5(loginpass.getText().toString()));
                } else {

                    Toast.makeText(this,
                            "账号与密码不能为空！",
                            Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.reg_btn:

                Intent intent = new Intent(this, RegistUserActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }

    }

    /**
     * Name and password are written only when the box is checked. Unchecking just sets the flag to
     * "NO" and leaves the old values in the file, which onCreate then ignores.
     */
    private void Remember() {
        if (sp == null) {
            sp = getSharedPreferences(FILE, MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sp.edit();
        if (pwdmemory.isChecked()) {
            editor.putString("name", loginname.getText().toString());
            editor.putString("password", loginpass.getText().toString());
            editor.putString("isMemory", "YES");// 保存键值为isMemory
        } else {
            editor.putString("isMemory", "NO");
        }
        editor.commit();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String json = (String) msg.obj;
            // The service reports failure as the literal "error", and a reply containing "DOCTYPE"
            // (an HTML page) is treated the same way instead of being passed to Gson.
            if (json.equals("error") || json.contains("DOCTYPE")) {
                cpd.dismiss();
                Toast.makeText(LoginActivity.this, "连接出错，请检查网络！", Toast.LENGTH_SHORT).show();
            } else {
                Gson g = new Gson();
                Student student = g.fromJson(json, Student.class);
                // Gson yields null for an empty reply, which ends in the wrong-credentials branch.
                if (student != null) {
                    ((AppContext) getApplication()).setLogin(true);
                    ((AppContext) getApplication()).setStudent(student);
                    SharedPreferences sp = LoginActivity.this.getSharedPreferences("BuildList", MODE_PRIVATE);
                    // The "[]" default makes a missing cache parse to an empty list, so the loop
                    // finds no building and none is set.
                    String valueString = sp.getString("listvalue", "[]");
                    List<PartyBuilding> listpb = g.fromJson(valueString, new TypeToken<List<PartyBuilding>>() {
                    }.getType());
                    for (PartyBuilding partyBuilding : listpb) {
                        // The first building whose id equals the student's build id is stored; any
                        // later match is skipped by the break.
                        if (partyBuilding.getbuild_id() == student.getStudent_build_id()) {
                            ((AppContext) getApplication()).setPartyBuilding(partyBuilding);
                            break;
                        }
                    }
                    cpd.dismiss();
                    // Closes login and returns to whichever activity started it, without passing
                    // back a result.
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, "账号或密码错误，请重新输入！", Toast.LENGTH_SHORT).show();
                    cpd.dismiss();
                }
            }
        }
    };


}
