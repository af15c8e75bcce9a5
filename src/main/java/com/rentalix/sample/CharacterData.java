/*
 * Holds one row of the character table as DBHelper reads it, with a setter per column and getters
 * that MainActivity reads back. Which word field gets filled depends on the query: the
 * level-and-tag lookup splits the column into word, and the level-only lookup keeps it whole in
 * word_all.
 */
package com.rentalix.sample;

import android.graphics.Point;

import java.util.ArrayList;

public class CharacterData {
	int level;
	String theme;
	String chinese;
	String mean;
	String tone;
	/**
	 * The comma-separated word column split into parts; it stays null for tag 101 rows and for
	 * rows read by the level-only lookup.
	 */
	String[] word;
	String word_all;
	String img;
	String sound;
	/**
	 * Stroke data string, handed unchanged to the write controller's setAlphabetSeq.
	 */
	String points;
	ArrayList<ArrayList<Point>> pointsArray;
	int tag;
	
	public int getLevel() {
		return level;
	}
	
	public String getTheme() {
		return theme;
	}
	
	public String getChinese() {
		return chinese;
	}
	
	public String getMean() {
		return mean;
	}
	
	public String getTone() {
		return tone;
	}
	
	public String[] getWord() {
		return word;
	}
	
	public String getWordAll() {
		return word_all;
	}
	
	public String getImg() {
		return img;
	}
	
	public String getSound() {
		return sound;
	}
	
	public String getPoints() {
		return points;
	}
	
	public ArrayList<ArrayList<Point>> getPointsArray() {
		return pointsArray;
	}
	
	public int getTag() {
		return tag;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public void setChinese(String chinese) {
		this.chinese = chinese;
	}

	public void setMean(String mean) {
		this.mean = mean;
	}

	public void setTone(String tone) {
		this.tone = tone;
	}

	public void setWord(String[] word) {
		this.word = word;
	}
	
	public void setWordAll(String word) {
		this.word_all = word;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setSound(String sound) {
		this.sound = sound;
	}

	public void setPoints(String points) {
		this.points = points;
	}
	
	public void setPointsArray(ArrayList<ArrayList<Point>> points) {
		this.pointsArray = points;
	}
	
	public void setTag(int tag) {
		this.tag = tag;
	}

}
