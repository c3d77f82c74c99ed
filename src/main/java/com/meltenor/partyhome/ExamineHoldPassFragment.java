/*
 * Lists the applications still waiting for review by the logged-in student, and lets the student
 * delete one or open a review dialog for it. onCreateView loads the cached building list, shows a
 * progress dialog and requests "GetAllNoExamine/<student id>". Every server reply, whether from
 * that load, a delete or a reload, arrives at the one handler. The handler parses a list reply
 * into listApply and rebuilds the rows through setListView. The row buttons reuse the shared
 * handler, student and listApply, so each delete or successful review ends in a fresh load of the
 * same list.
 */
package com.meltenor.partyhome;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltenor.app.AppContext;
import com.meltenor.customcontrol.CustomProgressDialog;
import com.meltenor.customcontrol.ExamineDialog;
import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.Apply;
import com.meltenor.entity.PartyBuilding;
import com.meltenor.entity.Student;
import com.meltenor.tools.DateTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamineHoldPassFragment extends Fragment {

	View view;
	List<Apply> listApply;
	List<PartyBuilding> listBuildings;
	Student student;
	CustomProgressDialog cpd;
	List<Map<String,Object>> list=null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.examine_hold_pass_fragment, container,false);
		
		// With nothing cached, the "[]" default gives an empty building list, so every row's
		// address lookup simply finds no match.
		String valueString=getActivity().getSharedPreferences("BuildList", getActivity().MODE_PRIVATE).getString("listvalue", "[]");
		Gson g=new Gson();
		listBuildings=g.fromJson(valueString, new TypeToken<List<PartyBuilding>>(){}.getType());
		// The student is kept in a field because the handler and the review callback reuse its id
		// for every reload request.
		student=((AppContext)getActivity().getApplication()).getStudent();
		// The dialog shown here is dismissed by the handler once a reply arrives, whatever that
		// reply holds.
		cpd=CustomProgressDialog.show(getActivity(), "加载中...");
		DataServiceMethod<Apply> dsm=new DataServiceMethod<Apply>(new Apply());
		dsm.GetData(handler, "GetAllNoExamine/"+student.getStudent_id());
		
		return view;		
	}
	Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// A reply that comes after the fragment has left its screen, whose dialog went with it,
			// is dropped.
			if (getActivity() == null) return;
			String json=(String)msg.obj;
			
			// A literal "error" string or an HTML page, detected by "DOCTYPE", counts as a
			// connection failure, and the list is left as it was.
			if(json.equals("error")||json.contains("DOCTYPE")){
				Toast.makeText(getActivity(), "连接出错，请检查网络！", Toast.LENGTH_SHORT).show();
			}else{
				// A bare "true" reply is not a list, so it triggers a reload of the pending list
				// instead of being parsed.
				if(json.equals("true")){
					DataServiceMethod<Apply> dsm=new DataServiceMethod<Apply>(new Apply());
					dsm.GetData(handler, "GetAllNoExamine/"+student.getStudent_id());	
				}else{
					Gson g=new Gson();
					// Gson returns null for an empty reply, which the check below reports as a
					// connection error.
					listApply=g.fromJson(json, new TypeToken<List<Apply>>(){}.getType());			
					if(listApply==null){
						Toast.makeText(getActivity(), "连接出错，请检查网络！", Toast.LENGTH_SHORT).show();							
					}else{
						setListView();
					}					
				}
			}			
			// This runs on every branch, including the reload branch, so no progress dialog is
			// shown while a reload is pending.
			cpd.dismiss();
		};		
	};
	
	private void setListView(){
		List<Map<String,Object>> list=new ArrayList<Map<String,Object>>();
		// The index is the row's position in listApply, so the review button can fetch the same
		// Apply object; it stays valid only until the next reply replaces listApply.
		int index=0;
		for(Apply apply:listApply){
			Map<String, Object> map=new HashMap<String, Object>();					
			map.put("applytitle",apply.item_name);
			for(PartyBuilding pb:listBuildings){
				// The building is matched by comparing its head with the application's inserting
				// user id as text. When nothing matches, the key is never set and SimpleAdapter
				// shows the address as blank.
				if(pb.getbuild_head().equals(String.valueOf(apply.insert_user_id))){
					map.put("applyaddress",pb.getbuild_name());
					break;
				}
			}
			map.put("committime", DateTools.getDateFromJson(apply.apply_time));
			map.put("applytime", apply.use_time);
			map.put("applycontent",apply.apply_des);
			// The delete button's data is the application id, and the review button's data is the
			// row index; the view binder below reads both.
			map.put("deletebtn", apply.apply_id);
			map.put("applybtn", index);
			list.add(map);
			index++;
		}
		ListView lvListView=(ListView)view.findViewById(R.id.applylistview);
		SimpleAdapter saAdapter=new SimpleAdapter(
				getActivity(), list, 
				R.layout.examine_hold_pass_item,		
				new String[]{"applytitle","applyaddress","committime","applytime","applycontent","deletebtn","applybtn"},
				new int[]{R.id.applytitle,R.id.applyaddress,R.id.committime,R.id.applytime,R.id.applycontent,R.id.deletebtn,R.id.applybtn});
		// Returning true for the two button types stops SimpleAdapter from binding the id or index
		// to them as image or text; returning false lets it fill the text fields as usual.
		saAdapter.setViewBinder(new SimpleAdapter.ViewBinder(){
			@Override
			public boolean setViewValue(View view, Object data,
					String textRepresentation) {
				if(view instanceof ImageButton){	
					ImageButton iButton=(ImageButton)view;
					iButton.setOnClickListener(new ImageButton.OnClickListener(){
						@Override
						public void onClick(View v) {
							AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
							builder.setTitle("提醒消息")
							.setMessage("是否删除该申请服务")
							.setPositiveButton("确定",  new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									DataServiceMethod<Apply> dsm=new DataServiceMethod<Apply>(new Apply());
									// Here data is this row's apply_id, and the delete reply goes
									// to the shared handler.
									dsm.Delete(handler, data.toString());	
									dialog.dismiss();
								}
							})
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							})
							.show();
						}						
					});
					return true;
				}
				if(view instanceof Button){
					Button btnButton=(Button)view;
					btnButton.setOnClickListener(new Button.OnClickListener(){

						@Override
						public void onClick(View v) {
							// Here data is the boxed row index stored under "applybtn", so the
							// cast yields the position in listApply.
							Apply apply=listApply.get((int)data);
							// The reviewer is set on the shared Apply object before the dialog
							// receives it.
							apply.examine_user=student.getStudent_id();
							ExamineDialog dialog=new ExamineDialog(getActivity(), "审核信息", new ExamineDialog.OnCustomDialogListener() {
								
								@Override
								public void back(String name) {
									// Only a "success" result reloads the pending list; any other
									// result leaves the rows unchanged.
									if(name.equals("success")){
										DataServiceMethod<Apply> dsm=new DataServiceMethod<Apply>(new Apply());
										dsm.GetData(handler, "GetAllNoExamine/"+student.getStudent_id());
										Toast.makeText(getActivity(), "审核成功！", Toast.LENGTH_SHORT).show();
									}
								}
							},apply);
							dialog.show();
						}						
					});
					return true;
				}
				return false;
			}
		});
		lvListView.setAdapter(saAdapter);
	}

}
