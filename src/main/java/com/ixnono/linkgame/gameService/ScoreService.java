/*
 * Keeps the best score in a private SharedPreferences store under a single key. setScore writes
 * the larger of the stored value and the given score; getScore reads it back, falling back to the
 * cached field (0 at first) when nothing is stored yet.
 */
package com.ixnono.linkgame.gameService;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 获取最高得分记录，并记录当前得分
 *
 */
public class ScoreService {
	private int highscore=0;
	private Context context;//外部类传来的上下文
	private SharedPreferences sharedPreferences;
	
	public ScoreService(Context context) {
		this.context=context;
		sharedPreferences=context.getSharedPreferences("highScore.txt", Context.MODE_PRIVATE);//创建一个新的文本文件或者打开格式为私有的文本文件
	}
	
	public int getScore(){
		highscore=sharedPreferences.getInt("hightscore", highscore);
		return highscore;
	}
	
	public void setScore(int score){
		SharedPreferences.Editor scoreEditor=sharedPreferences.edit();//创建sharedPreferences.Editor寻址器编辑scoreEditor
		scoreEditor.putInt("hightscore", compareScore(score));
		scoreEditor.commit();
	}
	
	/**
	 * Example: with 120 stored, a score of 90 returns 120 and a score of 150 returns 150.
	 */
	protected int compareScore(int score) {
		highscore=sharedPreferences.getInt("hightscore", highscore);
		if (score > highscore) {
			highscore=score;
		}
		return highscore;
	}
}
