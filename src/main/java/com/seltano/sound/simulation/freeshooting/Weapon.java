/*
 * Holds one weapon's display data and sound resource IDs, and plays those sounds through an
 * attached SoundPlayer. Instances come only from Builder, whose setters fill one private Weapon
 * that create() hands back. setSoundPlayer must then run before any play or release call, because
 * each of them calls mSPlayer. Each play method loads a resource ID into the player, plays it and
 * returns that ID, or returns NO_SOUND when it skips playback.
 */
package com.seltano.sound.simulation.freeshooting;

import com.seltano.sound.simulation.freeshooting.util.SoundPlayer;

import java.util.Random;

public class Weapon {
	public static int NO_SOUND = -1;
	
	public String mName;
	
	public int mImgResId;
	public int mSSound;
	public int[] mFSound;
	public int mRSound;
	public int mESound;
	public int mIconResId;
	public int mFireResId;
	public int mBulletResId;
	public int mEybulletResId;
	public String mDanrong;
	public String mInfo; 
	public SoundPlayer mSPlayer;
	private int mLastPlaySound;
	private Random mRand = new Random();
	private int mPlaySameSound = 0;
	
	public String mOrigin;
	public String mCaliber;
	public String mLength;
	public String mWeight;
	
	public int mBgColor;
	
	private Weapon(){
		
	}
	
	public void setSoundPlayer(SoundPlayer sp){
		mSPlayer = sp;
	}
	
	/**
	 * Only a value equal to NO_SOUND skips playback; a sound never set on the builder holds 0 and
	 * is still loaded and played. The same check drives the empty and ring methods below.
	 */
	public int playSelectedSound(){
		int result = NO_SOUND;
		if(mSSound != NO_SOUND){
			mSPlayer.load(mSSound);
			mSPlayer.play();
			result = mSSound;
		}
		return result;
	}
	
	public int playEmptySound(){
		int result = NO_SOUND;
		if(mESound != NO_SOUND){
			mSPlayer.load(mESound);
			mSPlayer.play();
			result = mESound;
		}
		return result;
	}
	
	public int playRingSound(){
		int result = NO_SOUND;
		if(mRSound != NO_SOUND){
			mSPlayer.load(mRSound);
			mSPlayer.play();
			result = mRSound;
		}
		return result;
	}
	
	/**
	 * Picks a fight sound index at random when there are several, letting the same index play at
	 * most twice in a row: a second consecutive repeat forces re-rolls until a different index
	 * appears. mLastPlaySound starts at 0, so a first pick of 0 already counts as a repeat. With
	 * one sound, index 0 always plays, and an empty array fails at mFSound[0].
	 */
	public int playFightSound(){
		int length = mFSound.length;
		int ssi = 0; //smart sound index
		if(length > 1){
			ssi = mRand.nextInt(length);
			if(ssi == mLastPlaySound){
				mPlaySameSound++;
				
				if(mPlaySameSound >= 2){
					while(ssi == mLastPlaySound){
						ssi = mRand.nextInt(length);
					}
					mPlaySameSound = 0;
				}
			} else {
				mPlaySameSound = 0;
			}
		}
		mSPlayer.load(mFSound[ssi]);
		mSPlayer.play();
		mLastPlaySound = ssi;
		return mFSound[ssi];
	}
	
	public void release(){
		mSPlayer.release();
	}
	
	/**
	 * create() returns the single Weapon held in mWp, not a copy. Calling it twice yields the same
	 * object, and any setter used afterwards changes the weapon that was already returned.
	 */
	public static class Builder{
		Weapon mWp = new Weapon();

		public Weapon create(){
			return mWp;
		}
		
		public Builder setWeaponName(String wName){
			mWp.mName = wName;
			return this;
		}

		public Builder setImgRes(int imgResId){
			mWp.mImgResId = imgResId;
			return this;
		}

		public Builder setSelectedSound(int slctSound){
			mWp.mSSound = slctSound;
			return this;
		}

		public Builder setFightSounds(int[] fSounds){
			mWp.mFSound = fSounds;
			return this;
		}

		public Builder setRingSound(int ringSound){
			mWp.mRSound = ringSound;
			return this;
		}

		public Builder setEmptySound(int emptySound){
			mWp.mESound = emptySound;
			return this;
		}

		public Builder setIconResId(int resId){
			mWp.mIconResId = resId;
			return this;
		}

		public Builder setFireResId(int fireresId){
			mWp.mFireResId = fireresId;
			return this;
		}

		public Builder setBulletResId(int bulletresId){
			mWp.mBulletResId = bulletresId;
			return this;
		}

		public Builder setEybulletResId(int eybulletresId){
			mWp.mEybulletResId = eybulletresId;
			return this;
		}

		public Builder setDanrongId(String danrongId){
			mWp.mDanrong = danrongId;
			return this;
		}

		public Builder setwpInfo(String wInfo){
			mWp.mInfo = wInfo;
			return this;
		}
		
		public Builder setwpOrigin(String wOrigin){
			mWp.mOrigin = wOrigin;
			return this;
		}

		public Builder setwpCaliber(String wCaliber){
			mWp.mCaliber = wCaliber;
			return this;
		}

		public Builder setwpLength(String wLength){
			mWp.mLength = wLength;
			return this;
		}

		public Builder setwpWeight(String wWeight){
			mWp.mWeight = wWeight;
			return this;
		}
		
		public Builder setBackgroundColor(int color){
			mWp.mBgColor = color;
			return this;
		}
		
	}
}
