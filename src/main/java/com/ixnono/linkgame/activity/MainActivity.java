/*
 * Runs one timed round: a Timer posts a START message to the main-thread Handler every 500 ms, and
 * each message refreshes the score and countdown, advances the progress bar and counts timestate
 * down by one. A STOP message from the pause button or Back key cancels the timer and music and
 * opens PauseActivity. A cleared board, or timestate going below zero, computes the final score
 * and opens OverActivity. Results from those screens either restart the timer or reset the board,
 * counters and timer through startnewgame.
 */
package com.ixnono.linkgame.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnono.linkgame.R;
import com.ixnono.linkgame.gameService.MediaService;
import com.ixnono.linkgame.gameService.ScoreService;
import com.ixnono.linkgame.view.GameView;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {
	private ProgressBar progressBar;
	private Button pausebutton;
	private ImageButton rearrangeButton;
	private GameView mGameView;
	private Timer timer;
	private ScoreService scoreService;
	private TextView scoreView;
	/**
	 * Starts at 100 and drops by one per message, so at 500 ms a tick it goes below zero on the
	 * 101st message, about 50 seconds in.
	 */
	private int timestate=100;
	private TextView numberview;
	/**
	 * Handler codes: STOP opens the pause screen, START advances the progress display.
	 */
	private static final int STOP=0x111;
	private static final int START=0x112;
	private TextView rearrangeStateView;
	private int rearrangeState=3;
	private boolean soundState=true;
	private MediaService mediaService;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		progressBar=(ProgressBar) findViewById(R.id.pbar);	
		numberview=(TextView)findViewById(R.id.numberview);
		rearrangeStateView=(TextView)findViewById(R.id.rearrangestate);
		pausebutton=(Button) findViewById(R.id.pausebutton);
		rearrangeButton=(ImageButton)findViewById(R.id.rearrangebutton);		
		ButtonOnClickListener buttonOnClickListener=new ButtonOnClickListener();
		pausebutton.setOnClickListener(buttonOnClickListener);
		rearrangeButton.setOnClickListener(buttonOnClickListener);
		mGameView=(GameView)findViewById(R.id.mygameview);
		mGameView.startGame();	
		scoreService=new ScoreService(this);
		scoreView=(TextView)findViewById(R.id.scoreView);
		soundState=this.getIntent().getExtras().getBoolean("soundstate");
		Log.v("soundstate", soundState+"");
		mediaService=new MediaService(this);
		
		
		mediaService.playBackgroundMusic(soundState);
		timerService();
	}
	
	/**
	 * Back pauses while time remains; the key is consumed in every case.
	 */
	public boolean onKeyUp(int keyCode,KeyEvent event){
		if(keyCode==KeyEvent.KEYCODE_BACK &&timestate > 0){
			Message msg=new Message();
			msg.what=STOP;
			mhandler.sendMessage(msg);
			return true;
	}
		return true;
	}
	
	/**
	 * Runs on the main thread, so the Timer thread only posts messages here and never touches
	 * views. Views are set before the decrement, and STOP messages count down too.
	 */
	private Handler mhandler=new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			scoreView.setText(""+mGameView.getGameScore());
			numberview.setText(""+timestate);
			
			switch (msg.what) {
			case STOP:
				pauseDialog();
				break;
			case START:
				setProgress();
				break;
			}
			timestate=timestate-1;
			// Ends the round when the board is cleared, or on the message that takes timestate
			// from 0 to -1.
			if(mGameView.gameIsFinished()||timestate<0){
				reStartDialog();
			}
			
		}
		
	};
	/**
	 * A new Timer is made each time because a cancelled Timer cannot schedule more tasks; the
	 * first message is sent at once, then every 500 ms.
	 */
	public void timerService(){
		timer=new Timer();
		timer.schedule(new TimerTask(){

			@Override
			public void run() {
				Message msg=new Message();
				msg.what=START;
				mhandler.sendMessage(msg);
			}
			
		}, 0, 500);
	}
	
	public class ButtonOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pausebutton:
				Log.v("button", "pause");
				if(timestate > 0){
					Message msg=new Message();
					msg.what=STOP;
					mhandler.sendMessage(msg);
				}
				break;
			case R.id.rearrangebutton:
				if(rearrangeState > 0){
				mGameView.rearrangeCurrentImageOrder();
				rearrangeState=rearrangeState-1;
				rearrangeStateView.setText(""+rearrangeState);
				if(rearrangeState==0){
					rearrangeButton.setImageResource(R.drawable.unarrange);
				}
				}
				break;
			}
		}
		
	}
	
	public void pauseDialog(){
		timer.cancel();
		mediaService.stopBackgroundMusic();
		Intent intent=new Intent(this,PauseActivity.class);
		startActivityForResult(intent, 2013);
	}
	
	public void reStartDialog(){
		int currentscore=mGameView.getGameScore();
		int finalscore;
		// remaining time adds 10 per tick; unused rearranges add 20 each unless time ran out
		if(timestate < 0){
			// On timeout timestate is -1, so the time term is 0 and only the board score counts.
			finalscore=(timestate+1)*10+currentscore;
		}else{
			// Example: with timestate 40, board score 300 and 2 rearranges left, the result is 410
			// + 300 + 40 = 750.
			finalscore=(timestate+1)*10+currentscore+rearrangeState*20;
		}
		scoreService.setScore(finalscore);
		timer.cancel();
		mediaService.stopBackgroundMusic();
		 Intent intent=new Intent(this,OverActivity.class);
		    intent.putExtra("finalscore",finalscore);
		    startActivityForResult(intent,2014);
	}
	
	/**
	 * Pause results (2013): 273 resumes with a new timer and the music, 272 starts over. Any
	 * result from the end screen (2014) starts a new game.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==2013 &&resultCode ==273){
			 timerService();  //StartTimer
			 mediaService.playBackgroundMusic(soundState);
		}else if(requestCode==2013 &&resultCode ==272){
			startnewgame();
		}else if(requestCode == 2014){
	
			startnewgame();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Above 25 only the secondary bar tracks time; from 25 down the secondary bar is cleared, the
	 * primary bar shows what is left, and the countdown turns red and larger.
	 */
	public void setProgress(){
		if(timestate <= 25){
			numberview.setTextColor(Color.RED);
			numberview.setTextSize(30);
			progressBar.setSecondaryProgress(0);
			progressBar.setProgress(timestate);
		}else{
			progressBar.setSecondaryProgress(timestate);
		}
	}
	
	@Override
	protected void onStop() {
		// Leaving the screen ends the game instead of keeping it in the back stack, so its timer and
		// music end too.
		timer.cancel();
		mediaService.stopBackgroundMusic();
		finish();
		super.onStop();
	}
	
	/**
	 * Resets time, rearranges, button image and board, then schedules a new timer; the previous
	 * timer has already been cancelled by pauseDialog or reStartDialog.
	 */
	public void startnewgame(){
		timestate=100;
		mediaService.playBackgroundMusic(soundState);
		mGameView.rearrangeAllFromBeginning();
		mGameView.startGame();	
		rearrangeState=3;
		rearrangeStateView.setText(""+rearrangeState);
		rearrangeButton.setImageResource(R.drawable.restart);
	    timerService();
	}
	
}
