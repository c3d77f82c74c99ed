/*
 * Lists the one building that matches the logged-in student's build id, in a SimpleAdapter row
 * with logo, name, phone and description. Tapping that row stores the building in AppContext and
 * opens MainActivity.
 */
package com.meltenor.partyhome;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.meltenor.app.AppConfig;
import com.meltenor.app.AppContext;
import com.meltenor.customcontrol.CustomProgressDialog;
import com.meltenor.entity.PartyBuilding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

public class ShineSiteMySiteFragment extends Fragment{
	
	CustomProgressDialog cpd;
	List<PartyBuilding> listBuildings;
	ListView lvListView;
	FinalBitmap finalBitMap;

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.shine_site_building_party_fragment, container, false);

		// FinalBitmap loads the logos and shows loadingpic while each one downloads.
		finalBitMap = FinalBitmap.create(getActivity());
		finalBitMap.configLoadingImage(R.drawable.loadingpic);
    	lvListView = (ListView) view.findViewById(R.id.imagelistview);
    	// The building is looked up by the student's build id. Without a cached building list
    	// there is none, and the list stays empty.
    	PartyBuilding pBuilding = 
		AppConfig.getSelectPb(((AppContext)getActivity().getApplication()).getStudent().getStudent_build_id(),getActivity());
		if (pBuilding == null) return view;
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
    	Map<String,Object> map = new HashMap<String,Object>();
    	map.put("sitepic", pBuilding.getBuild_logo());
    	map.put("sitename", pBuilding.getbuild_name());
    	map.put("sitephone", pBuilding.getPhone());
    	// The Spanned from Html.fromHtml reaches the TextView through SimpleAdapter's default
    	// binding, which uses its toString(). As a result, only the text without tags is shown.
    	map.put("sitedes", Html.fromHtml(pBuilding.getbuild_description()));
		list.add(map);
    	
    	SimpleAdapter simpadapter = new SimpleAdapter(getActivity(), list, 
    			R.layout.shine_site_building_party_item, 
    			new String[]{"sitepic","sitename","sitephone","sitedes"}, 
    			new int[]{R.id.sitepic,R.id.sitename,R.id.sitephone,R.id.sitedes});
    	simpadapter.setViewBinder(new SimpleAdapter.ViewBinder() {
			
			@Override
			public boolean setViewValue(View v, Object data, String textRepresentation) {
				// Only ImageViews are bound here. A null or empty logo shows the tt drawable, and
				// any other value is loaded from AppConfig.IMAGE_URL plus the logo path. Returning
				// false for all other views lets SimpleAdapter set the name, phone and description
				// text itself.
				if (v instanceof ImageView) {
					ImageView tv = (ImageView) v;
					if (data==null||data.equals("")) {
						tv.setImageResource(R.drawable.tt);
					} else {
						finalBitMap.display(tv,AppConfig.IMAGE_URL+data.toString());
					}
					
					return true;
				} else {
					return false;
				}
			}
		});
    	lvListView.setAdapter(simpadapter);
    	// The row position is not consulted, because the list holds only the one building built
    	// above.
    	lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				((AppContext)getActivity().getApplication()).setPartyBuilding(pBuilding);
				Intent intent = new Intent(getActivity(),MainActivity.class);
				startActivity(intent);
			}
		});
		
		
		return view;
	}
}
