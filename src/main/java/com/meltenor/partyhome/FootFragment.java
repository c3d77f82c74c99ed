/*
 * Draws a bottom tab bar from a caller-supplied list of FootItemEntity, one grid column per item.
 * Choosing a tab highlights it and swaps that item's fragment into the item's container. The
 * caller must assign list, and may set showindex, before the view is created. onCreateView opens
 * the tab at showindex, and later clicks update the adapter's highlighted position and
 * currentItem.
 */
package com.meltenor.partyhome;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meltenor.app.AppContext;
import com.meltenor.entity.FootItemEntity;

import java.util.ArrayList;
import java.util.List;

public class FootFragment extends Fragment {

	/**
	 * This list must be set before onCreateView; an empty list makes list.get(showindex) throw.
	 */
	public List<FootItemEntity> list;
	GridView gv;
	GridViewAdapter ga;
	FootItemEntity currentItem;
	FragmentManager fms;
	/**
	 * This is the tab opened first, and it must be a valid index into list.
	 */
	public  int showindex=0;
	FragmentTransaction tran;
	
	public List<View> listview=new ArrayList<View>();
	public FootItemEntity getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(FootItemEntity currentItem) {
		this.currentItem = currentItem;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.foot_fragment, container,false);
		gv=(GridView)view.findViewById(R.id.foot_gv);
		int size=list.size();
		DisplayMetrics dm=new  DisplayMetrics();      
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		float screenWidth  = dm.widthPixels; 
		int columnWidth=(int)(screenWidth/size);

		gv.setHorizontalSpacing(1);
		gv.setVerticalSpacing(0);
		// The columns share the full width.
		gv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		// There is one column per item, so all tabs fit in a single row.
		gv.setNumColumns(size);
		ga=new GridViewAdapter();
		ga.setSelection(0);
		gv.setAdapter(ga);
		
		fms=getFragmentManager();
		FootItemEntity fe=list.get(showindex);
		tran = fms.beginTransaction();
		// Each item's t must be a Fragment. The same instance is put back every time its tab is
		// chosen.
		tran.replace(fe.container, (Fragment) fe.t);
		tran.commit();
		
		// The highlight follows showindex, overriding the setSelection(0) made above.
		ga.setSelection(showindex);
		ga.notifyDataSetChanged();
		setCurrentItem(fe);
		gv.setOnItemClickListener(new GridView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {		
				FootItemEntity fe=list.get(position);	
				// The "我的楼宇" tab needs a logged-in user; without one it opens LoginActivity and
				// keeps the current tab highlighted and current.
				if(fe.GetText().equals("我的楼宇")){
					if(!((AppContext)getActivity().getApplication()).isLogin()){
						Toast.makeText(getActivity(), "还未登陆!", Toast.LENGTH_SHORT).show();
						Intent intent=new Intent(getActivity(),LoginActivity.class);
						startActivity(intent);
						return;
					}else{
						tran = fms.beginTransaction();
						tran.replace(fe.container, (Fragment) fe.t).commit();
						tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
						ga.setSelection(position);
						ga.notifyDataSetChanged();
					}
				}else{
					tran = fms.beginTransaction();
					tran.replace(fe.container, (Fragment) fe.t).commit();
					tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
					ga.setSelection(position);
					ga.notifyDataSetChanged();
				}
				// This is reached only when the tab actually switched, since the login branch
				// returns before it.
				setCurrentItem(fe);
			}
			
		});
		return view;
	}

	public class GridViewAdapter extends BaseAdapter {
		/**
		 * The value -1 means no tab is highlighted until setSelection is called.
		 */
		private int clickTemp = -1;		
		@Override
		public int getCount() {
			return list.size();
		}
		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void setSelection(int position) {
			clickTemp = position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.foot_fragment_item, null);
			TextView tv=(TextView)view.findViewById(R.id.item_text);
			ImageView iv=(ImageView)view.findViewById(R.id.item_img);
			FootItemEntity fie=list.get(position);
			tv.setText(fie.GetText());
			// Only the row at the selected position gets the select image, white text and select
			// background; every other row uses the normal image, black text and normal background.
			if(clickTemp == position){
				iv.setImageResource(fie.GetImgSelect());
				tv.setTextColor(Color.parseColor("#FFFFFF"));
				view.setBackgroundResource(R.color.footmenuselect);			
			}else{
				iv.setImageResource(fie.GetImg());
				tv.setTextColor(Color.parseColor("#000000"));
				view.setBackgroundResource(R.color.footmenu);
			}
			return view;
		}
	}
}
