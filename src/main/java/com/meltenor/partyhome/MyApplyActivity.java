/*
 * Shows the logged-in user's service applications. onCreate loads the cached building list from
 * preferences, takes the Student from AppContext and requests "GetAllByUser/<id>". The handler
 * turns the JSON reply into listApply, and setListView binds it. Each row's delete button asks for
 * confirmation and calls Delete with the apply id. A "true" reply makes the handler fetch the list
 * again, so the list is rebuilt after every delete. Tapping a row that is no longer pending shows
 * the review explanation.
 */
package com.meltenor.partyhome;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltenor.app.AppContext;
import com.meltenor.customcontrol.CustomProgressDialog;
import com.meltenor.customcontrol.ExamDescriptionDialog;
import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.Apply;
import com.meltenor.entity.PartyBuilding;
import com.meltenor.entity.Student;
import com.meltenor.tools.DateTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyApplyActivity extends BaseActivity {
    /**
     * Replaced as a whole on each successful fetch; row clicks index into it by list position.
     */
    List<Apply> listApply;
    List<PartyBuilding> listBuildings;
    Student student;
    CustomProgressDialog cpd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_apply_activity);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        TitleBackFragment tf = new TitleBackFragment();
        tf.SetTitle("我的申请");
        trans.add(R.id.title_frame, tf);
        trans.commit();
        SharedPreferences sp = MyApplyActivity.this.getSharedPreferences("BuildList", MODE_PRIVATE);
        // The "[]" default means an absent cache gives an empty list, so no row gets an address.
        String valueString = sp.getString("listvalue", "[]");
        Gson g = new Gson();
        listBuildings = g.fromJson(valueString, new TypeToken<List<PartyBuilding>>() {
        }.getType());


        student = ((AppContext) MyApplyActivity.this.getApplication()).getStudent();
        // Shown once here and dismissed at the end of handleMessage, whatever the reply.
        cpd = CustomProgressDialog.show(this, "加载中...");
        DataServiceMethod<Apply> dsm = new DataServiceMethod<Apply>(new Apply());
        dsm.GetData(handler, "GetAllByUser/" + student.getStudent_id());

    }

    /**
     * Builds one map per Apply in listApply order, so an adapter position equals the index that
     * the item click listener reads.
     */
    private void setListView() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Apply apply : listApply) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("applytitle", apply.item_name);
            for (PartyBuilding pb : listBuildings) {
                // A building matches when its build_head string equals the apply's insert_user_id
                // as text; for example, id 12 matches build_head "12". With no match the row has
                // no "applyaddress" key, and SimpleAdapter shows empty text there.
                if (pb.getbuild_head().equals(String.valueOf(apply.insert_user_id))) {
                    map.put("applyaddress", pb.getbuild_name());
                    break;
                }
            }
            map.put("committime", DateTools.getDateFromJson(apply.apply_time));
            map.put("applytime", apply.use_time);
            // Status 1, 2 and 3 map to pending, approved and refused. Any other value leaves
            // "applystatus" unset, so that view shows empty text.
            switch (apply.apply_status) {
                case 1:
                    map.put("applystatus", "申请中...");
                    break;
                case 2:
                    map.put("applystatus", "申请已通过");
                    break;
                case 3:
                    map.put("applystatus", "申请已拒绝");

                    break;
            }
            map.put("applycontent", apply.apply_des);
            // The apply id is stored under the button's key, so the view binder receives it as
            // data and passes it to Delete.
            map.put("deletebtn", apply.apply_id);
            list.add(map);
        }
        ListView lvListView = (ListView) findViewById(R.id.applylistview);
        SimpleAdapter saAdapter = new SimpleAdapter(this, list, R.layout.my_apply_item,
                new String[]{"applytitle", "applyaddress", "committime", "applytime", "applystatus", "applycontent", "deletebtn"},
                new int[]{R.id.applytitle, R.id.applyaddress, R.id.committime, R.id.applytime, R.id.applystatus, R.id.applycontent, R.id.deletebtn});
        // Only the ImageButton is handled here; returning false for other views lets SimpleAdapter
        // do its default text binding.
        saAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, final Object data, String textRepresentation) {
                if (view instanceof ImageButton) {
                    ImageButton iButton = (ImageButton) view;
                    iButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new AlertDialog.Builder(MyApplyActivity.this).setTitle("提醒消息")
                                    .setMessage("是否删除该申请服务")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            DataServiceMethod<Apply> dsm = new DataServiceMethod<Apply>(new Apply());
                                            // The delete reply goes to the same handler, where
                                            // "true" triggers a fresh GetAllByUser request.
                                            dsm.Delete(handler, data.toString());
                                            dialog.dismiss();
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    });
                    // A focusable button inside a row would take focus and keep the row's item
                    // click from firing.
                    iButton.setFocusable(false);
                    return true;
                }
                return false;
            }
        });
        lvListView.setAdapter(saAdapter);
        lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Apply apply = listApply.get(position);
                // Status 1 means pending with no review yet, so only other statuses open the
                // explanation dialog.
                if (apply.apply_status != 1) {
                    ExamDescriptionDialog edd = new ExamDescriptionDialog(MyApplyActivity.this, "审核说明", new ExamDescriptionDialog.OnCustomDialogListener() {

                        @Override
                        public void back(String name) {

                        }
                    }, apply.examine_explain);
                    edd.show();
                }
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String json = (String) msg.obj;
            // Uses the same failure rule as login: the literal "error" or an HTML page containing
            // "DOCTYPE".
            if (json.equals("error") || json.contains("DOCTYPE")) {
                Toast.makeText(MyApplyActivity.this, "连接出错，请检查网络！", Toast.LENGTH_SHORT).show();
            } else {
                // "true" is the Delete reply; any other text is parsed as the list payload.
                if (json.equals("true")) {
                    DataServiceMethod<Apply> dsm = new DataServiceMethod<Apply>(new Apply());
                    dsm.GetData(handler, "GetAllByUser/" + student.getStudent_id());
                } else {
                    Gson g = new Gson();
                    listApply = g.fromJson(json, new TypeToken<List<Apply>>() {
                    }.getType());
                    // Gson gives null for an empty reply, which is treated like a connection
                    // error.
                    if (listApply == null) {
                        Toast.makeText(MyApplyActivity.this, "连接出错，请检查网络！", Toast.LENGTH_SHORT).show();
                    } else {
                        setListView();
                    }
                }
            }
            // Runs for every message, including the delete reply and the reload that follows it.
            cpd.dismiss();
        }
    };
}
