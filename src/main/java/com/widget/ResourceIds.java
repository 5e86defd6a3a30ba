/*
 * Holds parallel tables of ten resource ids, one entry per skin or hand slot, so index i in each
 * table belongs to the same slot. The list fragments reach their views through skinViewIds and
 * handViewIds, and SkinListFragment picks preview images from skinPreviewIds and handPreviewIds by
 * that same index.
 */
package com.widget;

import com.lux.fairyclockwidget.R;

/**
 * This class provides quick access to the resource ids and is used for unlockable skin widget.
 * 
 * 
 */
public final class ResourceIds {

    /**
     * Written as raw integers rather than R fields, so only their order ties each one to its slot;
     * index 9 is the tenth slot.
     */
    public static int[] handValueIds = { 2130903063, 2130903065,
            2130903066, 2130903067, 2130903068,
            2130903069, 2130903070, 2130903071,
            2130903072, 2130903064 };

    public static int[] skinValueIds = { 2130903051, 2130903053,
            2130903054, 2130903055, 2130903056,
            2130903057, 2130903058, 2130903059,
            2130903060, 2130903052 };

    public static int[] skinViewIds = { R.id.skinOne, R.id.skinTwo, R.id.skinThree, R.id.skinFour,
            R.id.skinFive, R.id.skinSix, R.id.skinSeven, R.id.skinEight, R.id.skinNine, R.id.skinTen };

    /**
     * HandsListFragment treats index i as hand number i + 1, so hand 1 is handOne and hand 10 is
     * handTen.
     */
    public static int[] handViewIds = { R.id.handOne, R.id.handTwo, R.id.handThree, R.id.handFour,
            R.id.handFive, R.id.handSix, R.id.handSeven, R.id.handEight, R.id.handNine,
            R.id.handTen };

    public static int[] katanaViewIds = { R.id.katanaOne, R.id.katanaTwo, R.id.katanaThree, R.id.katanaFour,
            R.id.katanaFive, R.id.katanaSix, R.id.katanaSeven, R.id.katanaEight, R.id.katanaNine,
            R.id.katanaTen };

    public static int[] skinPreviewIds = { 2130837552, 2130837560,
            2130837564, 2130837568, 2130837572,
            2130837576, 2130837580, 2130837584,
            2130837588, 2130837553 };    
       

    public static int[] katanaPreviewIds = { 2130837557,
            2130837561, 2130837565,
            2130837569, 2130837573,
            2130837577, 2130837581,
            2130837585, 2130837589,
            2130837554 };
    
    public static int[] handPreviewIds = { 2130837506, 2130837508,
        2130837509, 2130837510, 2130837511, 2130837512,
        2130837513, 2130837514, 2130837515, 2130837507 };

    public static int defaultIconId = 2130903074;
    
}
