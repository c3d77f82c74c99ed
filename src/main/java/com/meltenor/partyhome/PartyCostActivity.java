/*
 * Shows a student's cost records for the year chosen in a spinner as twelve month cells plus a
 * yearly total. Choosing a year clears the cells and requests "GetAllByYear/<year>/<student id>"
 * through dsm, and the reply reaches handler as JSON text in msg.obj. handler parses it into
 * PartyCost records and paints every month of the selected year that each record covers. It writes
 * the record's amount, split evenly over its months, into those cells and sums the amounts into
 * allcost. A "success" result from PartyCostDialog requests the selected year again.
 */
package com.meltenor.partyhome;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltenor.app.AppContext;
import com.meltenor.customcontrol.PartyCostDialog;
import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.PartyCost;
import com.meltenor.entity.Student;
import com.meltenor.tools.DateTools;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PartyCostActivity extends BaseActivity {
    TextView allcost;
    Spinner spinner;
    /**
     * Replaced by each reply; Gson yields null for an empty reply body, which the handler reports
     * as a connection error.
     */
    List<PartyCost> pcCosts;
    Student student;
    /**
     * Both arrays are indexed by zero-based month (0 = January), and index i refers to the same
     * month in each. getMonth results are used directly as indexes, so the order must stay January
     * to December.
     */
    int[] costViewIds = {R.id.cost1,R.id.cost2,R.id.cost3,R.id.cost4,R.id.cost5,R.id.cost6,R.id.cost7,R.id.cost8,R.id.cost9,R.id.cost10,R.id.cost11,R.id.cost12};
    int[] monthViewIds = {R.id.yue1,R.id.yue2,R.id.yue3,R.id.yue4,R.id.yue5,R.id.yue6,R.id.yue7,R.id.yue8,R.id.yue9,R.id.yue10,R.id.yue11,R.id.yue12};
    /**
     * Both load paths use this one instance, and every request answers to handler.
     */
    DataServiceMethod<PartyCost> dsm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.party_cost_activity);
        allcost = (TextView) findViewById(R.id.allcost);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        TitleBackFragment tf = new TitleBackFragment();
        tf.SetTitle("党费");
        trans.add(R.id.title_frame, tf);
        trans.commit();
        // Read once here; its id ends every request path, so it must be set in the application
        // before this screen opens.
        student = ((AppContext)getApplication()).getStudent();
        dsm = new DataServiceMethod<>(new PartyCost());
        spinner = (Spinner) findViewById(R.id.yeartext);
        String[] mItems = getResources().getStringArray(R.array.spingarr);
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.simple_gallery_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spinner.setAdapter(adapter);
        // No request is sent here: the first load comes when the spinner reports this selection to
        // the listener attached below.
        spinner.setSelection(2);

        Button addbtn = (Button) findViewById(R.id.addpartycost);
        addbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PartyCostDialog dialog = new PartyCostDialog(PartyCostActivity.this,"",
                        new PartyCostDialog.OnCustomDialogListener() {
                            @Override
                            public void back(String name) {
                            // Only the exact text "success" reloads the selected year; any other
                            // result leaves the cells untouched.
                            if(name.equals("success"))
                            {
                                dsm.GetData(handler,"GetAllByYear/"+ spinner.getSelectedItem().toString()+"/"+student.getStudent_id());
                            }
                            }
                        });
                dialog.getWindow().setBackgroundDrawableResource(R.color.trans);
                dialog.show();
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Clearing first matters because the handler only paints months that records
                // cover; without it, months from the previously chosen year would stay marked.
                setClear();
                dsm.GetData(handler,"GetAllByYear/"+ spinner.getSelectedItem().toString()+"/"+student.getStudent_id());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    public void setClear()
    {
        // Restores all twelve cells to the unpaid border, colour and placeholder amount, pairing
        // month and cost views by index.
        for(int i=0;i<12;i++)
        {
            TextView yueView = (TextView) findViewById(monthViewIds[i]);
            yueView.setBackgroundResource(R.drawable.party_cost_border);
            ColorStateList csl = getResources().getColorStateList(R.color.listtitletext);
            yueView.setTextColor(csl);
            ((TextView)findViewById(costViewIds[i])).setText("0:00元");
        }
    }

    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String json = (String) msg.obj;
            // Text of "error" or any HTML page, detected by "DOCTYPE", counts as a connection
            // failure and leaves the cells as they are.
            if (json.equals("error")||json.contains("DOCTYPE")) {
                Toast.makeText(PartyCostActivity.this,"连接出错，请检查网络！", Toast.LENGTH_SHORT).show();
            }
            else {

                Gson g = new Gson();
                pcCosts = g.fromJson(json, new TypeToken<List<PartyCost>>() {}.getType());
                if(pcCosts!=null) {
                    // Pattern "###.00" prints two decimals: 100 split over 3 months shows 33.33.
                    DecimalFormat df = new DecimalFormat("###.00");
                    float allcostnum = 0;
                    for (PartyCost partyCost : pcCosts) {
                        // The total adds each record's full amount even when only some of its
                        // months fall in the selected year; cost_money must be numeric text or
                        // parseFloat throws NumberFormatException.
                        allcostnum += Float.parseFloat(partyCost.cost_money);
                        // getYear and getMonth expect these strings in "yyyy-MM-dd HH:mm:ss" form.
                        String starttimeString = DateTools.getDateFromJson(partyCost.getCost_time_start());
                        String endtimeString = DateTools.getDateFromJson(partyCost.getCost_time_end());
                        int syear = getYear(starttimeString);
                        int eyear = getYear(endtimeString);
                        // Inclusive month range: start 2 (March) to end 4 (May) gives a count of
                        // 3; November to the next February gives 4.
                        int start = getMonth(starttimeString);
                        int end = getMonth(endtimeString);
                        int count = end - start + 1 + (eyear - syear) * 12;
                        // A record that crosses into another year marks only the selected year's
                        // months: from January in its end year, up to December in its start year.
                        if(syear!=eyear && !String.valueOf(syear).equals(spinner.getSelectedItem().toString()))
                        {
                            if(String.valueOf(eyear).equals(spinner.getSelectedItem().toString())) start = 0;
                        }
                        else if(syear!=eyear) end = 11;
                        // Each painted month shows a share of the whole span: 120 from November
                        // 2015 to February 2016, viewed as 2016, gives count 4, start 0 and end 1,
                        // so January and February each show 30.00.
                        for (int i = start; i <=end; i++) {
                            TextView yueView = (TextView) findViewById(monthViewIds[i]);
                            yueView.setBackgroundResource(R.drawable.party_cost_taked_border);
                            Resources resources = PartyCostActivity.this.getResources();
                            ColorStateList csl = resources.getColorStateList(R.color.app_maincolor);
                            yueView.setTextColor(csl);
                            TextView costView = (TextView) findViewById(costViewIds[i]);
                            // A one-month record shows cost_money exactly as received, without the
                            // two-decimal format.
                            if (count == 1)
                                costView.setText(partyCost.cost_money + "元");
                            else {
                                double cost_money = Float.parseFloat(partyCost.cost_money);
                                costView.setText(df.format(cost_money / count) + "元");
                            }
                        }
                    }
                    allcost.setText(df.format(allcostnum) + "元");
                }
                else
                {
                    Toast.makeText(PartyCostActivity.this,"连接出错，请检查网络！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Returns the zero-based month, 0 for January, used directly as an index into the id arrays;
     * text that fails to parse leaves date null, so the return throws NullPointerException after
     * the stack trace is printed.
     */
    public int getMonth(String dateText){

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date=null;
        try {
            date=df.parse(dateText);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return date.getMonth();
    }
    /**
     * Parses like getMonth and behaves the same way on text that does not match the pattern.
     */
    public int getYear(String dateText){

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date=null;
        try {
            date=df.parse(dateText);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        // Date.getYear counts from 1900, so 116 becomes 2016; the result is compared as text with
        // the spinner's year.
        return date.getYear() + 1900;
    }
}
