/*
 * Builds a fixed catalogue of seventeen Weapon objects through Weapon.Builder, one Builder chain
 * per entry. Each chain ties a display name, five drawable resources (picture, icon, fire
 * animation, bullet image and empty-bullet image), a danrong string, an info string and four sound
 * roles (fight, ring, empty, selected) to resource IDs. The array is built once, when the class is
 * first loaded. Each entry still needs a SoundPlayer attached through setSoundPlayer before any of
 * its play methods or release run. Origin, caliber, length, weight and background color are never
 * set here, so those fields stay null or 0 in every entry.
 */
package com.seltano.sound.simulation.freeshooting;

/**
 * Holds no state beyond the one static array. Every part of the program that reads weapons[i]
 * therefore shares the same Weapon object, including its attached SoundPlayer and its record of
 * the last fight sound played.
 */
public class RifleData {
	/**
	 * Each entry passes a one-element array to setFightSounds, so playFightSound always plays
	 * index 0 and its random no-repeat logic never runs; that same sound ID is also used as the
	 * ring sound. Every entry uses R.raw.empty_shot as its empty sound. Several entries share
	 * reload sounds and bullet drawables; for example, M4A1, SHOTGUN1 and XM26 all use reload4,
	 * and M4A1 and XM26 both use bullet1 with empty1. The danrong value is stored as a string such
	 * as "15" or "8", not as a number. Array order gives each weapon its index, so a new weapon is
	 * added by appending one more Builder chain.
	 */
	public static Weapon[] weapons = {
			new Weapon.Builder()
					.setWeaponName("M4A1")
					.setImgRes(R.drawable.m4a1)
					.setIconResId(R.drawable.m4a1_icon)
					.setFireResId(R.drawable.ani1_m4a1)
					.setBulletResId(R.drawable.bullet1)
					.setEybulletResId(R.drawable.empty1)
					.setDanrongId("15")
					.setwpInfo("9mm Pistol, Italy")
					.setFightSounds(new int[]{
							R.raw.m4a1
					})
					.setRingSound(R.raw.m4a1)
					.setEmptySound(R.raw.empty_shot)
					.setSelectedSound(R.raw.reload4)
					.create(),

			new Weapon.Builder()
					.setWeaponName("KSG")
					.setImgRes(R.drawable.ksg)
					.setIconResId(R.drawable.ksg_icon)
					.setFireResId(R.drawable.ani1_ksg)
					.setBulletResId(R.drawable.bullet1)
					.setEybulletResId(R.drawable.empty1)
					.setDanrongId("10")
					.setwpInfo("9mm Pistol, Austria")
					.setFightSounds(new int[]{
							R.raw.ksg
					})
					.setRingSound(R.raw.ksg)
					.setEmptySound(R.raw.empty_shot)
					.setSelectedSound(R.raw.reload9)
					.create(),

			new Weapon.Builder()
					.setWeaponName("L85A1")
					.setImgRes(R.drawable.l85a1)
					.setIconResId(R.drawable.l85a1_icon)
					.setFireResId(R.drawable.ani1_l85a1)
					.setBulletResId(R.drawable.bullet1)
					.setEybulletResId(R.drawable.empty1)
					.setDanrongId("12")
					.setwpInfo("9mm Pistol, Austria")
					.setFightSounds(new int[]{
							R.raw.l85a1
					})
					.setRingSound(R.raw.l85a1)
					.setEmptySound(R.raw.empty_shot)
					.setSelectedSound(R.raw.reload6)
					.create(),

			new Weapon.Builder()
					.setWeaponName("HK CAWS")
					.setImgRes(R.drawable.hk_caws)
					.setIconResId(R.drawable.hk_caws_icon)
					.setFireResId(R.drawable.ani1_hk_caws)
					.setBulletResId(R.drawable.bullet)
					.setEybulletResId(R.drawable.empty)
					.setDanrongId("15")
					.setwpInfo("7.62mm Pistol, Russian")
					.setFightSounds(new int[]{
							R.raw.hk_caws
					})
					.setRingSound(R.raw.hk_caws)
					.setEmptySound(R.raw.empty_shot)
					.setSelectedSound(R.raw.reload8)
					.create(),

			new Weapon.Builder()
					.setWeaponName("M40")
					.setImgRes(R.drawable.m40)
					.setIconResId(R.drawable.m40_icon)
					.setFireResId(R.drawable.ani1_m40)
					.setBulletResId(R.drawable.bullet2)
					.setEybulletResId(R.drawable.empty2)
					.setDanrongId("12")
					.setwpInfo("9mm Pistol, Sweden")
					.setFightSounds(new int[]{
							R.raw.m40
					})
					.setRingSound(R.raw.m40)
					.setEmptySound(R.raw.empty_shot)
					.setSelectedSound(R.raw.reload6)
					.create(),

			new Weapon.Builder()
					.setWeaponName("SHOTGUN1")
					.setImgRes(R.drawable.shotgun1)
					.setIconResId(R.drawable.shotgun1_icon)
					.setFireResId(R.drawable.ani1_shotgun1)
					.setBulletResId(R.drawable.bullet2)
					.setEybulletResId(R.drawable.empty2)
					.setDanrongId("10")
					.setwpInfo("9mm Pistol, America")
					.setFightSounds(new int[]{
							R.raw.shotgun1
					})
					.setRingSound(R.raw.shotgun1)
					.setEmptySound(R.raw.empty_shot)
					.setSelectedSound(R.raw.reload4)
					.create(),


			new Weapon.Builder()
					.setWeaponName("SHOTGUN2")
					.setImgRes(R.drawable.shotgun2)
					.setIconResId(R.drawable.shotgun2_icon)
					.setFireResId(R.drawable.ani1_shotgun2)
					.setBulletResId(R.drawable.bullet)
					.setEybulletResId(R.drawable.empty)
					.setDanrongId("12")
					.setwpInfo("9mm Pistol, Germany")
					.setFightSounds(new int[]{
							R.raw.shotgun2
					})
					.setRingSound(R.raw.shotgun2)
					.setEmptySound(R.raw.empty_shot)
					.setSelectedSound(R.raw.reload9)
					.create(),

			new Weapon.Builder()
					.setWeaponName("TAR21")
					.setImgRes(R.drawable.tar21)
					.setIconResId(R.drawable.tar21_icon)
					.setFireResId(R.drawable.ani1_tar21)
					.setBulletResId(R.drawable.bullet2)
					.setEybulletResId(R.drawable.empty2)
					.setwpInfo("11.43mm Pistol, America")
					.setDanrongId("10")
					.setFightSounds(new int[]{
							R.raw.tar21
					})
					.setRingSound(R.raw.tar21)
					.setEmptySound(R.raw.empty_shot)
					.setSelectedSound(R.raw.reload8)
					.create(),


			new Weapon.Builder()
					.setWeaponName("USAS12")
					.setImgRes(R.drawable.usas12)
					.setIconResId(R.drawable.usas12_icon)
					.setFireResId(R.drawable.ani1_usas12)
					.setBulletResId(R.drawable.bullet)
					.setEybulletResId(R.drawable.empty)
					.setDanrongId("12")
					.setwpInfo("9mm Pistol, America")
					.setFightSounds(new int[]{
							R.raw.usas12
					})
					.setRingSound(R.raw.usas12)
					.setEmptySound(R.raw.empty_shot)
					.setSelectedSound(R.raw.reload2)
					.create(),

			new Weapon.Builder()
					.setWeaponName("XM8")
					.setImgRes(R.drawable.xm8)
					.setIconResId(R.drawable.xm8_icon)
					.setFireResId(R.drawable.ani1_xm8)
					.setBulletResId(R.drawable.bullet1)
					.setEybulletResId(R.drawable.empty1)
					.setDanrongId("10")
					.setwpInfo("9mm Pistol, Germany")
					.setFightSounds(new int[]{
							R.raw.xm8
					})
					.setRingSound(R.raw.xm8)
					.setEmptySound(R.raw.empty_shot)
					.setSelectedSound(R.raw.reload3)
					.create(),

			new Weapon.Builder()
					.setWeaponName("XM26")
					.setImgRes(R.drawable.xm26)
					.setIconResId(R.drawable.xm26_icon)
					.setFireResId(R.drawable.ani1_xm26)
					.setBulletResId(R.drawable.bullet1)
					.setEybulletResId(R.drawable.empty1)
					.setDanrongId("12")
					.setwpInfo("Pistol")
					.setFightSounds(new int[]{
							R.raw.xm26
					})
					.setRingSound(R.raw.xm26)
					.setEmptySound(R.raw.empty_shot)
					.setSelectedSound(R.raw.reload4)
					.create(),


			new Weapon.Builder()
					.setWeaponName("FVNN")
					.setImgRes(R.drawable.fvnn)
					.setIconResId(R.drawable.fvnn_icon)
					.setFireResId(R.drawable.ani1_fvnn)
					.setBulletResId(R.drawable.bullet3)
					.setEybulletResId(R.drawable.empty3)
					.setDanrongId("8")
					.setwpInfo("ShotGuns, Sweden")
					.setFightSounds(new int[]{
							R.raw.fvnn
					})
					.setRingSound(R.raw.fvnn)
					.setEmptySound(R.raw.empty_shot)
					.setSelectedSound(R.raw.reload12)
					.create(),


			new Weapon.Builder()
					.setWeaponName("M16")
					.setImgRes(R.drawable.m16)
					.setIconResId(R.drawable.m16_icon)
					.setFireResId(R.drawable.ani1_m16)
					.setBulletResId(R.drawable.bullet)
					.setEybulletResId(R.drawable.empty)
					.setDanrongId("10")
					.setwpInfo("9mm Pistol, America")
					.setFightSounds(new int[]{
							R.raw.m16
					})
					.setRingSound(R.raw.m16)
					.setEmptySound(R.raw.empty_shot)
					.setSelectedSound(R.raw.reload5)
					.create(),

			new Weapon.Builder()
					.setWeaponName("AR 15")
					.setImgRes(R.drawable.ar_15)
					.setIconResId(R.drawable.ar_15_icon)
					.setFireResId(R.drawable.ani1_ar_15)
					.setBulletResId(R.drawable.bullet1)
					.setEybulletResId(R.drawable.empty1)
					.setDanrongId("12")
					.setwpInfo("9mm Pistol, Slovakia")
					.setFightSounds(new int[]{
							R.raw.ar15
					})
					.setRingSound(R.raw.ar15)
					.setEmptySound(R.raw.empty_shot)
					.setSelectedSound(R.raw.reload2)
					.create(),

			new Weapon.Builder()
					.setWeaponName("L42A1")
					.setImgRes(R.drawable.l42a1)
					.setIconResId(R.drawable.l42a1_icon)
					.setFireResId(R.drawable.ani1_l42a1)
					.setBulletResId(R.drawable.bullet2)
					.setEybulletResId(R.drawable.empty2)
					.setDanrongId("10")
					.setwpInfo("7.65mm Pistol, Czech")
					.setFightSounds(new int[]{
							R.raw.l42a1
					})
					.setRingSound(R.raw.l42a1)
					.setEmptySound(R.raw.empty_shot)
					.setSelectedSound(R.raw.reload6)
					.create(),

			new Weapon.Builder()
					.setWeaponName("SCAR")
					.setImgRes(R.drawable.scar)
					.setIconResId(R.drawable.scar_icon)
					.setFireResId(R.drawable.ani1_scar)
					.setBulletResId(R.drawable.bullet1)
					.setEybulletResId(R.drawable.empty1)
					.setDanrongId("10")
					.setwpInfo("11.43mm Pistol, America")
					.setFightSounds(new int[]{
							R.raw.scar
					})
					.setRingSound(R.raw.scar)
					.setEmptySound(R.raw.empty_shot)
					.setSelectedSound(R.raw.reload3)
					.create(),
					
			new Weapon.Builder()
					.setWeaponName("SVDS")
					.setImgRes(R.drawable.svds)
					.setIconResId(R.drawable.svds_icon)
					.setFireResId(R.drawable.ani1_svds)
					.setBulletResId(R.drawable.bullet1)
					.setEybulletResId(R.drawable.empty1)
					.setDanrongId("12")
					.setwpInfo("9mm Pistol, Germany")
					.setFightSounds(new int[]{
							R.raw.svds
					})
					.setRingSound(R.raw.svds)
					.setEmptySound(R.raw.empty_shot)
					.setSelectedSound(R.raw.reload7)
					.create()	
		};
}
