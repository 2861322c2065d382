/*
 * Shows the round's final score, taken from the "finalscore" extra, next to the value read back
 * from ScoreService. Restart returns result 273 to MainActivity, which starts a new game for any
 * result of this screen. Back and the back button go to WelcomeActivity instead.
 */
package com.ixnono.linkgame.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixnono.linkgame.R;
import com.ixnono.linkgame.gameService.ScoreService;

public class OverActivity extends Activity {
	private Button backButton;
	private Button startButton;
	private TextView finalscoreView;
	private TextView highscoreView;
	private ScoreService scoreService;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitey_over);
		backButton=(Button)findViewById(R.id.over_backbutton);
		startButton=(Button)findViewById(R.id.over_restartbutton);
		backButton.setOnClickListener(new OverButtonListener());
		startButton.setOnClickListener(new OverButtonListener());
		int finalscore=this.getIntent().getExtras().getInt("finalscore");
		finalscoreView=(TextView)findViewById(R.id.resultwindow);
		finalscoreView.setText(""+finalscore);
		highscoreView=(TextView) findViewById(R.id.result_highscore);
		scoreService=new ScoreService(this);
		highscoreView.setText(""+scoreService.getScore());
	}
	
	public boolean onKeyUp(int keyCode,KeyEvent events){
		if(keyCode==KeyEvent.KEYCODE_BACK){
			Intent intent=new Intent(this,WelcomeActivity.class);
			// CLEAR_TOP finishes the activities above an existing WelcomeActivity, so the ended
			// game is not left beneath it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
		return true;
	}
	
	public class OverButtonListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.over_backbutton:
				Intent intent=new Intent(OverActivity.this,WelcomeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				break;
				
			case R.id.over_restartbutton:
				Intent intent2=new Intent();
				// Only the presence of a result matters here; MainActivity does not check the code
				// for this request.
				setResult(273, intent2);
				finish();
				break;
			}
		}
		
	}
}
