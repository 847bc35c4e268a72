/*
 * Holds a fixed, ordered catalogue of other apps to promote, each entry built with More.Builder
 * from a display name, a drawable resource, a prompt text and a package string. Rifle.promtapp
 * walks mores from index 0. It offers the first entry whose mUri is not among the installed
 * packages, showing that entry's mDis text and mImgResId image and linking to its store page. The
 * display name is not read there. The array is static and built once when the class initialises,
 * so every screen sees the same entries in the same order.
 */
package com.seltano.sound.simulation.freeshooting;

/**
 * Only static data with no instance state; Rifle reads mores directly.
 */
public class MoreappData {

	/**
	 * Order is priority: because the first uninstalled package wins, an earlier entry is always
	 * offered before a later one. For example, a user who has only the first package installed is
	 * offered the second. Display names repeat ("Guns Sound" three times, "Broken Screen Prank"
	 * twice), but all 14 package strings differ, so entries are told apart by package, not by
	 * name. An empty array would make promtapp show no dialog at all.
	 */
	public static More[] mores = { 
	
		new More.Builder().setWeaponName("weapon Simulator")
        .setImgRes(R.drawable.weaponsimulator )
        .setDis("Realistic weapon simulator collection, including lightsaber、bomb、guns and sword,  Now link and download it?")
        .setUri("com.weapon.ultimate2015.free").create(),
        
        new More.Builder().setWeaponName("Broken Screen - Fun Prank")
        .setImgRes(R.drawable.brokenscreen_fun )
        .setDis("Free and funny broken screen prank fool your friends,  Now link and download it? ")
        .setUri("com.brokenscreen.prank.crackscreen.free").create(),
        
        new More.Builder().setWeaponName("Guns Sound")
        .setImgRes(R.drawable.gunssound )
        .setDis("Realistic guns sound simulator, turn your phone into guns,  Now link and download it?")
        .setUri("com.seltano.shoot.sound.weapon.free2017").create(),
        
        new More.Builder().setWeaponName("Screen Broken - Fun Prank")
        .setImgRes(R.drawable.screen_broken )
        .setDis("New and funny screen broken prank fool your friends and family. Now link and download it? ")
        .setUri("com.brokenscreen.prank.screenbroken.go").create(),
        
        new More.Builder().setWeaponName("Electric Screen Prank")
        .setImgRes(R.drawable.electricprank )
        .setDis("Funny electric screen lightning prank fool your friends, Now link and download it? ")
        .setUri("com.electricscreen.lightingprank").create(),
        
        new More.Builder().setWeaponName("Broken Screen Prank")
        .setImgRes(R.drawable.broken )
        .setDis("Funny broken screen prank app, Now link and download it? ")
        .setUri("com.brokenscreen.prank.free").create(),
     
        new More.Builder().setWeaponName("Voice Changer")
        .setImgRes(R.drawable.voicechanger )
        .setDis("Do your want to change your voice? Play this funny voice changer app!  Now link and download it? ")
        .setUri("com.ares.voicechanger").create(),
        
        new More.Builder().setWeaponName("Fake Call GirlFriend")
        .setImgRes(R.drawable.fakecall )
        .setDis("Funny Fake Call GirlFriend prank app make fun and fool your friend, Now link and download it? ")
        .setUri("com.fakecall.callerid.girl").create(),

        new More.Builder().setWeaponName("Broken Screen")
        .setImgRes(R.drawable.brokenscreen3 )
        .setDis("Funny broken screen prank app fool your friends,  Now link and download it? ")
        .setUri("com.brokenscreen.prank.leogame2016").create(),
        
        new More.Builder().setWeaponName("Lie Prank")
        .setImgRes(R.drawable.lieprank )
        .setDis("Funny lie detector prank have a joke with your friends,  Now link and download it? ")
        .setUri("com.liedetector.prank.scanner.relax2016").create(),

        new More.Builder().setWeaponName("World war weapon")
        .setImgRes(R.drawable.worldwar_weapon )
        .setDis("Realistic world war weapon simulator, Now link and download it?")
        .setUri("com.worldwar.weapon.sound.simulator").create(),
        
        new More.Builder().setWeaponName("Guns Sound")
        .setImgRes(R.drawable.gunshoot )
        .setDis("Realistic simulator guns shooting sound game, Now link and download it?")
        .setUri("cn.gunssound.simulator.best2015").create(),
        
        new More.Builder().setWeaponName("Guns Sound")
        .setImgRes(R.drawable.worldwar_guns )
        .setDis("World War I and II weapon, realistic simulator guns shooting sound game, Now link and download it?")
        .setUri("com.worldwar.gun.sound.weapon").create(),
        
        new More.Builder().setWeaponName("Broken Screen Prank")
        .setImgRes(R.drawable.crackscreen )
        .setDis("Funny crack screen prank app, Now link and download it? ")
        .setUri("com.brokenscreen.prank.relax").create(),
        
	};
}
