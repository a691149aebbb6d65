/*
 * Publishes a fixed table of int arrays as public static final fields, which the static
 * initializer fills once, when the JVM first initializes the class; there are no methods and no
 * instance state. The arrays are reached by field name, and nothing in the class reads or writes
 * one after assigning it. Each literal creates its own array object, so fields with equal
 * contents, such as attrIdsLowerJ and attrIdsLowerQTwo, are distinct references: they compare
 * unequal with == but equal under Arrays.equals. Within every array the values rise strictly, so
 * no array holds the same value twice.
 */
package com.lanraren.apps;

// Attribute id arrays used when reading styled attributes from layouts and themes.
public final class AttrIds {

    /**
     * Every field below is a blank final with no initializer here, so Java requires the static
     * block to assign it exactly once. Removing an assignment, assigning a field twice, or adding
     * a declaration without a matching assignment is a compile error, which keeps this list and
     * the block in step. The final modifier fixes only the reference; the int elements inside each
     * array stay writable by any code that holds the array.
     */
    public static final int[] attrIdsLowerA;
    public static final int[] attrIdsLowerB;
    public static final int[] attrIdsLowerC;
    public static final int[] attrIdsLowerD;
    public static final int[] attrIdsLowerE;
    public static final int[] attrIdsLowerF;
    public static final int[] attrIdsLowerG;
    public static final int[] attrIdsLowerH;
    public static final int[] attrIdsLowerI;
    public static final int[] attrIdsLowerJ;
    public static final int[] attrIdsLowerK;
    public static final int[] attrIdsLowerL;
    public static final int[] attrIdsLowerM;
    public static final int[] attrIdsLowerN;
    public static final int[] attrIdsLowerO;
    public static final int[] attrIdsLowerP;
    public static final int[] attrIdsLowerQ;
    public static final int[] attrIdsLowerR;
    public static final int[] attrIdsLowerS;
    public static final int[] attrIdsLowerT;
    public static final int[] attrIdsLowerU;
    public static final int[] attrIdsLowerV;
    public static final int[] attrIdsLowerW;
    public static final int[] attrIdsLowerX;
    public static final int[] attrIdsLowerY;
    public static final int[] attrIdsLowerZ;
    public static final int[] attrIdsUpperA;
    public static final int[] attrIdsUpperB;
    public static final int[] attrIdsUpperC;
    public static final int[] attrIdsUpperD;
    public static final int[] attrIdsUpperE;
    public static final int[] attrIdsUpperF;
    public static final int[] attrIdsUpperG;
    public static final int[] attrIdsUpperH;
    public static final int[] attrIdsUpperI;
    public static final int[] attrIdsUpperJ;
    public static final int[] attrIdsUpperK;
    public static final int[] attrIdsUpperL;
    public static final int[] attrIdsUpperM;
    public static final int[] attrIdsUpperN;
    public static final int[] attrIdsUpperO;
    public static final int[] attrIdsUpperP;
    public static final int[] attrIdsUpperQ;
    public static final int[] attrIdsUpperR;
    public static final int[] attrIdsUpperS;
    public static final int[] attrIdsUpperT;
    public static final int[] attrIdsUpperU;
    public static final int[] attrIdsUpperV;
    public static final int[] attrIdsUpperW;
    public static final int[] attrIdsUpperX;
    public static final int[] attrIdsUpperY;
    public static final int[] attrIdsUpperZ;
    /**
     * Declaration order here matches assignment order in the static block, which makes each
     * field's literal easy to find; Java does not require that match, because no initializer
     * refers to another field.
     */
    public static final int[] attrIdsLowerAZero;
    public static final int[] attrIdsLowerBZero;
    public static final int[] attrIdsLowerCZero;
    public static final int[] attrIdsLowerDZero;
    public static final int[] attrIdsLowerEZero;
    public static final int[] attrIdsLowerFZero;
    public static final int[] attrIdsLowerGZero;
    public static final int[] attrIdsLowerHZero;
    public static final int[] attrIdsLowerIZero;
    public static final int[] attrIdsLowerJZero;
    public static final int[] attrIdsLowerKZero;
    public static final int[] attrIdsLowerLZero;
    public static final int[] attrIdsLowerMZero;
    public static final int[] attrIdsLowerNZero;
    public static final int[] attrIdsLowerOZero;
    public static final int[] attrIdsLowerPZero;
    public static final int[] attrIdsLowerQZero;
    public static final int[] attrIdsLowerRZero;
    public static final int[] attrIdsLowerSZero;
    public static final int[] attrIdsLowerTZero;
    public static final int[] attrIdsLowerUZero;
    public static final int[] attrIdsLowerVZero;
    public static final int[] attrIdsLowerWZero;
    public static final int[] attrIdsLowerXZero;
    public static final int[] attrIdsLowerYZero;
    public static final int[] attrIdsLowerZZero;
    public static final int[] attrIdsUpperAZero;
    public static final int[] attrIdsUpperBZero;
    public static final int[] attrIdsUpperCZero;
    public static final int[] attrIdsUpperDZero;
    public static final int[] attrIdsUpperEZero;
    public static final int[] attrIdsUpperFZero;
    public static final int[] attrIdsUpperGZero;
    public static final int[] attrIdsUpperHZero;
    public static final int[] attrIdsUpperIZero;
    public static final int[] attrIdsUpperJZero;
    public static final int[] attrIdsUpperKZero;
    public static final int[] attrIdsUpperLZero;
    public static final int[] attrIdsUpperMZero;
    public static final int[] attrIdsUpperNZero;
    public static final int[] attrIdsUpperOZero;
    public static final int[] attrIdsUpperPZero;
    public static final int[] attrIdsUpperQZero;
    public static final int[] attrIdsUpperRZero;
    public static final int[] attrIdsUpperSZero;
    public static final int[] attrIdsUpperTZero;
    public static final int[] attrIdsUpperUZero;
    public static final int[] attrIdsUpperVZero;
    public static final int[] attrIdsUpperWZero;
    public static final int[] attrIdsUpperXZero;
    public static final int[] attrIdsUpperYZero;
    public static final int[] attrIdsUpperZZero;
    public static final int[] attrIdsLowerAOne;
    public static final int[] attrIdsLowerBOne;
    public static final int[] attrIdsLowerCOne;
    public static final int[] attrIdsLowerDOne;
    public static final int[] attrIdsLowerEOne;
    public static final int[] attrIdsLowerFOne;
    public static final int[] attrIdsLowerGOne;
    public static final int[] attrIdsLowerHOne;
    public static final int[] attrIdsLowerIOne;
    public static final int[] attrIdsLowerJOne;
    public static final int[] attrIdsLowerKOne;
    public static final int[] attrIdsLowerLOne;
    public static final int[] attrIdsLowerMOne;
    public static final int[] attrIdsLowerNOne;
    public static final int[] attrIdsLowerOOne;
    public static final int[] attrIdsLowerPOne;
    public static final int[] attrIdsLowerQOne;
    public static final int[] attrIdsLowerROne;
    public static final int[] attrIdsLowerSOne;
    public static final int[] attrIdsLowerTOne;
    public static final int[] attrIdsLowerUOne;
    public static final int[] attrIdsLowerVOne;
    public static final int[] attrIdsLowerWOne;
    public static final int[] attrIdsLowerXOne;
    public static final int[] attrIdsLowerYOne;
    public static final int[] attrIdsLowerZOne;
    public static final int[] attrIdsUpperAOne;
    public static final int[] attrIdsUpperBOne;
    public static final int[] attrIdsUpperCOne;
    public static final int[] attrIdsUpperDOne;
    public static final int[] attrIdsUpperEOne;
    public static final int[] attrIdsUpperFOne;
    public static final int[] attrIdsUpperGOne;
    public static final int[] attrIdsUpperHOne;
    public static final int[] attrIdsUpperIOne;
    public static final int[] attrIdsUpperJOne;
    public static final int[] attrIdsUpperKOne;
    public static final int[] attrIdsUpperLOne;
    public static final int[] attrIdsUpperMOne;
    public static final int[] attrIdsUpperNOne;
    public static final int[] attrIdsUpperOOne;
    public static final int[] attrIdsUpperPOne;
    public static final int[] attrIdsUpperQOne;
    public static final int[] attrIdsUpperROne;
    public static final int[] attrIdsUpperSOne;
    public static final int[] attrIdsUpperTOne;
    public static final int[] attrIdsUpperUOne;
    public static final int[] attrIdsUpperVOne;
    public static final int[] attrIdsUpperWOne;
    public static final int[] attrIdsUpperXOne;
    public static final int[] attrIdsUpperYOne;
    public static final int[] attrIdsUpperZOne;
    public static final int[] attrIdsLowerATwo;
    public static final int[] attrIdsLowerBTwo;
    public static final int[] attrIdsLowerCTwo;
    public static final int[] attrIdsLowerDTwo;
    public static final int[] attrIdsLowerETwo;
    public static final int[] attrIdsLowerFTwo;
    public static final int[] attrIdsLowerGTwo;
    public static final int[] attrIdsLowerHTwo;
    public static final int[] attrIdsLowerITwo;
    public static final int[] attrIdsLowerJTwo;
    public static final int[] attrIdsLowerKTwo;
    public static final int[] attrIdsLowerLTwo;
    public static final int[] attrIdsLowerMTwo;
    public static final int[] attrIdsLowerNTwo;
    public static final int[] attrIdsLowerOTwo;
    public static final int[] attrIdsLowerPTwo;
    public static final int[] attrIdsLowerQTwo;
    public static final int[] attrIdsLowerRTwo;
    public static final int[] attrIdsLowerSTwo;
    public static final int[] attrIdsLowerTTwo;
    public static final int[] attrIdsLowerUTwo;
    public static final int[] attrIdsLowerVTwo;
    public static final int[] attrIdsLowerWTwo;
    public static final int[] attrIdsLowerXTwo;
    public static final int[] attrIdsLowerYTwo;
    public static final int[] attrIdsLowerZTwo;
    public static final int[] attrIdsUpperATwo;
    public static final int[] attrIdsUpperBTwo;
    public static final int[] attrIdsUpperCTwo;
    public static final int[] attrIdsUpperDTwo;
    public static final int[] attrIdsUpperETwo;
    public static final int[] attrIdsUpperFTwo;
    public static final int[] attrIdsUpperGTwo;
    public static final int[] attrIdsUpperHTwo;
    public static final int[] attrIdsUpperITwo;
    public static final int[] attrIdsUpperJTwo;
    public static final int[] attrIdsUpperKTwo;
    public static final int[] attrIdsUpperLTwo;
    public static final int[] attrIdsUpperMTwo;
    public static final int[] attrIdsUpperNTwo;
    public static final int[] attrIdsUpperOTwo;
    public static final int[] attrIdsUpperPTwo;
    public static final int[] attrIdsUpperQTwo;
    public static final int[] attrIdsUpperRTwo;
    public static final int[] attrIdsUpperSTwo;
    public static final int[] attrIdsUpperTTwo;
    public static final int[] attrIdsUpperUTwo;
    public static final int[] attrIdsUpperVTwo;
    public static final int[] attrIdsUpperWTwo;
    public static final int[] attrIdsUpperXTwo;
    public static final int[] attrIdsUpperYTwo;
    public static final int[] attrIdsUpperZTwo;
    public static final int[] attrIdsLowerAThree;
    public static final int[] attrIdsLowerBThree;
    public static final int[] attrIdsLowerCThree;
    public static final int[] attrIdsLowerDThree;

