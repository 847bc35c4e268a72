/*
 * Static table of the weapons shown by MachineGun, each one built with Weapon.Builder and finished
 * with create(). MachineGun uses an entry's array position as both its list row and the
 * "weapon_id" it passes to MachineGunshow, so the order here is significant. Each entry sets a
 * name, a picture and an icon, a description, its firing, ringing, empty and selection sounds, and
 * in most cases bullet images.
 */
package com.seltano.sound.simulation.freeshooting;

/**
 * Only the static array is used. The class holds no other state.
 */
public class MachineGunData {
    /**
     * The entries do not all call the same setters. Some leave out the fire animation, the bullet
     * images or setDanrongId, and those values are whatever Weapon.Builder gives when they are not
     * set. Each firing list holds one sound, which is the same clip as the ring sound, while every
     * entry shares the same empty-shot clip. Inserting, removing or reordering entries changes the
     * index of every entry after them. The static index in MachineGun could then mark a different
     * weapon, or no row at all if it points past the end. Appending at the end keeps the existing
     * indices.
     */
    public static Weapon[] weapons = new Weapon[]{new Weapon.Builder().setWeaponName("Arsenal-shipka").setImgRes(R.drawable.arsenal_shipka).setIconResId(R.drawable.arsenal_shipka_icon)
            .setFireResId(R.drawable.ani1_arsenal_shipka).setBulletResId(R.drawable.bullet).setEybulletResId(R.drawable.empty)
            .setwpInfo("7.62mm Pistol, Russian").setDanrongId("20").setFightSounds(new int[]{R.raw.arsenal_shipka})
            .setRingSound(R.raw.arsenal_shipka).setEmptySound(R.raw.empty_shot).setSelectedSound(R.raw.reload8).create(),

            new Weapon.Builder().setWeaponName("ANIME").setImgRes(R.drawable.anime).setIconResId(R.drawable.anime_icon)
                    .setBulletResId(R.drawable.bullet).setEybulletResId(R.drawable.empty)
                    .setwpInfo("7.62mm Pistol, Russian").setFightSounds(new int[]{R.raw.anime})
                    .setRingSound(R.raw.anime).setEmptySound(R.raw.empty_shot).setSelectedSound(R.raw.reload8).create(),

            new Weapon.Builder().setWeaponName("M2 BROWNING").setImgRes(R.drawable.m2_browning).setIconResId(R.drawable.m2_browning_icon)
                    .setBulletResId(R.drawable.bullet1).setEybulletResId(R.drawable.empty1)
                    .setwpInfo("9mm Pistol, Austria").setFightSounds(new int[]{R.raw.m2_browning})
                    .setRingSound(R.raw.m2_browning).setEmptySound(R.raw.empty_shot).setSelectedSound(R.raw.reload6).create(),


            new Weapon.Builder().setWeaponName("M3A1").setImgRes(R.drawable.m3a1).setIconResId(R.drawable.m3a1_icon)
                    .setBulletResId(R.drawable.bullet1).setEybulletResId(R.drawable.empty1)
                    .setwpInfo("9mm Pistol, Italy").setFightSounds(new int[]{R.raw.m3a1})
                    .setRingSound(R.raw.m3a1).setEmptySound(R.raw.empty_shot).setSelectedSound(R.raw.reload4).create(),


            new Weapon.Builder().setWeaponName("M60").setImgRes(R.drawable.m60).setIconResId(R.drawable.m60_icon)
                    .setBulletResId(R.drawable.bullet).setEybulletResId(R.drawable.empty)
                    .setwpInfo("9mm Pistol, America").setFightSounds(new int[]{R.raw.m60})
                    .setRingSound(R.raw.m60).setEmptySound(R.raw.empty_shot).setSelectedSound(R.raw.reload5).create(),

            new Weapon.Builder().setWeaponName("MK19").setImgRes(R.drawable.mk19).setIconResId(R.drawable.mk19_icon)
                    .setBulletResId(R.drawable.bullet2).setEybulletResId(R.drawable.empty2)
                    .setwpInfo("9mm Pistol, Sweden").setFightSounds(new int[]{R.raw.mk19})
                    .setRingSound(R.raw.mk19).setEmptySound(R.raw.empty_shot).setSelectedSound(R.raw.reload6).create(),


            new Weapon.Builder().setWeaponName("Skoda").setImgRes(R.drawable.skoda_machineguns).setIconResId(R.drawable.skoda_machineguns_icon)
                    .setwpInfo("Medium machine gun; Origin:Austria-Hungary;  In service\t1909\u20131918; 250 round belt; Cartridge: " +
                            "8x50mmR Mannlicher; weight:41.4 kg; Length:945 mm; Rate of fire:425 rpm.")
                    .setFightSounds(new int[]{R.raw.skoda})
                    .setRingSound(R.raw.skoda).setEmptySound(R.raw.empty_shot).setSelectedSound(R.raw.reload3).create(),


            new Weapon.Builder().setWeaponName("P41").setImgRes(R.drawable.p41).setIconResId(R.drawable.p41_icon)
                    .setBulletResId(R.drawable.bullet1).setEybulletResId(R.drawable.empty1)
                    .setwpInfo("11.43mm Pistol, America").setFightSounds(new int[]{R.raw.p41})
                    .setRingSound(R.raw.p41).setEmptySound(R.raw.empty_shot).setSelectedSound(R.raw.reload3).create(),

            new Weapon.Builder().setWeaponName("UZI").setImgRes(R.drawable.uzi).setIconResId(R.drawable.uzi_icon)
                    .setBulletResId(R.drawable.bullet2).setEybulletResId(R.drawable.empty2)
                    .setwpInfo("9mm Pistol, America").setFightSounds(new int[]{R.raw.uzi})
                    .setRingSound(R.raw.uzi).setEmptySound(R.raw.empty_shot).setSelectedSound(R.raw.reload4).create(),

            new Weapon.Builder().setWeaponName("XM1772E2").setImgRes(R.drawable.xm1772e2).setIconResId(R.drawable.xm1772e2_icon)
                    .setBulletResId(R.drawable.bullet).setEybulletResId(R.drawable.empty)
                    .setwpInfo("9mm Pistol, Germany").setFightSounds(new int[]{R.raw.xm1772e2})
                    .setRingSound(R.raw.xm1772e2).setEmptySound(R.raw.empty_shot).setSelectedSound(R.raw.reload9).create(),


            new Weapon.Builder().setWeaponName("AK47").setImgRes(R.drawable.ak47).setIconResId(R.drawable.ak47_icon)
                    .setBulletResId(R.drawable.bullet1).setEybulletResId(R.drawable.empty1)
                    .setwpInfo("9mm Pistol, Slovakia").setFightSounds(new int[]{R.raw.ak47})
                    .setRingSound(R.raw.ak47).setEmptySound(R.raw.empty_shot).setSelectedSound(R.raw.reload2).create(),

            new Weapon.Builder().setWeaponName("DAM134DT").setImgRes(R.drawable.dam134dt).setIconResId(R.drawable.dam134dt_icon)
                    .setBulletResId(R.drawable.bullet2).setEybulletResId(R.drawable.empty2)
                    .setwpInfo("7.65mm Pistol, Czech").setFightSounds(new int[]{R.raw.dam134dt})
                    .setRingSound(R.raw.dam134dt).setEmptySound(R.raw.empty_shot).setSelectedSound(R.raw.reload6).create(),


            new Weapon.Builder().setWeaponName("MAXIM MACHINEGUN").setImgRes(R.drawable.maxim_gun).setIconResId(R.drawable.maxim_gun_icon)
                    .setBulletResId(R.drawable.bullet).setEybulletResId(R.drawable.empty)
                    .setwpInfo("7.62mm Pistol, Russian").setDanrongId("20").setFightSounds(new int[]{R.raw.maxim})
                    .setRingSound(R.raw.maxim).setEmptySound(R.raw.empty_shot).setSelectedSound(R.raw.reload8).create(),


    };

}
