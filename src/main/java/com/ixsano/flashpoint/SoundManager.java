package com.ixsano.flashpoint;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

public class SoundManager implements MediaPlayer.OnCompletionListener        {
    /**
     * Shared by every caller. initSounds must run before playSound, or create gets no context.
     */
    private static Context mContext;
    private static  MediaPlayer mplayer = null;
    private static final String strLogTag = "SM";
    
    private SoundManager() {}

    public static void playSound(int soundResourceID) {   
    	Log.d(strLogTag, "In playSound "+soundResourceID);
		
    	if (mplayer ==null) {
    		try {
    			Log.d(strLogTag, " Create");
    			mplayer = MediaPlayer.create(mContext, soundResourceID);
    			mplayer.start();
    			mplayer.setOnCompletionListener(new SoundManager());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					Log.d(strLogTag, " NoCreate");
					// Each call makes a new player and drops the reference to the previous one, which
					// onCompletion releases. If create returns null, start throws and the catch logs it.
					mplayer = MediaPlayer.create(mContext, soundResourceID);
					mplayer.start();
					mplayer.setOnCompletionListener(new SoundManager());
					} catch (Exception e) {
						e.printStackTrace();
					}
    	}
    }

	@Override
	public void onCompletion(MediaPlayer mp) {
    	Log.d(strLogTag, "Release");
		mp.release();
	}
	

	public static void initSounds(Context theContext) {                                      
    	Log.d(strLogTag, "InitSounds");

	    mContext = theContext;    
	}
	
}
