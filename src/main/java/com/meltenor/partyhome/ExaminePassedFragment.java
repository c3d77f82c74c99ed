/*
 * Lists the applications the logged-in student has already reviewed, each with a status text, and
 * lets the student delete them. It follows the same flow as the pending list. onCreateView reads
 * the cached buildings, shows a progress dialog and requests "GetAllExamine/<student id>". The
 * shared handler turns a list reply into rows through setListView. A delete sends its request
 * through that same handler, so the list refreshes when the reply comes back.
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltenor.app.AppContext;
import com.meltenor.customcontrol.CustomProgressDialog;
import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.Apply;
import com.meltenor.entity.PartyBuilding;
import com.meltenor.entity.Student;
import com.meltenor.tools.DateTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExaminePassedFragment extends Fragment {
	View view;
	List<Apply> listApply;
	List<PartyBuilding> listBuildings;
	Student student;
	CustomProgressDialog cpd;
	List<Map<String,Object>> list=null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.examine_passed_fragment, container,false);
		
		// If no building list is cached, the "[]" default leaves every row's address blank.
		String valueString=getActivity().getSharedPreferences("BuildList", getActivity().MODE_PRIVATE).getString("listvalue", "[]");
		Gson g=new Gson();
		listBuildings=g.fromJson(valueString, new TypeToken<List<PartyBuilding>>(){}.getType());
		student=((AppContext)getActivity().getApplication()).getStudent();
		cpd=CustomProgressDialog.show(getActivity(), "加载中...");
		DataServiceMethod<Apply> dsm=new DataServiceMethod<Apply>(new Apply());
		// The handler dismisses the dialog shown above when this reply arrives.
		dsm.GetData(handler, "GetAllExamine/"+student.getStudent_id());
		
		return view;		
	}
	Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// A reply that comes after the fragment has left its screen, whose dialog went with it,
			// is dropped.
			if (getActivity() == null) return;
			String json=(String)msg.obj;
			
			// An "error" string or an HTML page, detected by "DOCTYPE", is treated as a network
			// failure.
			if(json.equals("error")||json.contains("DOCTYPE")){
				Toast.makeText(getActivity(), "连接出错，请检查网络！", Toast.LENGTH_SHORT).show();
			}else{
				// A bare "true" reply is not a list, so it triggers a reload of the reviewed list
				// instead of being parsed.
				if(json.equals("true")){
					DataServiceMethod<Apply> dsm=new DataServiceMethod<Apply>(new Apply());
					dsm.GetData(handler, "GetAllExamine/"+student.getStudent_id());	
				}else{
					Gson g=new Gson();
					// Gson gives null for an empty reply, and that case is reported as a
					// connection error below.
					listApply=g.fromJson(json, new TypeToken<List<Apply>>(){}.getType());			
					if(listApply==null){
						Toast.makeText(getActivity(), "连接出错，请检查网络！", Toast.LENGTH_SHORT).show();							
					}else{
						setListView();
					}					
				}
			}			
			// The dialog is dismissed on every branch, so a reload after a delete runs without it.
			cpd.dismiss();
		};		
	};
	
	private void setListView(){
		// Each map is one row, keyed by the names passed to the adapter's from-array.
		List<Map<String,Object>> list=new ArrayList<Map<String,Object>>();
		for(Apply apply:listApply){
			Map<String, Object> map=new HashMap<String, Object>();					
			map.put("applytitle",apply.item_name);
			for(PartyBuilding pb:listBuildings){
				// Matches the building whose head inserted the item; if no building matches, the
				// address stays blank.
				if(pb.getbuild_head().equals(String.valueOf(apply.insert_user_id))){
					map.put("applyaddress",pb.getbuild_name());
					break;
				}
			}
			map.put("committime", DateTools.getDateFromJson(apply.apply_time));
			map.put("applytime", apply.use_time);
			// Status 1 shows as applying, 2 as passed and 3 as rejected. Any other value leaves
			// the key unset, so the status text stays blank.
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
			map.put("applycontent",apply.apply_des);
			// The application id rides on the delete button and is sent as the delete argument
			// when the student confirms.
			map.put("deletebtn", apply.apply_id);
			list.add(map);
		}
		ListView lvListView=(ListView)view.findViewById(R.id.ehplistview);
		SimpleAdapter saAdapter=new SimpleAdapter(
				getActivity(), list, 
				R.layout.examine_passed_item,		
				new String[]{"applytitle","applyaddress","committime","applytime","applystatus","applycontent","deletebtn"},
				new int[]{R.id.applytitle,R.id.applyaddress,R.id.committime,R.id.applytime,R.id.applystatus,R.id.applycontent,R.id.deletebtn});
		// The binder claims only the ImageButton by returning true, so SimpleAdapter does not
		// treat the id as an image. Every other view returns false and is filled by the adapter's
		// default text binding.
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
									// Here data is the row's apply_id, and the reply comes back to
									// the shared handler.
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
				return false;
			}
		});
		lvListView.setAdapter(saAdapter);
	}
}
