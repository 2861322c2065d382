/*
 * Pause menu opened by MainActivity with request 2013, answering through result codes: 272 for a
 * new game, 273 to resume. The Back key and the back button go to WelcomeActivity instead, without
 * setting a result.
 */
package com.ixnono.linkgame.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.ixnono.linkgame.R;

public class PauseActivity extends Activity {
	private Button restartButton;
	private Button backButton;
	private Button goonButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pause);
		restartButton = (Button) findViewById(R.id.newgamebutton);
		backButton = (Button) findViewById(R.id.backbutton);
		goonButton = (Button) findViewById(R.id.goonbutton);
		restartButton.setOnClickListener(new PauseButtonListener());
		backButton.setOnClickListener(new PauseButtonListener());
		goonButton.setOnClickListener(new PauseButtonListener());
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back behaves like the back button, and the key is consumed whatever it is.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent intent = new Intent(this, WelcomeActivity.class);
			startActivity(intent);

		}
		return true;
	}

	public class PauseButtonListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.newgamebutton:
				Intent intent0 = new Intent(PauseActivity.this,
						MainActivity.class);
				// The Intent carries no data; MainActivity reads only the result code.
				setResult(272, intent0);
				finish();
				break;
			case R.id.backbutton:
				Intent intent = new Intent(PauseActivity.this,
						WelcomeActivity.class);
				// Once MainActivity is stopped it finishes itself, so it does not remain under the
				// welcome screen.
				startActivity(intent);
				finish();

				break;
			case R.id.goonbutton:
				Intent intent2 = new Intent();
				setResult(273, intent2);
				finish();
				break;
			}
		}

	}
}
