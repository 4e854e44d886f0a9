/*
 * Maps game events to raw sound resource IDs, drawing a random one from a fixed pool per event so
 * repeated events vary. The constructor fills each pool once; getSoundIndex then switches on the
 * requested type and returns the chosen resource ID itself, not its position in a pool, which is
 * the kind of value SoundManager.playSound takes.
 */
package com.ixsano.flashpoint;

import android.util.Log;

import java.util.Random;

public class SoundTheme  {
	
	public enum SoundTypes {NULL,GAMESTART, GAMEEND, ANSWERRIGHT, ANSWERWRONG, KEYNUM, KEYBS, KEYENT, MUSIC}

    private static final String strLogTag = "ST";
	private int[] gameStartArray = new int[4];
	private int[] gameEndArray;
	private int[] AnswerRightArray;
	private int[] AnswerWrongArray;
	private int[] keyBSArray;
	private int[] keyNumArray;
	
	public SoundTheme() {
		/*
		 * Welcome
		 */
		
		gameStartArray[0]=R.raw.mattwasser_coinup;
		gameStartArray[1]=R.raw.simonrue_lyckadbanav1;
		gameStartArray[2]=R.raw.simonrue_lyckadbanav2;
		gameStartArray[3]=R.raw.pera_introgui;
		
		/* 
		 * Done
		 */
		
		gameEndArray = new int[3];
		gameEndArray[0]=R.raw.lg_electric09;
		gameEndArray[1]=R.raw.oldedgar_winnerbellgameshow;
		gameEndArray[2]=R.raw.mansardian_newsendsignature;
		
		/*
		 * Answered Correctly
		 */
		AnswerRightArray = new int[4];
		AnswerRightArray[0]=R.raw.herbertboland_mouthpop;
		AnswerRightArray[1]=R.raw.joedeshon_slidewhistleupfast01;
		AnswerRightArray[2]=R.raw.simonrue_rattplaceradatom;
		AnswerRightArray[3]=R.raw.grunz_success;
		
/*
 * Answered wrong
 */

		AnswerWrongArray = new int[5];
		AnswerWrongArray[0]=R.raw.bagbrew3_jawharp2;
		AnswerWrongArray[1]=R.raw.joedeshon_slidewhistledown01;
		AnswerWrongArray[2]=R.raw.simonrue_boinkv3;
		AnswerWrongArray[3]=R.raw.simonrue_misslyckadbanav1;
		AnswerWrongArray[4]=R.raw.stib_uhoh;
		
		
		keyBSArray = new int[4];
		keyBSArray[0]=R.raw.erdie_bow02;
		keyBSArray[1]=R.raw.erdie_sword04;
		keyBSArray[2]=R.raw.qubodup_swosh43;
		keyBSArray[3]=R.raw.datasoundsample_glassshatter;
		
		keyNumArray = new int[1];
		keyNumArray[0] = R.raw.junggle_btn121;
		
	}
	
	/**
	 * Returns 0 for NULL, since no case matches it and retVal keeps its default.
	 */
	public int getSoundIndex(SoundTypes soundType) {
		
		int xMax, xRand, retVal;
		
		xRand = 1;
		xMax = 1;
		retVal = 0;
		
		// A fresh generator is made on every call, so each pick is independent of earlier ones.
		Random xRnd = new Random();
		
		switch (soundType) {
		case GAMESTART:
			// nextInt(length) gives 0 to length-1, so with four start sounds the index is 0 to 3
			// and every entry can be chosen.
			xRand = xRnd.nextInt (gameStartArray.length);
			retVal = gameStartArray[xRand];
			
			break;
		case GAMEEND:
			xRand = xRnd.nextInt (gameEndArray.length);
			retVal = gameEndArray[xRand];
			break;
		case ANSWERRIGHT:
			xRand = xRnd.nextInt (AnswerRightArray.length);
			retVal = AnswerRightArray[xRand];
			break;
		case ANSWERWRONG:
			xRand = xRnd.nextInt (AnswerWrongArray.length);
			retVal = AnswerWrongArray[xRand];
			
			break;
		case KEYNUM:
		// Enter falls through to the number-key pool, which has one entry, so both keys always
		// play the same click.
		case KEYENT:
			xRand = xRnd.nextInt (keyNumArray.length);
			retVal = keyNumArray[xRand];
			break;
		case KEYBS:
			xRand = xRnd.nextInt (keyBSArray.length);
			retVal = keyBSArray[xRand];
			break;
		case MUSIC:
			// Background music is a single fixed track, with no random pick.
			retVal = R.raw.helloflowers_flowerssimplisticbeats2;
			break;
		}
		
        Log.d(strLogTag, "getSoundIndex."+soundType.toString()+" "+xRnd +" of "+ xMax);
		return retVal;
		
	}

}