    static {
        // The block runs once, before any field of the class is first read, and assigns the fields
        // in textual order; no array expression reads another field, so reordering these
        // statements would change no value. attrIdsLowerA holds 29 values, so its valid indices
        // run from 0 to 28: index 0 is 2130968657 and index 28 is 2130969994. Its indices 3 to 8
        // hold the consecutive run 2130968963 to 2130968968, which attrIdsUpperGTwo also holds.
        attrIdsLowerA = new int[]{2130968657, 2130968665, 2130968666, 2130968963, 2130968964, 2130968965, 2130968966,
                2130968967, 2130968968, 2130969009, 2130969036, 2130969037, 2130969086, 2130969203, 2130969211, 2130969217,
                2130969218, 2130969222, 2130969244, 2130969274, 2130969422, 2130969577, 2130969641, 2130969660, 2130969661,
                2130969843, 2130969847, 2130969981, 2130969994};
        // A one-element array: its only valid index is 0, and reading index 1 throws
        // ArrayIndexOutOfBoundsException. The same value, 16842931, also opens attrIdsLowerEZero,
        // attrIdsUpperPZero and attrIdsUpperDOne.
        attrIdsLowerB = new int[]{16842931};
        // Holds only 16843071, which also appears inside attrIdsUpperJ, attrIdsUpperX,
        // attrIdsUpperY and attrIdsUpperCTwo, among others.
        attrIdsLowerC = new int[]{16843071};
        // An empty array rather than null: its length is 0, a loop over it runs zero times, and
        // any index access throws. attrIdsLowerP, attrIdsUpperHZero, attrIdsUpperIZero and
        // attrIdsUpperJZero are empty too, each a separate object.
        attrIdsLowerD = new int[0];
        // Six values; five of them (2130968657, 2130968665, 2130969203, 2130969847, 2130969994)
        // also occur in attrIdsLowerA, and only 2130968885 is absent there. Positions still
        // differ: 2130969203 sits at index 3 here but at index 13 in attrIdsLowerA.
        attrIdsLowerE = new int[]{2130968657, 2130968665, 2130968885, 2130969203, 2130969847, 2130969994};
        attrIdsLowerF = new int[]{2130969112, 2130969253};
        attrIdsLowerG = new int[]{2130968619, 2130968621};
        attrIdsLowerH = new int[]{2130968636};
        // Eight values: one below 17 million at index 0, then seven above 2.13 billion at indices
        // 1 to 7, with the smaller value first to keep the ascending order.
        attrIdsLowerI = new int[]{16842994, 2130968724, 2130968725, 2130969410, 2130969411, 2130969572, 2130969748,
                2130969752};
        // The same six values in the same order as attrIdsLowerQTwo; the two stay separate arrays,
        // so writing an element of one leaves the other unchanged.
        attrIdsLowerJ = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        attrIdsLowerK = new int[]{16842960, 16843161};
        // Starts with 16843161, which is the single value of attrIdsLowerRTwo and the last value
        // of attrIdsLowerK, followed by the three consecutive values 16843849 to 16843851.
        attrIdsLowerL = new int[]{16843161, 16843849, 16843850, 16843851};
        // Eight values; 2130969086 at index 3 is the only value of attrIdsLowerMZero and also
        // appears in attrIdsLowerA, attrIdsUpperA, attrIdsLowerPZero, attrIdsLowerTZero and
        // others.
        attrIdsLowerM = new int[]{16842964, 16843919, 16844096, 2130969086, 2130969113, 2130969398, 2130969399,
                2130969803};
        // Four values that skip 2130969799 between indices 1 and 2; attrIdsLowerDOne holds that
        // skipped value.
        attrIdsLowerN = new int[]{2130969797, 2130969798, 2130969800, 2130969801};
        attrIdsLowerO = new int[]{2130969393, 2130969394, 2130969395};
        // Empty, like attrIdsLowerD, but a different zero-length object.
        attrIdsLowerP = new int[0];
        attrIdsLowerQ = new int[]{16843033, 2130969787, 2130969979, 2130969980};
        attrIdsLowerR = new int[]{16843074, 2130969975, 2130969976, 2130969977};
        // All seven values are below 17 million; 16842804 at index 0 also opens attrIdsLowerT,
        // attrIdsUpperN, attrIdsLowerKOne, attrIdsUpperDTwo and attrIdsUpperHTwo.
        attrIdsLowerS = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // 22 values; the last four, 2130969180, 2130969191, 2130969895 and 2130969951, also close
        // attrIdsLowerZTwo, so both arrays end with the same tail although their first entries
        // differ.
        attrIdsLowerT = new int[]{16842804, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653, 2130969062,
                2130969063, 2130969064, 2130969065, 2130969067, 2130969068, 2130969069, 2130969070, 2130969090, 2130969145,
                2130969180, 2130969191, 2130969306, 2130969402, 2130969895, 2130969951};
        // The largest array in the class, with 127 values: 2 below 17 million at indices 0 and 1,
        // then 125 above 2.13 billion. The run from 2130968581 climbs by one but skips 2130968594,
        // so 2130968593 is at index 14 and 2130968595 at index 15; the last index is 126.
        attrIdsLowerU = new int[]{16842839, 16842926, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585,
                2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968595,
                2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604,
                2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613,
                2130968620, 2130968623, 2130968624, 2130968625, 2130968626, 2130968648, 2130968699, 2130968717, 2130968718,
                2130968719, 2130968720, 2130968721, 2130968727, 2130968728, 2130968828, 2130968838, 2130968898, 2130968899,
                2130968900, 2130968902, 2130968903, 2130968904, 2130968905, 2130968923, 2130968925, 2130968936, 2130968978,
                2130969027, 2130969032, 2130969033, 2130969042, 2130969047, 2130969074, 2130969075, 2130969079, 2130969080,
                2130969082, 2130969217, 2130969236, 2130969406, 2130969407, 2130969408, 2130969409, 2130969412, 2130969413,
                2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969615, 2130969616,
                2130969617, 2130969640, 2130969642, 2130969670, 2130969672, 2130969673, 2130969674, 2130969703, 2130969709,
                2130969711, 2130969712, 2130969773, 2130969774, 2130969859, 2130969918, 2130969920, 2130969921, 2130969922,
                2130969924, 2130969925, 2130969926, 2130969927, 2130969939, 2130969940, 2130969996, 2130969997, 2130969999,
                2130970000, 2130970083, 2130970100, 2130970101, 2130970102, 2130970103, 2130970104, 2130970105, 2130970106,
                2130970107, 2130970108, 2130970109};
        attrIdsLowerV = new int[]{2130968922, 2130969596, 2130969597, 2130969938};
        attrIdsLowerW = new int[]{16843534, 2130969711};
        // Twelve values, ending with the adjacent pair 2130970081 and 2130970082 at indices 10 and
        // 11.
        attrIdsLowerX = new int[]{2130968658, 2130968669, 2130968670, 2130968672, 2130968673, 2130968674, 2130969219,
                2130969220, 2130969492, 2130969584, 2130970081, 2130970082};
        attrIdsLowerY = new int[]{2130968691, 2130968692, 2130968693, 2130968696, 2130968985, 2130969142, 2130969304,
                2130969305, 2130969451, 2130969690, 2130969736, 2130969785};
        // Nine values; its last three, 2130970008, 2130970011 and 2130970013, interleave with
        // 2130970009, 2130970010 and 2130970012 at the end of attrIdsLowerGTwo, and 2130970008 is
        // in both arrays.
        attrIdsLowerZ = new int[]{16843065, 2130969208, 2130969245, 2130969505, 2130969737, 2130969739, 2130970008,
                2130970011, 2130970013};
        // Twelve values ending with 2130969602, 2130969604 and 2130969605, the same three that
        // appear in attrIdsUpperC and attrIdsUpperEZero.
        attrIdsUpperA = new int[]{2130968667, 2130969086, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134,
                2130969212, 2130969576, 2130969602, 2130969604, 2130969605};
        attrIdsUpperB = new int[]{16843072, 2130969268};
        // 22 values: three below 17 million, then 19 larger ones. Every value of attrIdsUpperEZero
        // (2130969448 to 2130969450, then 2130969602, 2130969604, 2130969605 and 2130969608)
        // occurs here too, and in the same relative order, because both arrays ascend.
        attrIdsUpperC = new int[]{16843039, 16843040, 16843840, 2130968667, 2130968681, 2130968682, 2130968683,
                2130968684, 2130968685, 2130968687, 2130968688, 2130968689, 2130969198, 2130969448, 2130969449, 2130969450,
                2130969602, 2130969604, 2130969605, 2130969608, 2130969729, 2130969732};
        attrIdsUpperD = new int[]{2130968632};
        // 59 values rising from 2130968731 to 2130968795, with gaps. The values 2130968736,
        // 2130968756, 2130968757 and 2130968778 to 2130968780 are left out here and appear in
        // attrIdsUpperVZero instead: 65 numbers in the range minus those 6 gives 59.
        attrIdsUpperE = new int[]{2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968737, 2130968738,
                2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747,
                2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968758,
                2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767,
                2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776,
                2130968777, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788,
                2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795};
        // These three consecutive values, 2130969369 to 2130969371, fall in the gap between
        // 2130969367 and 2130969372 in attrIdsUpperX and attrIdsUpperY; the other value in that
        // gap, 2130969368, is in attrIdsLowerEZero.
        attrIdsUpperF = new int[]{2130969369, 2130969370, 2130969371};
        attrIdsUpperG = new int[]{2130969669, 2130969734};
        attrIdsUpperH = new int[]{2130969019, 2130969249, 2130969252, 2130969716};
        // Eight values; after 2130968656 at index 0 come the seven consecutive values 2130968803
        // to 2130968809.
        attrIdsUpperI = new int[]{2130968656, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808,
                2130968809};
        // 13 values; the run 2130968969, 2130968970, 2130968972, 2130968973, 2130968975 skips
        // 2130968971 and 2130968974, while attrIdsLowerETwo lists the full run from 2130968969 to
        // 2130968975.
        attrIdsUpperJ = new int[]{16843071, 16843072, 2130968797, 2130968798, 2130968799, 2130968801, 2130968802,
                2130968810, 2130968969, 2130968970, 2130968972, 2130968973, 2130968975};
        // Ten consecutive values, so the value at index i is 2130968812 plus i; for example, index
        // 9 gives 2130968821.
        attrIdsUpperK = new int[]{2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818,
                2130968819, 2130968820, 2130968821};
        // All six values reappear in attrIdsLowerVTwo and attrIdsLowerWTwo, which add 16843627,
        // 16843628, 2130969861 and 2130969862 to them.
        attrIdsUpperL = new int[]{16843247, 16843248, 16843249, 2130969035, 2130969853, 2130969854};
        attrIdsUpperM = new int[]{16843016, 2130968825, 2130968826, 2130968827};
        // 42 values: seven below 17 million, then 35 larger ones. The pair 2130969729 and
        // 2130969732 near the end also appears together in attrIdsUpperC, attrIdsLowerTZero,
        // attrIdsUpperZZero, attrIdsLowerDOne, attrIdsUpperDOne, attrIdsLowerETwo and
        // attrIdsUpperCTwo, and alone as attrIdsLowerIOne.
        attrIdsUpperN = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968831,
                2130968832, 2130968836, 2130968837, 2130968839, 2130968840, 2130968841, 2130968843, 2130968844, 2130968845,
                2130968846, 2130968847, 2130968848, 2130968849, 2130968854, 2130968855, 2130968856, 2130968858, 2130968878,
                2130968879, 2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130969102, 2130969210, 2130969223,
                2130969228, 2130969686, 2130969729, 2130969732, 2130969744, 2130969941, 2130969956};
        // Seven values; 2130969725 and 2130969755 here also make up the last two entries of
        // attrIdsLowerAOne, which lacks the 2130969753 that sits between them here.
        attrIdsUpperO = new int[]{2130968830, 2130968850, 2130968851, 2130968852, 2130969725, 2130969753, 2130969755};
        attrIdsUpperP = new int[]{2130968867, 2130968868, 2130968869, 2130968870};
        attrIdsUpperQ = new int[]{2130969246, 2130969248, 2130969250};
        attrIdsUpperR = new int[]{2130968874, 2130968877};
        // 2130969480 at index 1 is the only value of attrIdsUpperTOne.
        attrIdsUpperS = new int[]{2130968875, 2130969480, 2130969726};
        // 23 values; 2130969981 at index 18 also occurs in attrIdsLowerA, attrIdsUpperLOne and
        // attrIdsUpperGTwo.
        attrIdsUpperT = new int[]{2130968889, 2130968890, 2130968891, 2130968976, 2130969115, 2130969116, 2130969117,
                2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969129, 2130969193, 2130969496, 2130969698,
                2130969700, 2130969804, 2130969981, 2130969983, 2130969984, 2130969991, 2130969995};
        attrIdsUpperU = new int[]{2130969320, 2130969321};
        // Three values below 17 million, then two above 2.13 billion; 16843173 at index 0 is also
        // the first value of attrIdsUpperCZero.
        attrIdsUpperV = new int[]{16843173, 16843551, 16844359, 2130968633, 2130969300};
        attrIdsUpperW = new int[]{16843015, 2130968722, 2130968729, 2130968730};
        // 123 values. The first 27, all below 17 million, match the first 27 of attrIdsLowerBZero
        // in order, and the other 96 start with 2130968638 at index 27. The larger part climbs
        // from 2130969322 to 2130969367 without a gap and then jumps to 2130969372, so 2130969367
        // is at index 99 and 2130969372 at index 100.
        attrIdsUpperX = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
                16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
                16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968638,
                2130968639, 2130968676, 2130968677, 2130968678, 2130968823, 2130968958, 2130968959, 2130969061, 2130969158,
                2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167,
                2130969168, 2130969169, 2130969170, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969322,
                2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331,
                2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340,
                2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349,
                2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358,
                2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367,
                2130969372, 2130969373, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383,
                2130969386, 2130969397, 2130969538, 2130969539, 2130969623, 2130969632, 2130969638, 2130969664, 2130969665,
                2130969666, 2130970016, 2130970019, 2130970021, 2130970090};
        // 114 values, 25 of them below 17 million. It contains the same unbroken run from
        // 2130969322 to 2130969367 as attrIdsUpperX, plus values that array lacks, such as
        // 2130968862 to 2130968866, 2130969313 and 2130969391. It stops at 2130969397, so it has
        // none of the values from 2130969538 on that attrIdsUpperX ends with.
        attrIdsUpperY = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996,
                16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
                16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968676, 2130968677, 2130968678,
                2130968823, 2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130968955, 2130968958, 2130968959,
                2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166,
                2130969167, 2130969168, 2130969169, 2130969170, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176,
                2130969313, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329,
                2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338,
                2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347,
                2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356,
                2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365,
                2130969366, 2130969367, 2130969372, 2130969373, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381,
                2130969382, 2130969383, 2130969386, 2130969391, 2130969397};
        // Four consecutive values, 2130969675 to 2130969678, at indices 0 to 3.
        attrIdsUpperZ = new int[]{2130969675, 2130969676, 2130969677, 2130969678};
        attrIdsLowerAZero = new int[]{2130968961, 2130969637};
        // 107 values. Its 27 values below 17 million equal the first 27 of attrIdsUpperX, but the
        // larger part is sparser: 2130969324 is followed directly by 2130969328. It also omits
        // 2130968959 and includes 2130969540, which attrIdsUpperX does not have.
        attrIdsLowerBZero = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
                16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
                16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968638,
                2130968639, 2130968676, 2130968677, 2130968678, 2130968823, 2130968958, 2130969061, 2130969158, 2130969159,
                2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168,
                2130969169, 2130969170, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969322, 2130969323,
                2130969324, 2130969328, 2130969332, 2130969333, 2130969334, 2130969337, 2130969338, 2130969339, 2130969340,
                2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969351,
                2130969356, 2130969357, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366,
                2130969367, 2130969372, 2130969373, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382,
                2130969383, 2130969386, 2130969397, 2130969538, 2130969539, 2130969540, 2130969623, 2130969632, 2130969638,
                2130969664, 2130969665, 2130969666, 2130970016, 2130970019, 2130970021, 2130970090};
        // 121 values: the same small values as attrIdsUpperX plus 16843189 and 16843190 at indices
        // 13 and 14, so 16843551 sits at index 15 here but at index 13 in attrIdsUpperX. It also
        // drops 2130969340 and 2130969363 from the otherwise unbroken run from 2130969322 to
        // 2130969367.
        attrIdsLowerCZero = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
                16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
                16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
                16843840, 2130968638, 2130968639, 2130968676, 2130968677, 2130968678, 2130968823, 2130968954, 2130968958,
                2130968959, 2130969026, 2130969061, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163,
                2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969172, 2130969173,
                2130969174, 2130969175, 2130969176, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
                2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336,
                2130969337, 2130969338, 2130969339, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346,
                2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355,
                2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969364, 2130969365,
                2130969366, 2130969367, 2130969372, 2130969373, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381,
                2130969382, 2130969383, 2130969386, 2130969397, 2130969538, 2130969539, 2130969623, 2130969632, 2130969638,
                2130969666, 2130970019, 2130970021};
        attrIdsLowerDZero = new int[]{2130969299, 2130969802};
        // 2130969368, 2130969384 and 2130969385 fall in gaps of the runs in attrIdsUpperX and
        // attrIdsUpperY: the first lies between 2130969367 and 2130969372, the other two between
        // 2130969383 and 2130969386.
        attrIdsLowerEZero = new int[]{16842931, 2130969317, 2130969318, 2130969319, 2130969368, 2130969384, 2130969385};
        // Eleven values; the run from 2130969003 to 2130969012 skips 2130969009, which
        // attrIdsLowerA holds at index 9.
        attrIdsLowerFZero = new int[]{2130968646, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008,
                2130969010, 2130969011, 2130969012, 2130969502};
        attrIdsLowerGZero = new int[]{2130969257};
        // Twelve values: six consecutive small ones, 16843250 to 16843255, at indices 0 to 5, then
        // six larger ones.
        attrIdsLowerHZero = new int[]{16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130969028, 2130969029,
                2130969030, 2130969034, 2130969580, 2130969643};
        attrIdsLowerIZero = new int[]{2130968617, 2130968618, 2130969241, 2130969242, 2130969255, 2130970018};
        // 2130969713 at index 2 is also the last value of attrIdsLowerKZero.
        attrIdsLowerJZero = new int[]{2130969048, 2130969585, 2130969713, 2130969714, 2130969715, 2130969761, 2130970064,
                2130970065};
        // Nine values; its first six, 2130969049 to 2130969054, overlap attrIdsLowerOTwo and
        // attrIdsUpperVTwo, which both skip 2130969052.
        attrIdsLowerKZero = new int[]{2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969057,
                2130969663, 2130969713};
        attrIdsLowerLZero = new int[]{2130968644, 2130968645, 2130968675, 2130968897, 2130969066, 2130969197, 2130969772,
                2130969963};
        attrIdsLowerMZero = new int[]{2130969086};
        // Its single value, 2130970078, is also the last entry of attrIdsUpperSZero.
        attrIdsLowerNZero = new int[]{2130970078};
        attrIdsLowerOZero = new int[]{16842948, 2130969083, 2130969084, 2130969085};
        attrIdsLowerPZero = new int[]{2130968888, 2130969086, 2130969123, 2130969210, 2130969744, 2130969749};
        // attrIdsLowerUZero holds only the first of these two values, 2130968679, at its index 0.
        attrIdsLowerQZero = new int[]{2130968679, 2130968680};
        attrIdsLowerRZero = new int[]{2130968627, 2130968628, 2130969039, 2130969040, 2130969041, 2130969146, 2130969147,
                2130969295, 2130969495, 2130969740, 2130969741, 2130969742};
        // Ten values, several of which (2130969374 to 2130969376 and 2130969387 to 2130969390)
        // fall in gaps of the long runs in attrIdsUpperX and attrIdsUpperY.
        attrIdsLowerSZero = new int[]{2130969316, 2130969374, 2130969375, 2130969376, 2130969387, 2130969388, 2130969389,
                2130969390, 2130969392, 2130969396};
        // 17 values; the only one below 17 million is 16842766, at index 0.
        attrIdsLowerTZero = new int[]{16842766, 2130968667, 2130968668, 2130968696, 2130969086, 2130969102, 2130969135,
                2130969136, 2130969210, 2130969221, 2130969494, 2130969658, 2130969686, 2130969729, 2130969732, 2130969744,
                2130970076};
        attrIdsLowerUZero = new int[]{2130968679};
        attrIdsLowerVZero = new int[]{2130969286, 2130969403};
        // Seven consecutive values, so index i holds 2130969183 plus i, and index 6 is 2130969189.
        attrIdsLowerWZero = new int[]{2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189};
        // Ten values: five below 17 million, then 2130969177, then the consecutive 2130969190 to
        // 2130969192, then 2130970026 at index 9.
        attrIdsLowerXZero = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969177, 2130969190,
                2130969191, 2130969192, 2130970026};
        attrIdsLowerYZero = new int[]{16843017, 16843264, 2130969194};
        // attrIdsUpperAZero has the same first and last values but lacks 16842960, so 16842961 is
        // at index 2 here and at index 1 there.
        attrIdsLowerZZero = new int[]{16842755, 16842960, 16842961};
        attrIdsUpperAZero = new int[]{16842755, 16842961};
        // Twelve values, all below 17 million, the largest being 16844051 at index 11.
        attrIdsUpperBZero = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051};
        attrIdsUpperCZero = new int[]{16843173, 16844052};
        // 14 values; 2130969237 to 2130969240, at indices 5 to 8, are consecutive.
        attrIdsUpperDZero = new int[]{2130968635, 2130968690, 2130968716, 2130968977, 2130968998, 2130969237, 2130969238,
                2130969239, 2130969240, 2130969600, 2130969688, 2130969689, 2130969691, 2130970092};
        // Seven values: the first three are consecutive, and the last four lie between 2130969602
        // and 2130969608 without 2130969603, 2130969606 and 2130969607. attrIdsUpperQTwo holds the
        // first two of those missing values and attrIdsUpperVOne holds 2130969607.
        attrIdsUpperEZero = new int[]{2130969448, 2130969449, 2130969450, 2130969602, 2130969604, 2130969605, 2130969608};
        // 19 values: 12 below 17 million, then seven larger ones. Compared with attrIdsUpperGZero,
        // it adds 16843552, 16843553 and 2130970016 and lacks the five values from 2130970094 to
        // 2130970098.
        attrIdsUpperFZero = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
                16843559, 16843560, 16843770, 16843840, 2130969002, 2130969196, 2130969538, 2130969540, 2130970016,
                2130970019, 2130970021};
        // 21 values, 20 of which also make up attrIdsUpperLZero; this array ends with 2130970094
        // to 2130970098 while that one ends with 2130970093 to 2130970097, so 2130970098 is only
        // here.
        attrIdsUpperGZero = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130969002, 2130969196, 2130969538, 2130969540, 2130970019, 2130970021, 2130970094,
                2130970095, 2130970096, 2130970097, 2130970098};
        // Three empty arrays in a row; each has length 0 and each is a separate object.
        attrIdsUpperHZero = new int[0];
        attrIdsUpperIZero = new int[0];
        attrIdsUpperJZero = new int[0];
        // Twelve values; 2130969625 to 2130969628, at indices 6 to 9, are consecutive.
        attrIdsUpperKZero = new int[]{2130969002, 2130969061, 2130969196, 2130969297, 2130969540, 2130969623, 2130969625,
                2130969626, 2130969627, 2130969628, 2130969756, 2130970019};
        // Index 16 holds 2130970093, which attrIdsUpperGZero lacks, so 2130970094 to 2130970097
        // sit at indices 17 to 20 here but at 16 to 19 there; a shared value does not share a
        // position across the two arrays.
        attrIdsUpperLZero = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130969002, 2130969196, 2130969538, 2130969540, 2130970019, 2130970021, 2130970093,
                2130970094, 2130970095, 2130970096, 2130970097};
        // 13 values; the last six form two consecutive triples, 2130970023 to 2130970025 and
        // 2130970085 to 2130970087.
        attrIdsUpperMZero = new int[]{2130969196, 2130969540, 2130969541, 2130969542, 2130969587, 2130969589, 2130969590,
                2130970023, 2130970024, 2130970025, 2130970085, 2130970086, 2130970087};
        // 76 values: ten below 17 million, then a long run from 2130969322 that skips 2130969356,
        // then 2130969493, 2130969498, 2130969504 and 2130969508 at indices 72 to 75.
        attrIdsUpperNZero = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701,
                16843702, 2130968676, 2130968677, 2130968678, 2130968823, 2130968958, 2130968959, 2130969322, 2130969323,
                2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332,
                2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341,
                2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350,
                2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969357, 2130969358, 2130969359, 2130969360,
                2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969372, 2130969373,
                2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969386, 2130969397,
                2130969493, 2130969498, 2130969504, 2130969508};
        // Nine values; 16843046 to 16843048, at indices 2 to 4, are consecutive.
        attrIdsUpperOZero = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969037, 2130969045,
                2130969499, 2130969743};
        attrIdsUpperPZero = new int[]{16842931, 16842996, 16842997, 16843137};
        attrIdsUpperQZero = new int[]{2130969243, 2130969247};
        attrIdsUpperRZero = new int[]{16843436, 16843437};
        // Its first four values are exactly the contents of attrIdsLowerZOne, and its last is the
        // single value of attrIdsLowerNZero.
        attrIdsUpperSZero = new int[]{16842930, 16843256, 2130969103, 2130969104, 2130970078};
        attrIdsUpperTZero = new int[]{2130968859, 2130969234, 2130969235};
        // 19 consecutive values, so index i holds 2130969427 plus i, and the last, at index 18, is
        // 2130969445.
        attrIdsUpperUZero = new int[]{2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433,
                2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442,
                2130969443, 2130969444, 2130969445};
        // 24 values; indices 1 to 6 fill the gaps left in attrIdsUpperE, and 2130970056 to
        // 2130970063, at indices 14 to 21, are consecutive. The last value, 2130970113, is the
        // largest literal in the class and is 16513534 below Integer.MAX_VALUE (2147483647); a
        // literal above that limit would not compile as an int.
        attrIdsUpperVZero = new int[]{2130968637, 2130968736, 2130968756, 2130968757, 2130968778, 2130968779, 2130968780,
                2130968796, 2130969308, 2130969309, 2130969310, 2130969311, 2130969421, 2130969446, 2130970056, 2130970057,
                2130970058, 2130970059, 2130970060, 2130970061, 2130970062, 2130970063, 2130970079, 2130970113};
        attrIdsUpperWZero = new int[]{2130968660, 2130968661, 2130968662, 2130968663};
        attrIdsUpperXZero = new int[]{2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457};
        attrIdsUpperYZero = new int[]{16843296, 2130969750, 2130969751};
        // 21 values; 16843191 to 16843194 at indices 1 to 4 also open attrIdsLowerCOne, and the
        // tail values 2130969686, 2130969729, 2130969732, 2130969835 and 2130969836 also appear in
        // attrIdsLowerDOne.
        attrIdsUpperZZero = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968667, 2130968668,
                2130968985, 2130969086, 2130969222, 2130969224, 2130969225, 2130969226, 2130969229, 2130969230, 2130969686,
                2130969729, 2130969732, 2130969835, 2130969836};
        attrIdsLowerAOne = new int[]{2130968829, 2130969725, 2130969755};
        // Ten values ending with the consecutive 2130970110 to 2130970112 at indices 7 to 9.
        attrIdsLowerBOne = new int[]{16843277, 2130969014, 2130969015, 2130969016, 2130969017, 2130969583, 2130969671,
                2130970110, 2130970111, 2130970112};
        // Begins with 16843191 to 16843194 at indices 0 to 3, the same four values that
        // attrIdsUpperZZero holds at indices 1 to 4.
        attrIdsLowerCOne = new int[]{16843191, 16843192, 16843193, 16843194, 2130969265, 2130969279, 2130969280,
                2130969287, 2130969288, 2130969292};
        // 13 values; 2130968833 to 2130968836, at indices 3 to 6, are consecutive, and 2130969799
        // at index 10 is the value attrIdsLowerN skips.
        attrIdsLowerDOne = new int[]{16843237, 2130968800, 2130968831, 2130968833, 2130968834, 2130968835, 2130968836,
                2130969686, 2130969729, 2130969732, 2130969799, 2130969835, 2130969836};
        attrIdsLowerEOne = new int[]{2130968729, 2130968822, 2130970077};
        attrIdsLowerFOne = new int[]{2130969038, 2130969043, 2130969044, 2130969046, 2130969307};
        attrIdsLowerGOne = new int[]{2130968659, 2130969662, 2130969706};
        // Both values also occur in attrIdsLowerEOne, which adds 2130968822 between them;
        // 2130970077 alone makes up attrIdsLowerUTwo.
        attrIdsLowerHOne = new int[]{2130968729, 2130970077};
        attrIdsLowerIOne = new int[]{2130969729, 2130969732};
        // Shares its last two values, 16844159 and 2130969402, with attrIdsLowerKOne; only index 0
        // differs.
        attrIdsLowerJOne = new int[]{16843958, 16844159, 2130969402};
        attrIdsLowerKOne = new int[]{16842804, 16844159, 2130969402};
        attrIdsLowerLOne = new int[]{2130968876, 2130969298};
        attrIdsLowerMOne = new int[]{2130969423, 2130969425, 2130969576, 2130969844, 2130969982};
        // Five of its six values also occur in attrIdsLowerOOne; 16843232 at index 5 does not,
        // since that array steps from 16843231 to 16843233.
        attrIdsLowerNOne = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        // 23 values: 13 below 17 million, then ten larger ones starting with 2130968594, the value
        // that attrIdsLowerU skips.
        attrIdsLowerOOne = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237, 16843375, 2130968594, 2130968614, 2130968616, 2130968634,
                2130968962, 2130969229, 2130969230, 2130969586, 2130969738, 2130970002};
        // Nine values; 16843052 to 16843057, at indices 1 to 6, are consecutive.
        attrIdsLowerPOne = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969657,
                2130969837};
        attrIdsLowerQOne = new int[]{2130969790};
        // Six consecutive values, so index i holds 2130969509 plus i.
        attrIdsLowerROne = new int[]{2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514};
        // Nine of its ten values also occur in attrIdsUpperX; the exception is 2130969537 at index
        // 3.
        attrIdsLowerSOne = new int[]{2130968638, 2130968639, 2130969061, 2130969537, 2130969539, 2130969623, 2130969664,
                2130969665, 2130969666, 2130970019};
        // Eight consecutive values, so index i holds 2130969527 plus i, and index 7 is 2130969534.
        attrIdsLowerTOne = new int[]{2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533,
                2130969534};
        attrIdsLowerUOne = new int[]{2130969588, 2130969591};
        // 25 values, nine of them below 17 million; the closing run from 2130969952 to 2130969960
        // skips 2130969956, which attrIdsUpperN contains.
        attrIdsLowerVOne = new int[]{16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108, 16843692,
                16844085, 2130968694, 2130968695, 2130969696, 2130969933, 2130969934, 2130969935, 2130969936, 2130969937,
                2130969952, 2130969953, 2130969954, 2130969955, 2130969957, 2130969958, 2130969959, 2130969960};
        attrIdsLowerWOne = new int[]{2130968642, 2130968999, 2130969313, 2130969515, 2130969538, 2130969745};
        attrIdsLowerXOne = new int[]{2130969018, 2130969314};
        attrIdsLowerYOne = new int[]{2130969892, 2130969893, 2130969894};
        attrIdsLowerZOne = new int[]{16842930, 16843256, 2130969103, 2130969104};
        // Contains 2130969729 but not 2130969732, unlike the arrays that carry both.
        attrIdsUpperAOne = new int[]{16843093, 16843097, 16843173, 2130969447, 2130969729};
        // 14 values; seven of them, including 2130969086 and 2130969500, also appear in
        // attrIdsUpperDOne.
        attrIdsUpperBOne = new int[]{2130968667, 2130969086, 2130969262, 2130969263, 2130969270, 2130969271, 2130969275,
                2130969276, 2130969278, 2130969290, 2130969291, 2130969292, 2130969303, 2130969500};
        attrIdsUpperCOne = new int[]{2130969202, 2130969273, 2130969501, 2130969602, 2130969608};
        // 35 values: four below 17 million, then 31 larger ones; 2130969278 to 2130969285, at
        // indices 16 to 23, are consecutive.
        attrIdsUpperDOne = new int[]{16842931, 16842964, 16842973, 16843039, 2130968701, 2130969043, 2130969044,
                2130969072, 2130969086, 2130969202, 2130969263, 2130969267, 2130969269, 2130969270, 2130969271, 2130969272,
                2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969289,
                2130969292, 2130969293, 2130969500, 2130969729, 2130969732, 2130969838, 2130969839, 2130969840, 2130969841,
                2130970003};
        attrIdsUpperEOne = new int[]{2130968873, 2130969891};
        // 19 values; 2130969780 to 2130969784 and 2130970004 to 2130970006 are the two consecutive
        // runs near the end.
        attrIdsUpperFOne = new int[]{2130968647, 2130969058, 2130969059, 2130969060, 2130969400, 2130969489, 2130969497,
                2130969543, 2130969581, 2130969593, 2130969687, 2130969780, 2130969781, 2130969782, 2130969783, 2130969784,
                2130970004, 2130970005, 2130970006};
        // 22 values; 2130969717 to 2130969724 and 2130970066 to 2130970073 are consecutive runs of
        // eight, and the last value, 2130970089 at index 21, stands apart.
        attrIdsUpperGOne = new int[]{2130969609, 2130969610, 2130969611, 2130969612, 2130969717, 2130969718, 2130969719,
                2130969720, 2130969721, 2130969722, 2130969723, 2130969724, 2130969728, 2130970066, 2130970067, 2130970068,
                2130970069, 2130970070, 2130970071, 2130970072, 2130970073, 2130970089};
        attrIdsUpperHOne = new int[]{16843056, 16843090, 2130969000, 2130969001, 2130969209, 2130969264, 2130969266,
                2130969277, 2130969286, 2130969294, 2130969401, 2130969404, 2130970088};
        attrIdsUpperIOne = new int[]{2130969631};
        attrIdsUpperJOne = new int[]{16843126, 16843465, 2130969599};
        attrIdsUpperKOne = new int[]{2130969796};
        // 36 values: 16 below 17 million, then 20 larger ones; 16843240 to 16843246, at indices 6
        // to 12, are consecutive.
        attrIdsUpperLOne = new int[]{16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241,
                16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968629, 2130968631,
                2130969022, 2130969025, 2130969091, 2130969093, 2130969195, 2130969222, 2130969227, 2130969261, 2130969296,
                2130969312, 2130969594, 2130969630, 2130969710, 2130969735, 2130969754, 2130969852, 2130969981, 2130970099};
        // Identical in content and order to attrIdsUpperNOne on the next line, yet a different
        // array object.
        attrIdsUpperMOne = new int[]{16842994, 16843049, 16843050, 2130968630};
        attrIdsUpperNOne = new int[]{16842994, 16843049, 16843050, 2130968630};
        attrIdsUpperOOne = new int[]{16843239, 2130969254, 2130969595};
        // Its two larger values, 2130969493 and 2130969498, are the first two of the four that
        // close attrIdsUpperNZero.
        attrIdsUpperPOne = new int[]{16843039, 16843040, 2130969493, 2130969498};
        // 17 values; indices 4 to 13 hold the ten consecutive values 2130969644 to 2130969653.
        attrIdsUpperQOne = new int[]{2130968824, 2130969031, 2130969076, 2130969081, 2130969644, 2130969645, 2130969646,
                2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969708, 2130969857,
                2130969858};
        // 28 consecutive values, so index i holds 2130969544 plus i, and index 27 is 2130969571.
        attrIdsUpperROne = new int[]{2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550,
                2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969559,
                2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969568,
                2130969569, 2130969570, 2130969571};
        // All five values also occur in attrIdsUpperX.
        attrIdsUpperSOne = new int[]{16842972, 16843551, 2130969356, 2130969538, 2130970090};
        attrIdsUpperTOne = new int[]{2130969480};
        attrIdsUpperUOne = new int[]{2130969506, 2130970080};
        attrIdsUpperVOne = new int[]{2130969601, 2130969607};
        // Twelve values; 2130969137 to 2130969141, at indices 3 to 7, are consecutive.
        attrIdsUpperWOne = new int[]{16842948, 16842987, 16842993, 2130969137, 2130969138, 2130969139, 2130969140,
                2130969141, 2130969315, 2130969684, 2130969762, 2130969788};
        attrIdsUpperXOne = new int[]{16843037, 2130968697, 2130968698, 2130968991, 2130969573, 2130969598};
        attrIdsUpperYOne = new int[]{2130969256};
        attrIdsUpperZOne = new int[]{2130969692, 2130969693, 2130969694, 2130969695};
        attrIdsLowerATwo = new int[]{2130968686};
        // 17 values; 2130969312 at index 9 also appears in attrIdsUpperLOne.
        attrIdsLowerBTwo = new int[]{16842970, 16843039, 16843296, 16843364, 2130968878, 2130968953, 2130969020,
                2130969199, 2130969231, 2130969312, 2130969667, 2130969668, 2130969701, 2130969702, 2130969842, 2130969851,
                2130970091};
        attrIdsLowerCTwo = new int[]{16842994, 16843062, 2130968622, 2130969503, 2130969707, 2130969746, 2130970075};
        // Ten values covering 2130968980 to 2130968990 except 2130968985, which attrIdsLowerY and
        // attrIdsUpperZZero contain; index 4 is 2130968984 and index 5 jumps to 2130968986.
        attrIdsLowerDTwo = new int[]{2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968986, 2130968987,
                2130968988, 2130968989, 2130968990};
        // Starts with the full run from 2130968969 to 2130968975 at indices 0 to 6, five of which
        // attrIdsUpperJ holds.
        attrIdsLowerETwo = new int[]{2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975,
                2130969729, 2130969732, 2130969835, 2130969836};
        attrIdsLowerFTwo = new int[]{2130968726, 2130968929, 2130969697};
        // 22 values, five of them below 17 million; 2130969964 to 2130969968, at indices 9 to 13,
        // are consecutive.
        attrIdsLowerGTwo = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969200, 2130969201,
                2130969301, 2130969302, 2130969964, 2130969965, 2130969966, 2130969967, 2130969968, 2130969972, 2130969973,
                2130969974, 2130969978, 2130970008, 2130970009, 2130970010, 2130970012};
        attrIdsLowerHTwo = new int[]{2130968655, 2130969251, 2130969613, 2130969614};
        attrIdsLowerITwo = new int[]{2130969758, 2130969759, 2130969760};
        attrIdsLowerJTwo = new int[]{16843039, 2130968615, 2130968640, 2130968664, 2130968667, 2130968668, 2130969086,
                2130969490};
        attrIdsLowerKTwo = new int[]{16842930, 16843126, 16843131, 16843362, 2130969641};
        attrIdsLowerLTwo = new int[]{2130969659, 2130969704, 2130969705};
        // Ends with 2130969775 to 2130969778, the same four values that close attrIdsLowerNTwo.
        attrIdsLowerMTwo = new int[]{2130968871, 2130969143, 2130969144, 2130969775, 2130969776, 2130969777, 2130969778};
        attrIdsLowerNTwo = new int[]{2130969633, 2130969775, 2130969776, 2130969777, 2130969778};
        // Nine values; indices 1 to 7 hold exactly the seven values of attrIdsUpperVTwo, in the
        // same order.
        attrIdsLowerOTwo = new int[]{2130969013, 2130969049, 2130969050, 2130969051, 2130969053, 2130969054, 2130969055,
                2130969056, 2130969805};
        attrIdsLowerPTwo = new int[]{16842960, 2130968960};
        attrIdsLowerQTwo = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        attrIdsLowerRTwo = new int[]{16843161};
        attrIdsLowerSTwo = new int[]{2130969021};
        // 14 values: three below 17 million at indices 0 to 2, then eleven larger ones ending with
        // 2130970014 and 2130970015.
        attrIdsLowerTTwo = new int[]{16843044, 16843045, 16843074, 2130969747, 2130969779, 2130969855, 2130969856,
                2130969860, 2130969969, 2130969970, 2130969971, 2130970007, 2130970014, 2130970015};
        attrIdsLowerUTwo = new int[]{2130970077};
        // The same ten values as attrIdsLowerWTwo, as a separate object; it contains all six
        // values of attrIdsUpperL.
        attrIdsLowerVTwo = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130969035, 2130969853,
                2130969854, 2130969861, 2130969862};
        attrIdsLowerWTwo = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130969035, 2130969853,
                2130969854, 2130969861, 2130969862};
        attrIdsLowerXTwo = new int[]{16842754, 16842994, 16843087};
        // 26 values from 2130969863 to 2130969890 that skip 2130969885 and 2130969887. Up to index
        // 21 each value is 2130969863 plus the index, so index 21 is 2130969884, and index 22 is
        // 2130969886.
        attrIdsLowerYTwo = new int[]{2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969868, 2130969869,
                2130969870, 2130969871, 2130969872, 2130969873, 2130969874, 2130969875, 2130969876, 2130969877, 2130969878,
                2130969879, 2130969880, 2130969881, 2130969882, 2130969883, 2130969884, 2130969886, 2130969888, 2130969889,
                2130969890};
        // 16 values, twelve of them below 17 million; the last four repeat the tail of
        // attrIdsLowerT.
        attrIdsLowerZTwo = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, 2130969180, 2130969191, 2130969895, 2130969951};
        // 14 values; ten of them, including 2130968694 and 2130968695, also occur in
        // attrIdsLowerVOne.
        attrIdsUpperATwo = new int[]{16842901, 16842902, 16842903, 16843087, 16843105, 16843106, 16843107, 16843108,
                16843692, 2130968694, 2130968695, 2130969942, 2130969952, 2130969953};
        attrIdsUpperBTwo = new int[]{2130969946};
        // 67 values: seven below 17 million, then 60 larger ones; 2130968705 to 2130968715, at
        // indices 7 to 17, are consecutive.
        attrIdsUpperCTwo = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968705,
                2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714,
                2130968715, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130969094, 2130969095,
                2130969096, 2130969097, 2130969098, 2130969099, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109,
                2130969110, 2130969111, 2130969114, 2130969204, 2130969205, 2130969206, 2130969207, 2130969213, 2130969214,
                2130969215, 2130969216, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622, 2130969634, 2130969635,
                2130969636, 2130969654, 2130969655, 2130969656, 2130969729, 2130969732, 2130969791, 2130969792, 2130969793,
                2130969794, 2130969795, 2130969848, 2130969849, 2130969850};
        attrIdsUpperDTwo = new int[]{16842804, 2130969100, 2130969101};
        attrIdsUpperETwo = new int[]{2130968577, 2130968580};
        attrIdsUpperFTwo = new int[]{2130969685, 2130969786};
        // 30 values; 2130968963 to 2130968968 at indices 5 to 10 are the same six consecutive
        // values that attrIdsLowerA holds at indices 3 to 8.
        attrIdsUpperGTwo = new int[]{16842927, 16843072, 2130968723, 2130968886, 2130968887, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130969422, 2130969424, 2130969491, 2130969500, 2130969574, 2130969575, 2130969641, 2130969843, 2130969845, 2130969846, 2130969981, 2130969985, 2130969986, 2130969987, 2130969988, 2130969989, 2130969990, 2130969992, 2130969993};
        // Eight values, seven below 17 million; only 2130968667, at index 7, is larger.
        attrIdsUpperHTwo = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968667};
        // Ten values between 2130970027 and 2130970039; of the missing 2130970031, 2130970032 and
        // 2130970036, attrIdsUpperJTwo holds the last two.
        attrIdsUpperITwo = new int[]{2130970027, 2130970028, 2130970029, 2130970030, 2130970033, 2130970034, 2130970035, 2130970037, 2130970038, 2130970039};
        attrIdsUpperJTwo = new int[]{16842998, 16843173, 16843551, 2130970032, 2130970036};
        // Twelve values; 16843552 to 16843560, at indices 0 to 8, are consecutive and also appear
        // in attrIdsUpperFZero.
        attrIdsUpperKTwo = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970016};
        // Eleven values; five of them (16842960, 2130969077, 2130969535, 2130969623, 2130970017)
        // are shared with attrIdsUpperUTwo.
        attrIdsUpperLTwo = new int[]{16842960, 2130968654, 2130968956, 2130968957, 2130969077, 2130969314, 2130969535, 2130969623, 2130969789, 2130970017, 2130970020};
        // attrIdsUpperMTwo, attrIdsUpperNTwo and attrIdsUpperOTwo each hold one value; 2130969178
        // and 2130969179 lie between 2130969177 in attrIdsLowerXZero and 2130969180 in
        // attrIdsLowerT.
        attrIdsUpperMTwo = new int[]{2130969178};
        attrIdsUpperNTwo = new int[]{2130969179};
        attrIdsUpperOTwo = new int[]{2130969181};
        attrIdsUpperPTwo = new int[]{2130968960, 2130969680, 2130969681, 2130969682, 2130969683};
        attrIdsUpperQTwo = new int[]{16842752, 16842970, 2130969603, 2130969606, 2130969961};
        attrIdsUpperRTwo = new int[]{16842964, 2130968667, 2130968668};
        attrIdsUpperSTwo = new int[]{16842948};
        attrIdsUpperTTwo = new int[]{16842960, 16842994, 16842995};
        // 15 values; 2130968578 and 2130968579, at indices 1 and 2, lie between the two values of
        // attrIdsUpperETwo.
        attrIdsUpperUTwo = new int[]{16842960, 2130968578, 2130968579, 2130968872, 2130969077, 2130969232, 2130969233, 2130969535, 2130969540, 2130969592, 2130969623, 2130969727, 2130970017, 2130970074, 2130970084};
        attrIdsUpperVTwo = new int[]{2130969049, 2130969050, 2130969051, 2130969053, 2130969054, 2130969055, 2130969056};
        // attrIdsUpperWTwo, attrIdsUpperXTwo and attrIdsUpperYTwo share no value and together
        // cover every number from 2130968939 to 2130968952 exactly once: 6 plus 6 plus 2 gives the
        // 14 numbers in that range.
        attrIdsUpperWTwo = new int[]{2130968939, 2130968941, 2130968942, 2130968948, 2130968949, 2130968951};
        attrIdsUpperXTwo = new int[]{2130968940, 2130968944, 2130968945, 2130968946, 2130968947, 2130968952};
        attrIdsUpperYTwo = new int[]{2130968943, 2130968950};
        // Its only value, 2130968955, is also found in attrIdsUpperY.
        attrIdsUpperZTwo = new int[]{2130968955};
        // Nine consecutive values, so index i holds 2130969763 plus i.
        attrIdsLowerAThree = new int[]{2130969763, 2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770, 2130969771};
        // 29 consecutive values, 2130969806 to 2130969834, so index i holds 2130969806 plus i;
        // index 10, for example, is 2130969816.
        attrIdsLowerBThree = new int[]{2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834};
        // Together with attrIdsLowerDThree, it covers 2130970040 to 2130970055 without a gap:
        // three values here and thirteen there.
        attrIdsLowerCThree = new int[]{2130970040, 2130970041, 2130970042};
        // Thirteen consecutive values; this is the last assignment in the block, after which every
        // declared field holds a non-null array.
        attrIdsLowerDThree = new int[]{2130970043, 2130970044, 2130970045, 2130970046, 2130970047, 2130970048, 2130970049, 2130970050, 2130970051, 2130970052, 2130970053, 2130970054, 2130970055};
    }
}
