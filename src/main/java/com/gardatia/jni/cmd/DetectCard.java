/*
 * Plain mutable holder for an int state code and four transaction values, with no logic of its
 * own; state is not range-checked, so an object never given one reads 0, which matches no STATE_
 * constant.
 */
package com.gardatia.jni.cmd;

public class DetectCard {
	

	private int state;
	
	public int getState() {
		return state;
	}


	public void setState(int state) {
		this.state = state;
	}


	/**
	 * The card codes run consecutively from 0x50 to 0x52, and the error code 0xAA lies outside
	 * that run.
	 */
	public static final int STATE_ERR = 0xAA;

	public static final int STATE_ICCARD = 0x50;
	public static final int STATE_MAGCARD = 0x51;
	public static final int STATE_PICC = 0x52;

	private boolean TransEmvSimple;
	private String TransMagTrack2 = null;
	private boolean TransFallback;
	private String TransAmt;
	
	public boolean isTransEmvSimple() {
		return TransEmvSimple;
	}
	public String getTransMagTrack2() {
		return TransMagTrack2;
	}
	public void setTransEmvSimple(boolean transEmvSimple) {
		TransEmvSimple = transEmvSimple;
	}
	public void setTransMagTrack2(String transMagTrack2) {
		this.TransMagTrack2 = transMagTrack2;
	}
	
	public boolean isTransFallback() {
		return TransFallback;
	}
	public void setTransFallback(boolean transFallback) {
		TransFallback = transFallback;
	}
	public String getTransAmt() {
		return TransAmt;
	}
	public void setTransAmt(String transAmt) {
		TransAmt = transAmt;
	}
}
