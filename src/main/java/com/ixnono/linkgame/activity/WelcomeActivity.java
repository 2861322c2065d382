/*
 * Start screen: launches MainActivity with the current sound setting, toggles a popup that shows
 * the stored score, and loops an animation on that popup's button. The Menu key opens a settings
 * drawer and Back opens an exit dialog. Sound state is a static field, so it survives this
 * activity being recreated within the same process and is applied to the button image in onCreate.
 */
package com.ixnono.linkgame.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.ixnono.linkgame.R;
import com.ixnono.linkgame.gameService.ScoreService;

public class WelcomeActivity extends Activity {
	private Button startbutton;
	private SlidingDrawer setSlidingDrawer;
	/**
	 * Static, unlike the other state, so a toggle outlasts this instance; onCreate applies it to
	 * the button image.
	 */
	private static boolean soundbuttonstate=true;
	/**
	 * True means the next tap shows the popup, false means it hides it.
	 */
	private boolean achieveState = true;
	private ImageButton achieveButton;
	private Animation achieveanimation;
	private PopupWindow achieveWindow;
	private View achieveView;
	private ScoreService scoreService;
	private TextView scoreTextView;
	private ImageButton soundButton;
	private ImageButton vibratorButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		startbutton=(Button) findViewById(R.id.start_button0);
		startbutton.setOnClickListener(new buttonListener());
		setSlidingDrawer=(SlidingDrawer) findViewById(R.id.set_slidingDrawer);
		achieveButton=(ImageButton)findViewById(R.id.achieve_button);
	    achieveanimation = AnimationUtils.loadAnimation(this, R.anim.achieve_anim);
		achieveanimation.setAnimationListener(new WelcomeAnimationListener());
		achieveButton.startAnimation(achieveanimation);
		achieveButton.setOnClickListener(new buttonListener());
		achieveView = getLayoutInflater().inflate(R.layout.achieve_window, null);
		// The popup size is fixed at 210 by 200 pixels.
		achieveWindow=new PopupWindow(achieveView,210,200);
		scoreService=new ScoreService(this);
		scoreTextView=(TextView)achieveView.findViewById(R.id.achieve_view);
		soundButton = (ImageButton)findViewById(R.id.soundbutton);
		if(!soundbuttonstate){
			soundButton.setImageResource(R.drawable.nosoundbutton);
		}
		vibratorButton=(ImageButton)findViewById(R.id.virbrtorbutton);
	    soundButton.setOnClickListener(new buttonListener());
	    vibratorButton.setOnClickListener(new buttonListener());
	    
		
	}
	
	public boolean onKeyUp(int keyCode,KeyEvent event){
		switch (keyCode) {
		// Menu opens or closes the settings drawer; Back asks before leaving.
		case KeyEvent.KEYCODE_MENU:
		setSlidingDrawer.toggle();
		break;
		case KeyEvent.KEYCODE_BACK:
		outDialog();
		break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void outDialog(){
		final AlertDialog dialog=new AlertDialog.Builder(this).create();
		// show() comes first so the custom layout replaces the one AlertDialog sets up when it is
		// shown.
		dialog.show();
		Window outWindow=dialog.getWindow();
		outWindow.setContentView(R.layout.out_window);
		Button acceptButton=(Button)outWindow.findViewById(R.id.acceptbutton0);
		acceptButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v){
				// Accept closes the dialog and this screen.
				dialog.dismiss();
				finish();
			}
		});
		Button cancelButton=(Button)outWindow.findViewById(R.id.cancelbutton0);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.cancel();	
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// Dismissing here keeps a still-showing popup from outliving the activity's window.
		achieveWindow.dismiss();
		super.onDestroy();
	}
	
	public class buttonListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.start_button0:
				Intent intent=new Intent(WelcomeActivity.this,MainActivity.class);
				// Sent as "soundstate", the key MainActivity reads it from.
				intent.putExtra("soundstate", soundbuttonstate);
				startActivity(intent);
				break;
			case R.id.achieve_button:
				if(achieveState){
					// The score is read again on every opening, so it reflects results saved since
					// the last view.
					scoreTextView.setText(""+scoreService.getScore());
					achieveWindow.showAsDropDown(findViewById(R.id.achieve_button), -40, 0);
				}else{
					achieveWindow.dismiss();
				}
				// Flipped after either branch, so taps alternate between showing and hiding.
				achieveState = !achieveState;
				 break;
			case R.id.soundbutton:
				soundbuttonstate=!soundbuttonstate;
				Log.v("button", String.valueOf(soundbuttonstate));
				if(soundbuttonstate){
					soundButton.setImageResource(R.drawable.soundbutton);
				}else
				soundButton.setImageResource(R.drawable.nosoundbutton);
				break;
			}
		}
		
	}
	
	public class WelcomeAnimationListener implements Animation.AnimationListener{

		@Override
		public void onAnimationEnd(Animation animation) {
			// Restarting the animation when it ends makes it loop for as long as the screen is
			// shown.
			achieveButton.startAnimation(achieveanimation);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}

		@Override
		public void onAnimationStart(Animation animation) {
		
		}
		
	}
	
	
	

}
