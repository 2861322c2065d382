package com.ixnono.linkgame.gameService;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 获取最高得分记录，并记录当前得分
 *
 */
public class ScoreService {
	private int hightscore=0;
	private Context context;//外部类传来的上下文
	private SharedPreferences sharedPreferences;
	
	public ScoreService(Context context) {
		this.context=context;
		sharedPreferences=context.getSharedPreferences("highScore.txt", Context.MODE_PRIVATE);//创建一个新的文本文件或者打开格式为私有的文本文件
	}
	
	public int getScore(){
		// When nothing is stored yet, this falls back to the last value read by this instance,
		// which is 0 at first.
		hightscore=sharedPreferences.getInt("hightscore", hightscore);
		return hightscore;
	}
	
	public void setScore(int score){
		SharedPreferences.Editor scorEditor=sharedPreferences.edit();//创建sharedPreferences.Editor寻址器编辑scorEditor
		// Stores the larger of the new score and the saved one, so the stored best never drops.
		scorEditor.putInt("hightscore", compareScore(score));
		scorEditor.commit();
	}
	
	protected int compareScore(int score) {
		hightscore=sharedPreferences.getInt("hightscore", hightscore);
		if (score > hightscore) {
			hightscore=score;
		}
		return hightscore;
	}
}
