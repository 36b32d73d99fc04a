/*
 * Runs the main menu. Its buttons open popups for game length, attribute options and an about text
 * fetched from a URL, and also open the leaderboards screen and a store link. It creates the
 * app-wide AdManager and ScoreManager once, reloads UserSettings on each creation and shows the
 * shared ad holder while resumed. An AdvanceTimerMenu thread posts "update" messages so handler
 * redraws the last score, percentage and ranks from MyApplication. The rate popup's buttons set
 * the fields that decide when it is shown again.
 */
package com.dalrovel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import java.text.NumberFormat;
import java.util.ArrayList;

public class Menu extends Activity implements android.view.View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	
	private Button startButton;
	private Button viewScoresButton;
	private Button optionsButton;
	
	private Button aboutButton;
	private Button moreAppsButton;
	
	
	PopupWindow gameLenMenu;
	
	PopupWindow rateMenu;

	Button b10, b20, b40, b60, b80, b100;

	Button bRateNow, bRateLater, bRateNever;
	
	PopupWindow optionsMenu;
	TextView scoreView1, scoreView2, scoreView3, scoreView4;
	
	/**
	 * Rebuilt each time the options popup opens; onCheckedChanged counts checks across it, so it
	 * holds only the boxes of the open popup.
	 */
	ArrayList<CheckBox> optionsCbs;

	AdvanceTimerMenu timer;
	Thread timerThread;
    
    /**
     * Runs on the UI thread about every 300 ms. All four lines are cleared and refilled each time.
     * -1 for score and percentage and 0 for the ranks mean no result, so those lines stay blank.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {

        	if (((String)msg.obj).equalsIgnoreCase("update")) {
        		
        		
        		scoreView1.setText("");
        		scoreView2.setText("");
        		scoreView3.setText("");
        		scoreView4.setText("");
        		
        		if (getApp().score != -1) {
        			// At most one fraction digit, in the device locale: 83.456 shows as 83.5.
        			NumberFormat nf= NumberFormat.getInstance();
        			nf.setMaximumFractionDigits(1);
        			scoreView1.setText("Score : " + nf.format(getApp().score));
        		} 

        		if (getApp().percentCorr != -1) {
        			NumberFormat nf= NumberFormat.getInstance();
        			nf.setMaximumFractionDigits(1);
        			scoreView2.setText("Percentage Correct : " + nf.format(getApp().percentCorr));
        		}

        		if (getApp().rankGame != 0) {
            		scoreView3.setText("Rank of this game : " + getApp().rankGame);
        		}

        		if (getApp().rankAll != 0) {
            		scoreView4.setText("Rank of best game : " + getApp().rankAll);
        		}

        	}
        }
	};
	
    /**
     * Screen size in pixels, read once in onCreate and used to size each popup.
     */
    int height, width;
    
    /**
     * The slot in this layout that receives AdManager's shared holder.
     */
    LinearLayout adHolder;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);
        adHolder = (LinearLayout) findViewById(R.id.adHolder);

        // The AdManager lives in MyApplication, so it is built and its run thread started only on
        // the first creation; later menus reuse it and its timer.
        if (getApp().adMan == null) {
        	getApp().adMan = new AdManager(this);
        	Thread adManThread = new Thread(getApp().adMan);
            adManThread.start();
        }
                
        // Rebuilt on every creation through IOHandler, unlike the AdManager and ScoreManager kept
        // across menus.
        getApp().usett = new UserSettings(new IOHandler(this));
        
        if (getApp().scoreMan == null) {
            getApp().scoreMan = new ScoreManager(this);
        }
        
        Display display = getWindowManager().getDefaultDisplay();
        height = display.getHeight();
        width = display.getWidth();
                        
    	startButton = (Button)this.findViewById(R.id.startButton);  // Get the button from the layout resource file
		startButton.setOnClickListener(this);
		
	    viewScoresButton = (Button)this.findViewById(R.id.showScoresButton);  // Get the button from the layout resource file
	    viewScoresButton.setOnClickListener(this);
	    
	    optionsButton = (Button)this.findViewById(R.id.optionsButton);  // Get the button from the layout resource file
	    optionsButton.setOnClickListener(this);

	    aboutButton = (Button)this.findViewById(R.id.smallButton1);
	    aboutButton.setOnClickListener(this);

	    moreAppsButton = (Button)this.findViewById(R.id.smallButton2);
	    moreAppsButton.setOnClickListener(this);
	    
	    
	    scoreView1 = (TextView)this.findViewById(R.id.textViewScore1);
	    scoreView2 = (TextView)this.findViewById(R.id.textViewScore2);
	    scoreView3 = (TextView)this.findViewById(R.id.textViewScore3);
	    scoreView4 = (TextView)this.findViewById(R.id.textViewScore4);
	    
	    
	    
		// Starts the ticks that keep the score lines current.
		timer = new AdvanceTimerMenu(handler);
		timerThread = new Thread(timer);
		timerThread.start();
	    
		LinearLayout ll = (LinearLayout)findViewById(R.id.menuparent);
		
		ll.setBackgroundResource(R.drawable.slate);
	    	
    }
    
    @Override
	protected void onResume() {
    	super.onResume();

    	// setNewParent rebuilds the shared holder for this activity before it is added here, and
    	// unPause restarts the rotation stopped in onPause. onPause removes the holder again, so
    	// it has no parent when the next activity adds it.
    	getApp().adMan.setNewParent(this);
    	getApp().adMan.unPause();
    	
    	
        adHolder.addView(getApp().adMan.adHolder);

        // Asks for a rating once a game is finished, unless told never to, at most once a day. It
        // is posted, so the popup is shown once the menu's window is up.
        UserSettings usett = getApp().usett;
        // lastTimeBugged works as a not-before mark: Rate later sets it to now, so the ask returns
        // after a day. 24*3600*1000 is 86,400,000 ms, within int range.
        if (usett.gamesPlayed > 0 && !usett.leaveAlone && System.currentTimeMillis() - usett.lastTimeBugged > 24*3600*1000) {
        	findViewById(R.id.menuparent).post(new Runnable() {
        		public void run() {
        			showRateMenu();
        		}
        	});
        }
	}

	void showRateMenu() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.popup_rate, null);

		// Focusable, so it takes touches and Back; on a 480x800 screen it is 364 by 363 pixels.
		rateMenu = new PopupWindow(layout, (int)(width*0.76), (int)(height / 2.2), true);

		bRateNow = (Button)layout.findViewById(R.id.buttonRateNow);
		bRateNow.setOnClickListener(this);
		bRateLater = (Button)layout.findViewById(R.id.buttonRateLater);
		bRateLater.setOnClickListener(this);
		bRateNever = (Button)layout.findViewById(R.id.buttonRateNever);
		bRateNever.setOnClickListener(this);

		// An empty BitmapDrawable background lets the popup close on an outside touch or Back.
		rateMenu.setBackgroundDrawable(new BitmapDrawable());
		rateMenu.showAtLocation((View) findViewById(R.id.menuparent), Gravity.CENTER, 0, 0);
	}
    
	@Override
	protected void onPause() {
    	// Settings are written out here and again in onStop. The holder is detached before ads
    	// pause.
    	getApp().usett.writeOut();

    	adHolder.removeAllViews();
    	getApp().adMan.pause();
    	
		super.onPause();
	}

	@Override
	protected void onStart() {
		// The Flurry session begins with the activity's start and ends in onStop.
		FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_id));
		super.onStart();
	}
	
	@Override
	protected void onStop() {
	    FlurryAgent.onEndSession(this);
    	getApp().usett.writeOut();

		super.onStop();
	}
	
	@Override
	public void onClick(View v) {
		if (v == startButton) {
			
	         // We need to get the instance of the LayoutInflater, use the context of this activity
	         LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	         // Inflate the view from a predefined XML layout
	         View layout = inflater.inflate(R.layout.popup_select_game,
	                 null);

	         // On a 480x800 screen this is 364 by 615 pixels.
	         gameLenMenu = new PopupWindow(
	                 layout, 
	                 (int)(width*0.76), 
	                 (int)(height / 1.3), 
	                 true);
	         
	         
	         // The six length buttons are kept in fields so later clicks can be matched by
	         // identity; they are replaced each time the popup opens.
	         b10 = (Button)gameLenMenu.getContentView().findViewById(R.id.button10);
	         b10.setOnClickListener(this);
	         b20 = (Button)gameLenMenu.getContentView().findViewById(R.id.button20);
	         b20.setOnClickListener(this);
	         b40 = (Button)gameLenMenu.getContentView().findViewById(R.id.button40);
	         b40.setOnClickListener(this);
	         b60 = (Button)gameLenMenu.getContentView().findViewById(R.id.button60);
	         b60.setOnClickListener(this);
	         b80 = (Button)gameLenMenu.getContentView().findViewById(R.id.button80);
	         b80.setOnClickListener(this);
	         b100 = (Button)gameLenMenu.getContentView().findViewById(R.id.button100);
	         b100.setOnClickListener(this);

	         gameLenMenu.setBackgroundDrawable(new BitmapDrawable());
	         gameLenMenu.showAtLocation((View) findViewById(R.id.menuparent), Gravity.CENTER, 0, 0);
	         
			
		} else if (v == viewScoresButton) {
			startActivity(new Intent(this, LeaderboardsScreenActivity.class));
 			
		} else if (v == optionsButton) {
			
			optionsCbs = new ArrayList<CheckBox>();
			
	         // We need to get the instance of the LayoutInflater, use the context of this activity
	         LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	         // Inflate the view from a predefined XML layout
	         View layout = inflater.inflate(R.layout.popup_select_options,
	                 null);

	         optionsMenu = new PopupWindow(
	                 layout, 
	                 (int)(width*0.76), 
	                 (int)(height / 1.3), 
	                 true);
	         
	         LinearLayout ll = (LinearLayout) optionsMenu.getContentView().findViewById(R.id.linearLayoutOptions);
	         Log.v("wtf", "ll " + ll);
	         
	         
	         
	         ArrayList<Attribute> attsal = Ut.popAtts();
	         
	         // Starts at index 1, so the first attribute from Ut.popAtts gets no check box.
	         for (int i = 1; i < attsal.size(); i++) {
	         	String attStr = attsal.get(i).name;
	           	  
				TableRow.LayoutParams trParams = new TableRow.LayoutParams(
		  		          ViewGroup.LayoutParams.WRAP_CONTENT,
		  		          ViewGroup.LayoutParams.WRAP_CONTENT);
		    	trParams.setMargins(16, 0, 0, 0);

	  		  	LinearLayout.LayoutParams linParams1 = new LinearLayout.LayoutParams(
			  		 ViewGroup.LayoutParams.MATCH_PARENT,
			  		 ViewGroup.LayoutParams.WRAP_CONTENT);
	  		  	linParams1.width = (int)(width*0.66);

		  		  	ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// Each row is preceded by a 2-pixel gray line as a separator.
				viewParams.height = 2;
		        View lineView = new View(this);
		        lineView.setLayoutParams(viewParams);
		        lineView.setBackgroundColor(Color.parseColor("#FF909090"));
		        
		        ll.addView(lineView);
		        TableRow tr = new TableRow(this);
		        
	
		        CheckBox cb = new CheckBox(this);
		    	cb.setOnCheckedChangeListener(this);
		        // Boxes show Ut.varToUser's form of the name while selectedAtts holds the internal
		        // one. onCheckedChanged turns the label back with Ut.userToVar, so the two must
		        // invert each other.
		        cb.setText(Ut.varToUser(attStr));

		        // The listener is already attached, so this fires onCheckedChanged. cb is not yet
		        // in optionsCbs, so that call changes nothing.
		        if (getApp().usett.selectedAtts.contains(attStr)) {
		        	cb.setChecked(true);
		        }
		        optionsCbs.add(cb);

		        cb.setTextSize(22);
		        
		    	cb.setLayoutParams(trParams);
		    	tr.addView(cb, trParams);
		    	// Appended after any rows the layout file already holds.
		    	ll.addView(tr, ll.getChildCount());
		         
	         }
	         

	         optionsMenu.setBackgroundDrawable(new BitmapDrawable());
	         optionsMenu.showAtLocation((View) findViewById(R.id.menuparent), Gravity.CENTER, 0, 0);
			
		} else if (v == aboutButton) {
	         LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	         View layout = inflater.inflate(R.layout.popup_scroll,
	                 null);

	         // Shown if Ut.getRemoteText throws; the call runs on the UI thread, so the click
	         // waits for it.
	         String aboutStr = "Server not found. Do you have internet access?";
	         try {
				aboutStr = Ut.getRemoteText(getResources().getString(R.string.url_about));
	         } catch (Exception e) {}

	         PopupWindow pw = new PopupWindow(
	                 layout, 
	                 (int)(width*0.98), 
	                 (int)(height / 1.4), 
	                 true);

	         pw.setBackgroundDrawable(new BitmapDrawable());
	         
	         TextView tv = (TextView) pw.getContentView().findViewById(R.id.popupTextView);
	         tv.setText(aboutStr);
	         
	         pw.showAtLocation((View) findViewById(R.id.menuparent), Gravity.CENTER, 0, 0);
		} else if (v == moreAppsButton) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(getResources().getString(R.string.url_more_apps)));
			startActivity(intent);
		} 

		else if (v == b10 || v == b20 || v == b40 || v == b60 || v == b80 || v == b100) {
			Intent intent = new Intent();
			intent.setClass(this, QuestionView.class);
			
			if (v == b10) {
				getApp().gm = new GameManager(10, this);
			} else if (v == b20) {
				getApp().gm = new GameManager(20, this);
			} else if (v == b40) {
				getApp().gm = new GameManager(40, this);
			} else if (v == b60) {
				getApp().gm = new GameManager(60, this);
			} else if (v == b80) {
				getApp().gm = new GameManager(80, this);
			} else if (v == b100) {
				getApp().gm = new GameManager(100, this);
			}
			
			startActivity(intent);
			gameLenMenu.dismiss();

		}
		
		else if (v == bRateNow) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(getResources().getString(R.string.url_rate)));
			startActivity(intent);
			// Two days ahead of now, so with onResume's one-day gap the next ask comes after three
			// days.
			getApp().usett.lastTimeBugged = System.currentTimeMillis() + 2 * 24*3600 * 1000;
			rateMenu.dismiss();
		}
		else if (v == bRateLater) {
			getApp().usett.lastTimeBugged = System.currentTimeMillis();
			rateMenu.dismiss();
		}
		else if (v == bRateNever) {
			// leaveAlone turns the ask off for good, as checked in onResume.
			getApp().usett.leaveAlone = true;
			rateMenu.dismiss();
		}

	}

	
	
	private MyApplication getApp() {
		return (MyApplication)getApplication();
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// numChecked counts boxes after this change, so 0 means the user just cleared the last
		// one. Re-checking it fires this listener again; there the count is 1 and the name is
		// still in selectedAtts, so nothing is added, and the outer call skips removal.
		int numChecked = 0;
		for(CheckBox cb : optionsCbs) {
			if (cb.isChecked()) {
				numChecked++;
			}
		}
		
		
		for(CheckBox cb : optionsCbs) {
			if (buttonView == cb) {
				
				// at least one attribute has to stay selected
				if (numChecked == 0) {
					Toast.makeText(this, "Error. You must select at least 1.", Toast.LENGTH_LONG).show();
					cb.setChecked(true);
					continue;
				}
				
				
				String varStr = Ut.userToVar(cb.getText().toString());
				// The contains check keeps selectedAtts free of duplicates.
				if (cb.isChecked() && !getApp().usett.selectedAtts.contains(varStr)) {
					getApp().usett.selectedAtts.add(varStr);
				}
				if (!cb.isChecked()) {
					getApp().usett.selectedAtts.remove(varStr);
				}
				
			}	
		}

		
	}
	
    
    
}
