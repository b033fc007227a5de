/*
 * Feeds a list widget with one row per newapp entry, showing its name and drawable and opening its
 * link when the row is tapped. The constructor stores the context and inflater, and getView needs
 * both to build rows. getCount and getView both read the same list that was passed in.
 */
package com.selnezo.free.btair;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapter_newapp extends BaseAdapter {
	
	Context context;
    private static LayoutInflater inflater=null;
    ArrayList<newapp> alldata = new ArrayList<newapp>();
    /**
     * Keeps a reference to the caller's list rather than a copy, so the adapter reads the caller's
     * current contents.
     */
    public CustomAdapter_newapp(FragmentActivity mainActivity,  ArrayList<newapp> data) {
		alldata =data;
		context = mainActivity;
        inflater = ( LayoutInflater )context.
        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
    public int getCount() {
		// The list size sets the positions, 0 to size-1, that getView is asked for.
		return alldata.size();
		
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
	
	
    public class Holder
    {
        TextView title;
        ImageView pic ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder=new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.cared_grid, null);
          holder.title=(TextView) rowView.findViewById(R.id.line1);
          holder.pic=(ImageView) rowView.findViewById(R.id.icon);
          // Declared final so the click listener below can capture this entry and read its link
          // later.
          final newapp in = alldata.get(position);
        holder.title.setText(in.getName());
            // getPic must return a drawable resource id, because it is resolved through the app
            // resources.
            holder.pic.setImageDrawable(context.getResources().getDrawable(in.getPic()));
 
      rowView.setOnClickListener(new View.OnClickListener() {
 
            @Override
            public void onClick(View arg0) {
            	String link= in.getLink();
    			try{
    				// First tries to start whatever app handles viewing the parsed link directly.
    				context.startActivity(new Intent(
                            Intent.ACTION_VIEW,Uri.parse(link)));
    				}
    			catch(ActivityNotFoundException t){
    				// If no app takes the view intent, it falls back to a chooser with no title
    				// for the same intent.
    				context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,Uri.parse(link)), null));
    				}
	        
            }
        });
        return rowView;
    }
}
