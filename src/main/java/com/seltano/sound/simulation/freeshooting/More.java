/*
 * A plain record for an app to promote, filled in through the nested Builder, whose setters return
 * the builder for chaining. promtapp treats mUri as the package id and mDis as the dialog title.
 */
package com.seltano.sound.simulation.freeshooting;

import java.util.Random;

public class More {
	
	private Random mRand = new Random();
	
	public String mName;
	public String mUri;
	public String mDis;
	public int mImgResId;
	public int mIconResId;
	public int mBgColor;
	
	
	public static int NO_SOUND = -1;
	
	private More () {
	};
	
	public static class Builder {
		
		/**
		 * Each Builder fills one instance, and create returns that same object, so setters called
		 * after create change it.
		 */
		More mWp = new More();
		
		public More create() {
			return mWp;
		}
		
		public Builder setWeaponName(String wName) {
			this.mWp.mName = wName;
			return this;
		}
		public Builder setUri(String wUri) {
			this.mWp.mUri = wUri;
			return this;
		}
		public Builder setDis(String wDis) {
			this.mWp.mDis = wDis;
			return this;
		}
		public Builder setImgRes(int imgResId) {
			this.mWp.mImgResId = imgResId;
			return this;
		}
		public Builder setIconResId(int resId) {
			this.mWp.mIconResId = resId;
			return this;
		}
		public Builder setBackgroundColor(int color) {
			this.mWp.mBgColor = color;
			return this;
		}
	}
}
