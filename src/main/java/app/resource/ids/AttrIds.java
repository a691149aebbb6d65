/*
 * Holds only fixed data as public static constants: int positions from 0 to 66, and int arrays of
 * ids for those positions to be read against. No code here computes, pairs or checks anything, so
 * any link between a position and an array lives in the reading code and has to be kept in step by
 * hand. Every array is written in strictly ascending numeric order with no repeats inside one
 * array, though the same id often appears in several arrays. Because the fields are static, each
 * array is one instance shared by every reader.
 */
package app.resource.ids;

/** Styleable attribute indices and the attribute id arrays they index into. */
public final class AttrIds
{
    /**
     * Every attrIdx field is a constant expression, so the Java compiler copies its value into
     * each class that reads it, and those classes must be recompiled after a value here changes or
     * they keep the old number. attrIdxA0 through attrIdxZ0 hold the run 5 to 30, one step per
     * letter. Read against a single array, the whole run needs at least 31 entries: attrSetA, with
     * 29, would fail at attrIdxY0 = 29.
     */
    public static final int attrIdxA0 = 5;
    public static final int attrIdxA5 = 9;
    /**
     * attrIdxA6 = 12 starts the run attrIdxA6 through attrIdxZ6, which holds 12 to 37 with no
     * gaps. Equal values across groups, such as attrIdxH0 and attrIdxA6 both holding 12, do not
     * tie the two fields together, because a position only has meaning against the array it is
     * read from.
     */
    public static final int attrIdxA6 = 12;
    /**
     * 66 is the largest position declared here. Reading it from an array with fewer than 67
     * entries throws ArrayIndexOutOfBoundsException. attrSetN6 has exactly 67 entries, so 66 is
     * its last slot, while attrSetA, with 29 entries, cannot take it.
     */
    public static final int attrIdxA7 = 66;
    public static final int attrIdxB0 = 6;
    /**
     * attrIdxB3 through attrIdxK3 hold 0 to 9 in step, after which attrIdxM3 starts again at 0.
     * Many fields hold 0, for example attrIdxB3, attrIdxC7, attrIdxE and attrIdxT, and each of
     * these would throw on the empty attrSetD.
     */
    public static final int attrIdxB3 = 0;
    public static final int attrIdxB6 = 13;
    public static final int attrIdxC0 = 7;
    public static final int attrIdxC3 = 1;
    public static final int attrIdxC6 = 14;
    public static final int attrIdxC7 = 0;
    public static final int attrIdxD0 = 8;
    public static final int attrIdxD3 = 2;
    public static final int attrIdxD6 = 15;
    public static final int attrIdxD7 = 1;
    /**
     * The fields with no digit suffix, attrIdxE through attrIdxP, hold 0 to 11 in letter order.
     * attrIdxT through attrIdxZ then start again at 0, so a letter alone does not fix a field's
     * value.
     */
    public static final int attrIdxE = 0;
    public static final int attrIdxE0 = 9;
    public static final int attrIdxE3 = 3;
    public static final int attrIdxE6 = 16;
    public static final int attrIdxE7 = 2;
    public static final int attrIdxF = 1;
    public static final int attrIdxF0 = 10;
    public static final int attrIdxF3 = 4;
    public static final int attrIdxF5 = 0;
    public static final int attrIdxF6 = 17;
    public static final int attrIdxG = 2;
    public static final int attrIdxG0 = 11;
    public static final int attrIdxG3 = 5;
    public static final int attrIdxG4 = 0;
    public static final int attrIdxG5 = 1;
    public static final int attrIdxG6 = 18;
    public static final int attrIdxH = 3;
    public static final int attrIdxH0 = 12;
    public static final int attrIdxH3 = 6;
    public static final int attrIdxH4 = 1;
    public static final int attrIdxH5 = 2;
    public static final int attrIdxH6 = 19;
    public static final int attrIdxI = 4;
    public static final int attrIdxI0 = 13;
    public static final int attrIdxI3 = 7;
    public static final int attrIdxI4 = 2;
    public static final int attrIdxI5 = 3;
    public static final int attrIdxI6 = 20;
    public static final int attrIdxJ = 5;
    public static final int attrIdxJ0 = 14;
    public static final int attrIdxJ3 = 8;
    public static final int attrIdxJ4 = 3;
    public static final int attrIdxJ5 = 4;
    public static final int attrIdxJ6 = 21;
    public static final int attrIdxK = 6;
    public static final int attrIdxK0 = 15;
    public static final int attrIdxK3 = 9;
    public static final int attrIdxK4 = 4;
    public static final int attrIdxK5 = 5;
    public static final int attrIdxK6 = 22;
    public static final int attrIdxL = 7;
    public static final int attrIdxL0 = 16;
    public static final int attrIdxL5 = 6;
    public static final int attrIdxL6 = 23;
    public static final int attrIdxM = 8;
    public static final int attrIdxM0 = 17;
    public static final int attrIdxM3 = 0;
    public static final int attrIdxM4 = 0;
    public static final int attrIdxM5 = 7;
    public static final int attrIdxM6 = 24;
    public static final int attrIdxN = 9;
    public static final int attrIdxN0 = 18;
    public static final int attrIdxN3 = 1;
    public static final int attrIdxN4 = 1;
    public static final int attrIdxN6 = 25;
    public static final int attrIdxO = 10;
    public static final int attrIdxO0 = 19;
    public static final int attrIdxO1 = 0;
    public static final int attrIdxO3 = 2;
    public static final int attrIdxO4 = 2;
    public static final int attrIdxO6 = 26;
    public static final int attrIdxP = 11;
    public static final int attrIdxP0 = 20;
    public static final int attrIdxP1 = 2;
    public static final int attrIdxP3 = 3;
    public static final int attrIdxP4 = 3;
    public static final int attrIdxP6 = 27;
    public static final int attrIdxQ0 = 21;
    public static final int attrIdxQ1 = 3;
    public static final int attrIdxQ2 = 0;
    public static final int attrIdxQ3 = 4;
    public static final int attrIdxQ4 = 4;
    public static final int attrIdxQ6 = 28;
    public static final int attrIdxR0 = 22;
    public static final int attrIdxR1 = 4;
    public static final int attrIdxR2 = 1;
    public static final int attrIdxR3 = 5;
    public static final int attrIdxR4 = 5;
    public static final int attrIdxR6 = 29;
    public static final int attrIdxS0 = 23;
    public static final int attrIdxS1 = 5;
    public static final int attrIdxS2 = 2;
    public static final int attrIdxS3 = 6;
    public static final int attrIdxS4 = 6;
    public static final int attrIdxS6 = 30;
    public static final int attrIdxT = 0;
    public static final int attrIdxT0 = 24;
    public static final int attrIdxT3 = 7;
    public static final int attrIdxT4 = 7;
    public static final int attrIdxT6 = 31;
    public static final int attrIdxU = 1;
    public static final int attrIdxU0 = 25;
    public static final int attrIdxU1 = 0;
    public static final int attrIdxU2 = 0;
    public static final int attrIdxU3 = 11;
    public static final int attrIdxU4 = 8;
    public static final int attrIdxU5 = 0;
    public static final int attrIdxU6 = 32;
    public static final int attrIdxV0 = 26;
    public static final int attrIdxV1 = 1;
    public static final int attrIdxV2 = 1;
    public static final int attrIdxV3 = 12;
    public static final int attrIdxV4 = 9;
    public static final int attrIdxV6 = 33;
    public static final int attrIdxW = 0;
    public static final int attrIdxW0 = 27;
    public static final int attrIdxW2 = 2;
    public static final int attrIdxW4 = 10;
    public static final int attrIdxW6 = 34;
    public static final int attrIdxX = 1;
    public static final int attrIdxX0 = 28;
    public static final int attrIdxX1 = 0;
    public static final int attrIdxX2 = 3;
    public static final int attrIdxX3 = 0;
    public static final int attrIdxX4 = 11;
    public static final int attrIdxX6 = 35;
    public static final int attrIdxY = 2;
    public static final int attrIdxY0 = 29;
    public static final int attrIdxY1 = 1;
    public static final int attrIdxY2 = 4;
    public static final int attrIdxY3 = 1;
    public static final int attrIdxY4 = 12;
    public static final int attrIdxY5 = 0;
    public static final int attrIdxY6 = 36;
    public static final int attrIdxZ = 3;
    public static final int attrIdxZ0 = 30;
    public static final int attrIdxZ1 = 2;
    public static final int attrIdxZ2 = 5;
    public static final int attrIdxZ3 = 2;
    public static final int attrIdxZ4 = 13;
    public static final int attrIdxZ5 = 1;
    public static final int attrIdxZ6 = 37;
    public static final int attrIdxLowerA0 = 4;
    public static final int attrIdxLowerA1 = 31;
    public static final int attrIdxLowerA2 = 3;
    public static final int attrIdxLowerA3 = 6;
    public static final int attrIdxLowerA6 = 2;
    public static final int attrIdxLowerA7 = 38;
    public static final int attrIdxLowerB0 = 5;
    public static final int attrIdxLowerB1 = 32;
    public static final int attrIdxLowerB2 = 4;
    public static final int attrIdxLowerB3 = 7;
    public static final int attrIdxLowerB6 = 3;
    public static final int attrIdxLowerB7 = 39;
    public static final int attrIdxLowerC0 = 6;
    public static final int attrIdxLowerC1 = 33;
    public static final int attrIdxLowerC2 = 5;
    public static final int attrIdxLowerC3 = 8;
    public static final int attrIdxLowerC4 = 0;
    public static final int attrIdxLowerC6 = 4;
    public static final int attrIdxLowerC7 = 40;
    public static final int attrIdxLowerD0 = 7;
    public static final int attrIdxLowerD1 = 34;
    public static final int attrIdxLowerD2 = 6;
    public static final int attrIdxLowerD3 = 9;
    public static final int attrIdxLowerD4 = 1;
    public static final int attrIdxLowerD6 = 5;
    public static final int attrIdxLowerD7 = 41;
    public static final int attrIdxLowerE0 = 8;
    public static final int attrIdxLowerE1 = 35;
    public static final int attrIdxLowerE2 = 7;
    public static final int attrIdxLowerE3 = 10;
    public static final int attrIdxLowerE6 = 6;
    public static final int attrIdxLowerE7 = 42;
    public static final int attrIdxLowerF0 = 9;
    public static final int attrIdxLowerF1 = 36;
    public static final int attrIdxLowerF2 = 8;
    public static final int attrIdxLowerF3 = 11;
    public static final int attrIdxLowerF4 = 0;
    public static final int attrIdxLowerF6 = 7;
    public static final int attrIdxLowerF7 = 43;
    public static final int attrIdxLowerG0 = 10;
    public static final int attrIdxLowerG1 = 37;
    public static final int attrIdxLowerG2 = 9;
    public static final int attrIdxLowerG3 = 12;
    public static final int attrIdxLowerG4 = 1;
    public static final int attrIdxLowerG6 = 8;
    public static final int attrIdxLowerG7 = 44;
    public static final int attrIdxLowerH0 = 11;
    public static final int attrIdxLowerH1 = 39;
    public static final int attrIdxLowerH2 = 10;
    public static final int attrIdxLowerH3 = 13;
    public static final int attrIdxLowerH6 = 9;
    public static final int attrIdxLowerH7 = 45;
    public static final int attrIdxLowerI0 = 12;
    public static final int attrIdxLowerI1 = 40;
    public static final int attrIdxLowerI2 = 11;
    public static final int attrIdxLowerI3 = 14;
    public static final int attrIdxLowerI4 = 0;
    public static final int attrIdxLowerI5 = 0;
    public static final int attrIdxLowerI6 = 10;
    public static final int attrIdxLowerI7 = 46;
    public static final int attrIdxLowerJ0 = 13;
    public static final int attrIdxLowerJ1 = 41;
    public static final int attrIdxLowerJ2 = 12;
    public static final int attrIdxLowerJ3 = 15;
    public static final int attrIdxLowerJ4 = 1;
    public static final int attrIdxLowerJ6 = 12;
    public static final int attrIdxLowerJ7 = 47;
    public static final int attrIdxLowerK0 = 14;
    public static final int attrIdxLowerK2 = 15;
    public static final int attrIdxLowerK3 = 16;
    public static final int attrIdxLowerK4 = 2;
    public static final int attrIdxLowerK6 = 14;
    public static final int attrIdxLowerK7 = 48;
    public static final int attrIdxLowerL = 0;
    public static final int attrIdxLowerL0 = 15;
    public static final int attrIdxLowerL1 = 0;
    public static final int attrIdxLowerL2 = 16;
    public static final int attrIdxLowerL3 = 19;
    public static final int attrIdxLowerL7 = 49;
    public static final int attrIdxLowerM = 1;
    public static final int attrIdxLowerM0 = 16;
    public static final int attrIdxLowerM1 = 1;
    public static final int attrIdxLowerM3 = 20;
    public static final int attrIdxLowerM4 = 0;
    public static final int attrIdxLowerM6 = 0;
    public static final int attrIdxLowerM7 = 50;
    public static final int attrIdxLowerN = 2;
    public static final int attrIdxLowerN0 = 17;
    public static final int attrIdxLowerN1 = 2;
    public static final int attrIdxLowerN2 = 0;
    public static final int attrIdxLowerN4 = 1;
    public static final int attrIdxLowerN7 = 51;
    public static final int attrIdxLowerO = 3;
    public static final int attrIdxLowerO0 = 18;
    public static final int attrIdxLowerO1 = 3;
    public static final int attrIdxLowerO3 = 0;
    public static final int attrIdxLowerO4 = 2;
    public static final int attrIdxLowerO5 = 0;
    public static final int attrIdxLowerO6 = 0;
    public static final int attrIdxLowerO7 = 52;
    public static final int attrIdxLowerP = 4;
    public static final int attrIdxLowerP0 = 19;
    public static final int attrIdxLowerP1 = 4;
    public static final int attrIdxLowerP2 = 0;
    public static final int attrIdxLowerP3 = 1;
    public static final int attrIdxLowerP6 = 1;
    public static final int attrIdxLowerP7 = 53;
    public static final int attrIdxLowerQ = 5;
    public static final int attrIdxLowerQ0 = 20;
    public static final int attrIdxLowerQ1 = 5;
    public static final int attrIdxLowerQ2 = 1;
    public static final int attrIdxLowerQ3 = 2;
    public static final int attrIdxLowerQ6 = 2;
    public static final int attrIdxLowerQ7 = 54;
    public static final int attrIdxLowerR = 6;
    public static final int attrIdxLowerR1 = 6;
    public static final int attrIdxLowerR4 = 0;
    public static final int attrIdxLowerR5 = 0;
    public static final int attrIdxLowerR6 = 3;
    public static final int attrIdxLowerR7 = 55;
    public static final int attrIdxLowerS = 7;
    public static final int attrIdxLowerS3 = 1;
    public static final int attrIdxLowerS4 = 1;
    public static final int attrIdxLowerS5 = 1;
    public static final int attrIdxLowerS6 = 4;
    public static final int attrIdxLowerS7 = 56;
    public static final int attrIdxLowerT0 = 3;
    public static final int attrIdxLowerT3 = 2;
    public static final int attrIdxLowerT4 = 2;
    public static final int attrIdxLowerT5 = 2;
    public static final int attrIdxLowerT6 = 5;
    public static final int attrIdxLowerT7 = 59;
    public static final int attrIdxLowerU1 = 0;
    public static final int attrIdxLowerU2 = 0;
    public static final int attrIdxLowerU3 = 3;
    public static final int attrIdxLowerU4 = 3;
    public static final int attrIdxLowerU5 = 3;
    public static final int attrIdxLowerU6 = 6;
    public static final int attrIdxLowerU7 = 60;
    public static final int attrIdxLowerV = 0;
    public static final int attrIdxLowerV0 = 0;
    public static final int attrIdxLowerV1 = 1;
    public static final int attrIdxLowerV2 = 1;
    public static final int attrIdxLowerV3 = 4;
    public static final int attrIdxLowerV4 = 4;
    public static final int attrIdxLowerV5 = 4;
    public static final int attrIdxLowerV6 = 7;
    public static final int attrIdxLowerV7 = 61;
    public static final int attrIdxLowerW = 1;
    public static final int attrIdxLowerW0 = 1;
    public static final int attrIdxLowerW2 = 2;
    public static final int attrIdxLowerW3 = 6;
    public static final int attrIdxLowerW5 = 5;
    public static final int attrIdxLowerW6 = 8;
    public static final int attrIdxLowerW7 = 62;
    public static final int attrIdxLowerX = 2;
    public static final int attrIdxLowerX0 = 2;
    public static final int attrIdxLowerX1 = 0;
    public static final int attrIdxLowerX3 = 7;
    public static final int attrIdxLowerX5 = 6;
    public static final int attrIdxLowerX6 = 9;
    public static final int attrIdxLowerX7 = 63;
    public static final int attrIdxLowerY0 = 3;
    public static final int attrIdxLowerY1 = 1;
    public static final int attrIdxLowerY3 = 8;
    public static final int attrIdxLowerY5 = 7;
    public static final int attrIdxLowerY6 = 10;
    public static final int attrIdxLowerY7 = 64;
    public static final int attrIdxLowerZ0 = 4;
    public static final int attrIdxLowerZ1 = 2;
    public static final int attrIdxLowerZ3 = 9;
    public static final int attrIdxLowerZ5 = 8;
    public static final int attrIdxLowerZ6 = 11;
    public static final int attrIdxLowerZ7 = 65;

    /**
     * This array has 29 entries, valid positions 0 to 28. Each position is a fixed number, so
     * inserting an id anywhere but the end shifts every later entry up by one, and any constant
     * naming a later position then reads a different id. Keeping the ascending order and updating
     * those constants have to happen together.
     */
    public static final int[] attrSetA = {
        2130968657, 2130968665, 2130968666, 2130968963,
        2130968964, 2130968965, 2130968966, 2130968967,
        2130968968, 2130969009, 2130969036, 2130969037,
        2130969086, 2130969203, 2130969211, 2130969217,
        2130969218, 2130969222, 2130969244, 2130969274,
        2130969422, 2130969577, 2130969641, 2130969660,
        2130969661, 2130969843, 2130969847, 2130969981,
        2130969994
    };

    /**
     * This array holds one id, so position 0 is the only valid read. The same id is the first
     * entry of attrSetB5, attrSetCapJ1 and attrSetCapK2.
     */
    public static final int[] attrSetB = { 16842931 };

    /**
     * This array holds one id, so only position 0 is valid. The same id is also the first entry of
     * attrSetS0 and appears in attrSetN6, attrSetCapE1 and attrSetCapG7.
     */
    public static final int[] attrSetC = { 16843071 };

    /**
     * This array has length 0. Reading any position throws ArrayIndexOutOfBoundsException,
     * including 0, which many constants hold, while a loop over it runs zero times.
     */
    public static final int[] attrSetD = {};

    /**
     * Five of these six ids also occur in attrSetA; only 2130968885 does not. The positions still
     * differ between the two arrays: 2130969203 sits at position 3 here but at position 13 in
     * attrSetA.
     */
    public static final int[] attrSetE = {
        2130968657, 2130968665, 2130968885, 2130969203,
        2130969847, 2130969994
    };

    /**
     * This array holds two ascending ids, so only positions 0 and 1 are valid.
     */
    public static final int[] attrSetF = { 2130969112, 2130969253 };

    /**
     * This array has eight entries. The single id below the 2130968xxx range comes first, only
     * because every list is kept ascending.
     */
    public static final int[] attrSetG = {
        16842994, 2130968724, 2130968725, 2130969410,
        2130969411, 2130969572, 2130969748, 2130969752
    };

    /**
     * The contents are identical, value for value, to attrSetCapP5, but the two are separate
     * objects. Writing into one leaves the other unchanged, so if they must keep matching, both
     * need editing.
     */
    public static final int[] attrSetH = {
        16843036, 16843156, 16843157, 16843158,
        16843532, 16843533
    };

    /**
     * The second id, 16843161, is also the sole entry of attrSetCapQ5 and the first entry of
     * attrSetJ. The same value therefore sits at position 1 here and at position 0 in those
     * arrays.
     */
    public static final int[] attrSetI = { 16842960, 16843161 };

    /**
     * This array has four entries. Positions 1 to 3 hold 16843849 to 16843851 with no gaps, so
     * position k holds 16843848 + k for k from 1 to 3.
     */
    public static final int[] attrSetJ = {
        16843161, 16843849, 16843850, 16843851
    };

    /**
     * This array has eight entries, valid positions 0 to 7. It shares 2130969086 with attrSetA,
     * attrSetCapM1 and several other arrays.
     */
    public static final int[] attrSetK = {
        16842964, 16843919, 16844096, 2130969086,
        2130969113, 2130969398, 2130969399, 2130969803
    };

    /**
     * This array has four entries. The ids are not consecutive (2130969798 is followed by
     * 2130969800), so position arithmetic cannot stand in for a lookup here.
     */
    public static final int[] attrSetT = {
        2130969797, 2130969798, 2130969800, 2130969801
    };

    /**
     * These three ids are consecutive, so position k holds 2130969393 + k; for example, position 2
     * holds 2130969395.
     */
    public static final int[] attrSetU = { 2130969393, 2130969394, 2130969395 };

    /**
     * This array has four entries, valid positions 0 to 3.
     */
    public static final int[] attrSetY = {
        16843033, 2130969787, 2130969979, 2130969980
    };

    /**
     * This array has four entries. Positions 1 to 3 hold consecutive ids 2130969975 to 2130969977.
     */
    public static final int[] attrSetZ = {
        16843074, 2130969975, 2130969976, 2130969977
    };

    /**
     * This array has seven entries. Positions 1 to 4 are consecutive, 16843117 to 16843120.
     */
    public static final int[] attrSetCapA = {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };

    /**
     * This array has 22 entries, valid positions 0 to 21. Its last four ids are the same last four
     * as attrSetCapX5, at positions 18 to 21 here and 12 to 15 there.
     */
    public static final int[] attrSetCapB = {
        16842804, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653,
        2130969062, 2130969063, 2130969064, 2130969065, 2130969067, 2130969068,
        2130969069, 2130969070, 2130969090, 2130969145, 2130969180, 2130969191,
        2130969306, 2130969402, 2130969895, 2130969951
    };

    /**
     * This is the longest list, with 133 entries and valid positions 0 to 132, so every attrIdx
     * value, up to the largest of 66, fits within it. The ascending order holds across the full
     * length, from 16842839 up to 2130970109.
     */
    public static final int[] attrSetCapC = {
        16842839, 16842926, 2130968581, 2130968582, 2130968583, 2130968584,
        2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
        2130968591, 2130968592, 2130968593, 2130968595, 2130968596, 2130968597,
        2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603,
        2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
        2130968610, 2130968611, 2130968612, 2130968613, 2130968620, 2130968623,
        2130968624, 2130968625, 2130968626, 2130968648, 2130968699, 2130968717,
        2130968718, 2130968719, 2130968720, 2130968721, 2130968727, 2130968728,
        2130968828, 2130968838, 2130968898, 2130968899, 2130968900, 2130968902,
        2130968903, 2130968904, 2130968905, 2130968923, 2130968925, 2130968936,
        2130968978, 2130969027, 2130969032, 2130969033, 2130969042, 2130969047,
        2130969074, 2130969075, 2130969079, 2130969080, 2130969082, 2130969217,
        2130969236, 2130969406, 2130969407, 2130969408, 2130969409, 2130969412,
        2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418,
        2130969419, 2130969420, 2130969615, 2130969616, 2130969617, 2130969640,
        2130969642, 2130969670, 2130969672, 2130969673, 2130969674, 2130969703,
        2130969709, 2130969711, 2130969712, 2130969773, 2130969774, 2130969859,
        2130969918, 2130969920, 2130969921, 2130969922, 2130969924, 2130969925,
        2130969926, 2130969927, 2130969939, 2130969940, 2130969996, 2130969997,
        2130969999, 2130970000, 2130970083, 2130970100, 2130970101, 2130970102,
        2130970103, 2130970104, 2130970105, 2130970106, 2130970107, 2130970108,
        2130970109
    };

    /**
     * This array has twelve entries, valid positions 0 to 11.
     */
    public static final int[] attrSetCapD = {
        2130968658, 2130968669, 2130968670, 2130968672, 2130968673, 2130968674,
        2130969219, 2130969220, 2130969492, 2130969584, 2130970081, 2130970082
    };

    /**
     * This array has nine entries, valid positions 0 to 8.
     */
    public static final int[] attrSetCapQ = {
        16843065, 2130969208, 2130969245, 2130969505, 2130969737, 2130969739,
        2130970008, 2130970011, 2130970013
    };

    /**
     * This array has twelve entries. Positions 2 to 6 hold the consecutive ids 2130969130 to
     * 2130969134, and the last three ids are shared with attrSetCapV and attrSetCapC2.
     */
    public static final int[] attrSetCapR = {
        2130968667, 2130969086, 2130969130, 2130969131, 2130969132, 2130969133,
        2130969134, 2130969212, 2130969576, 2130969602, 2130969604, 2130969605
    };

    /**
     * This array has two entries. 16843072 also appears in attrSetS0 as its second entry.
     */
    public static final int[] attrSetCapS = { 16843072, 2130969268 };

    /**
     * This array has 22 entries. Its entries at positions 13 to 19 are exactly attrSetCapC2 in the
     * same order, so entry k of attrSetCapC2 equals entry k + 13 here. For example, position 0
     * there and position 13 here both hold 2130969448.
     */
    public static final int[] attrSetCapV = {
        16843039, 16843040, 16843840, 2130968667, 2130968681, 2130968682,
        2130968683, 2130968684, 2130968685, 2130968687, 2130968688, 2130968689,
        2130969198, 2130969448, 2130969449, 2130969450, 2130969602, 2130969604,
        2130969605, 2130969608, 2130969729, 2130969732
    };

    /**
     * This array holds one id, so only position 0 is valid.
     */
    public static final int[] attrSetR0 = { 2130968632 };

    /**
     * This array has 13 entries. It holds 2130968969, 2130968970, 2130968972, 2130968973 and
     * 2130968975 but skips 2130968971 and 2130968974, which attrSetCapB5 includes, so the two
     * arrays place these shared ids at different positions.
     */
    public static final int[] attrSetS0 = {
        16843071, 16843072, 2130968797, 2130968798, 2130968799, 2130968801,
        2130968802, 2130968810, 2130968969, 2130968970, 2130968972, 2130968973,
        2130968975
    };

    /**
     * This array has 42 entries, valid positions 0 to 41. It ends with 2130969729 and 2130969732,
     * the pair that forms all of attrSetE4, placed here at positions 37 and 38.
     */
    public static final int[] attrSetU0 = {
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
        2130968831, 2130968832, 2130968836, 2130968837, 2130968839, 2130968840,
        2130968841, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847,
        2130968848, 2130968849, 2130968854, 2130968855, 2130968856, 2130968858,
        2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883,
        2130968884, 2130969102, 2130969210, 2130969223, 2130969228, 2130969686,
        2130969729, 2130969732, 2130969744, 2130969941, 2130969956
    };

    /**
     * This array has seven entries. Its ids 2130969725 and 2130969755 are also the last two
     * entries of attrSetN3, at positions 4 and 6 here against 1 and 2 there.
     */
    public static final int[] attrSetK1 = {
        2130968830, 2130968850, 2130968851, 2130968852, 2130969725, 2130969753, 2130969755
    };

    /**
     * This array holds three ids, which are not consecutive: they step by 2.
     */
    public static final int[] attrSetS1 = { 2130969246, 2130969248, 2130969250 };

    /**
     * This array has two entries, valid positions 0 and 1.
     */
    public static final int[] attrSetT1 = { 2130968874, 2130968877 };

    /**
     * This array has three entries. The middle id, 2130969480, is the sole entry of attrSetH5.
     */
    public static final int[] attrSetW1 = { 2130968875, 2130969480, 2130969726 };

    /**
     * This array has 23 entries. Positions 4 to 11 hold consecutive ids 2130969115 to 2130969122,
     * so within that span position k holds 2130969111 + k.
     */
    public static final int[] attrSetCapA1 = {
        2130968889, 2130968890, 2130968891, 2130968976, 2130969115, 2130969116,
        2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122,
        2130969129, 2130969193, 2130969496, 2130969698, 2130969700, 2130969804,
        2130969981, 2130969983, 2130969984, 2130969991, 2130969995
    };

    /**
     * These two ids are consecutive, at positions 0 and 1.
     */
    public static final int[] attrSetCapB1 = { 2130969320, 2130969321 };

    /**
     * This array has five entries. Its first id, 16843173, also starts attrSetCapA2 and sits at
     * position 2 in attrSetCapF4.
     */
    public static final int[] attrSetCapC1 = {
        16843173, 16843551, 16844359, 2130968633, 2130969300
    };

    /**
     * This array has four entries. 2130968729 sits at position 2 here, while it is first in
     * attrSetCapW3 and attrSetB4.
     */
    public static final int[] attrSetCapD1 = {
        16843015, 2130968722, 2130968729, 2130968730
    };

    /**
     * This is one of the longest lists, with well over 100 entries. Long runs of consecutive ids,
     * such as 2130969322 to 2130969367, make position arithmetic tempting, but it breaks wherever
     * the order skips, for example from 2130969170 to 2130969172.
     */
    public static final int[] attrSetCapE1 = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
        16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551,
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
        16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968638,
        2130968639, 2130968676, 2130968677, 2130968678, 2130968823, 2130968958,
        2130968959, 2130969061, 2130969158, 2130969159, 2130969160, 2130969161,
        2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167,
        2130969168, 2130969169, 2130969170, 2130969172, 2130969173, 2130969174,
        2130969175, 2130969176, 2130969322, 2130969323, 2130969324, 2130969325,
        2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331,
        2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337,
        2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343,
        2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349,
        2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355,
        2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361,
        2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367,
        2130969372, 2130969373, 2130969377, 2130969378, 2130969379, 2130969380,
        2130969381, 2130969382, 2130969383, 2130969386, 2130969397, 2130969538,
        2130969539, 2130969623, 2130969632, 2130969638, 2130969664, 2130969665,
        2130969666, 2130970016, 2130970019, 2130970021, 2130970090
    };

    /**
     * This array shares much of its content with attrSetCapE1 and attrSetCapH1 but also holds ids
     * they lack, such as 16842965 to 16842969. The same id therefore lands at different positions
     * in each, and a position taken from one array cannot be reused on another.
     */
    public static final int[] attrSetCapF1 = {
        16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
        16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002,
        16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701,
        16843702, 16843840, 16844091, 16844092, 2130968676, 2130968677,
        2130968678, 2130968823, 2130968862, 2130968863, 2130968864, 2130968865,
        2130968866, 2130968955, 2130968958, 2130968959, 2130969158, 2130969159,
        2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165,
        2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969172,
        2130969173, 2130969174, 2130969175, 2130969176, 2130969313, 2130969322,
        2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328,
        2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334,
        2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340,
        2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346,
        2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352,
        2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358,
        2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364,
        2130969365, 2130969366, 2130969367, 2130969372, 2130969373, 2130969377,
        2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383,
        2130969386, 2130969391, 2130969397
    };

    /**
     * This array has two entries, valid positions 0 and 1.
     */
    public static final int[] attrSetCapG1 = { 2130968961, 2130969637 };

    /**
     * This array is close to attrSetCapE1 but inserts 16843189 and 16843190 early on. Every id
     * after them moves two positions further along than it would in a list without them.
     */
    public static final int[] attrSetCapH1 = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
        16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189,
        16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
        16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
        16843840, 2130968638, 2130968639, 2130968676, 2130968677, 2130968678,
        2130968823, 2130968954, 2130968958, 2130968959, 2130969026, 2130969061,
        2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163,
        2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169,
        2130969170, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176,
        2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
        2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333,
        2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339,
        2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346,
        2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352,
        2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358,
        2130969359, 2130969360, 2130969361, 2130969362, 2130969364, 2130969365,
        2130969366, 2130969367, 2130969372, 2130969373, 2130969377, 2130969378,
        2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969386,
        2130969397, 2130969538, 2130969539, 2130969623, 2130969632, 2130969638,
        2130969666, 2130970019, 2130970021
    };

    /**
     * This array has two entries, valid positions 0 and 1.
     */
    public static final int[] attrSetCapI1 = { 2130969299, 2130969802 };

    /**
     * This array has seven entries. It starts with 16842931, the sole entry of attrSetB, followed
     * by consecutive ids 2130969317 to 2130969319.
     */
    public static final int[] attrSetCapJ1 = {
        16842931, 2130969317, 2130969318, 2130969319, 2130969368, 2130969384, 2130969385
    };

    /**
     * This array has eleven entries. Positions 1 to 6 hold consecutive ids 2130969003 to
     * 2130969008, and 2130969009 is skipped before position 7.
     */
    public static final int[] attrSetCapK1 = {
        2130968646, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007,
        2130969008, 2130969010, 2130969011, 2130969012, 2130969502
    };

    /**
     * This array has eight entries, valid positions 0 to 7.
     */
    public static final int[] attrSetCapL1 = {
        2130968644, 2130968645, 2130968675, 2130968897, 2130969066, 2130969197,
        2130969772, 2130969963
    };

    /**
     * This array's one id, 2130969086, recurs in many arrays, among them attrSetA, attrSetK,
     * attrSetCapR, attrSetCapN1, attrSetCapW1, attrSetCapT2, attrSetCapL4, attrSetB5 and
     * attrSetCapE5. Here it can only be read at position 0.
     */
    public static final int[] attrSetCapM1 = { 2130969086 };

    public static final int[] attrSetCapN1 = {
        2130968888, 2130969086, 2130969123, 2130969210, 2130969744, 2130969749
    };

    /**
     * These two ids are consecutive. The first is the sole entry of attrSetM2.
     */
    public static final int[] attrSetCapT1 = { 2130968679, 2130968680 };

    /**
     * This array has 17 entries, valid positions 0 to 16.
     */
    public static final int[] attrSetCapW1 = {
        16842766, 2130968667, 2130968668, 2130968696, 2130969086, 2130969102,
        2130969135, 2130969136, 2130969210, 2130969221, 2130969494, 2130969658,
        2130969686, 2130969729, 2130969732, 2130969744, 2130970076
    };

    /**
     * This array holds one id, the same as position 0 of attrSetCapT1.
     */
    public static final int[] attrSetM2 = { 2130968679 };

    /**
     * This array has two entries, valid positions 0 and 1.
     */
    public static final int[] attrSetO2 = { 2130969286, 2130969403 };

    /**
     * These seven ids are consecutive, so position k holds 2130969183 + k; for example, position 3
     * holds 2130969186 and the last valid position, 6, holds 2130969189.
     */
    public static final int[] attrSetR2 = {
        2130969183, 2130969184, 2130969185, 2130969186, 2130969187,
        2130969188, 2130969189
    };

    /**
     * This array has ten entries. The first five sit in the 168xxxxx range, ahead of the rest
     * because of the ascending order.
     */
    public static final int[] attrSetS2 = {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130969177,
        2130969190, 2130969191, 2130969192, 2130970026
    };

    /**
     * This array has three entries, valid positions 0 to 2.
     */
    public static final int[] attrSetT2 = { 16843017, 16843264, 2130969194 };

    /**
     * Compared with attrSetY2, this array has 16842960 inserted in the middle. 16842961 therefore
     * sits at position 2 here but at position 1 in attrSetY2, which shows how a single insertion
     * moves later entries.
     */
    public static final int[] attrSetX2 = { 16842755, 16842960, 16842961 };

    /**
     * This array has two entries. Both also occur in attrSetX2, one position apart from where they
     * sit there.
     */
    public static final int[] attrSetY2 = { 16842755, 16842961 };

    /**
     * This array has twelve entries. Positions 8 to 11 hold consecutive ids 16844048 to 16844051.
     */
    public static final int[] attrSetZ2 = {
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
        16843265, 16843275, 16844048, 16844049, 16844050, 16844051
    };

    /**
     * This array has two entries. The first is shared with attrSetCapC1 and attrSetCapF4.
     */
    public static final int[] attrSetCapA2 = { 16843173, 16844052 };

    /**
     * This array has 14 entries. Positions 6 to 9 hold consecutive ids 2130969237 to 2130969240.
     */
    public static final int[] attrSetCapB2 = {
        2130968635, 2130968690, 2130968716, 2130968977, 2130968998, 2130969237,
        2130969238, 2130969239, 2130969240, 2130969600, 2130969688, 2130969689,
        2130969691, 2130970092
    };

    /**
     * This array has seven entries. It is the run found at positions 13 to 19 of attrSetCapV, so
     * position k here holds what attrSetCapV holds at k + 13.
     */
    public static final int[] attrSetCapC2 = {
        2130969448, 2130969449, 2130969450, 2130969602, 2130969604, 2130969605,
        2130969608
    };

    /**
     * This array has 19 entries. Its first ten ids run from 16843551 to 16843560 with no gaps, so
     * position k holds 16843551 + k for k up to 9.
     */
    public static final int[] attrSetCapD2 = {
        16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
        16843558, 16843559, 16843560, 16843770, 16843840, 2130969002,
        2130969196, 2130969538, 2130969540, 2130970016, 2130970019, 2130970021
    };

    /**
     * This array and attrSetCapG2 each have 21 entries and agree on positions 0 to 15. They
     * diverge at position 16, which holds 2130970094 here and 2130970093 in attrSetCapG2, while
     * 2130970098 appears only here, at position 20.
     */
    public static final int[] attrSetCapE2 = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
        16843560, 16843770, 16843840, 2130969002, 2130969196, 2130969538,
        2130969540, 2130970019, 2130970021, 2130970094, 2130970095, 2130970096,
        2130970097, 2130970098
    };

    /**
     * This array has twelve entries. Positions 7 to 9 hold consecutive ids 2130969626 to
     * 2130969628.
     */
    public static final int[] attrSetCapF2 = {
        2130969002, 2130969061, 2130969196, 2130969297, 2130969540, 2130969623,
        2130969625, 2130969626, 2130969627, 2130969628, 2130969756, 2130970019
    };

    /**
     * Positions 16 to 20 here hold the consecutive ids 2130970093 to 2130970097, so position k
     * holds 2130970077 + k in that span. attrSetCapE2 covers 2130970094 to 2130970098 instead.
     */
    public static final int[] attrSetCapG2 = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
        16843560, 16843770, 16843840, 2130969002, 2130969196, 2130969538,
        2130969540, 2130970019, 2130970021, 2130970093, 2130970094, 2130970095,
        2130970096, 2130970097
    };

    /**
     * This array has 13 entries. It ends with two consecutive runs, 2130970023 to 2130970025 and
     * 2130970085 to 2130970087.
     */
    public static final int[] attrSetCapH2 = {
        2130969196, 2130969540, 2130969541, 2130969542, 2130969587, 2130969589,
        2130969590, 2130970023, 2130970024, 2130970025, 2130970085, 2130970086, 2130970087
    };

    /**
     * This array has 75 entries, valid positions 0 to 74. Its long run from 2130969322 upward
     * skips 2130969356, so from that point on positions fall one short of what simple arithmetic
     * from the run's start would give.
     */
    public static final int[] attrSetCapI2 = {
        16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
        16843701, 16843702, 2130968676, 2130968677, 2130968678, 2130968823,
        2130968958, 2130968959, 2130969322, 2130969323, 2130969324, 2130969325,
        2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331,
        2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337,
        2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343,
        2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349,
        2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355,
        2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362,
        2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969372,
        2130969373, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381,
        2130969382, 2130969383, 2130969386, 2130969397, 2130969493, 2130969498,
        2130969504, 2130969508
    };

    /**
     * This array has nine entries. Positions 2 to 4 hold consecutive ids 16843046 to 16843048.
     */
    public static final int[] attrSetCapJ2 = {
        16842927, 16842948, 16843046, 16843047, 16843048, 2130969037,
        2130969045, 2130969499, 2130969743
    };

    /**
     * This array has four entries, valid positions 0 to 3.
     */
    public static final int[] attrSetCapK2 = {
        16842931, 16842996, 16842997, 16843137
    };

    /**
     * This array has two entries, valid positions 0 and 1.
     */
    public static final int[] attrSetCapL2 = { 2130969243, 2130969247 };

    /**
     * This array has two consecutive entries.
     */
    public static final int[] attrSetCapM2 = { 16843436, 16843437 };

    /**
     * These four ids are consecutive, so position k holds 2130968660 + k.
     */
    public static final int[] attrSetCapN2 = {
        2130968660, 2130968661, 2130968662, 2130968663
    };

    /**
     * These six ids are consecutive, so position k holds 2130969452 + k; for example, position 5
     * holds 2130969457.
     */
    public static final int[] attrSetCapO2 = {
        2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457
    };

    /**
     * This array has three entries. The last two are consecutive ids.
     */
    public static final int[] attrSetCapP2 = { 16843296, 2130969750, 2130969751 };

    /**
     * This array has 21 entries, valid positions 0 to 20. Positions 1 to 4 hold consecutive ids
     * 16843191 to 16843194, the same run that starts attrSetCapA3.
     */
    public static final int[] attrSetCapT2 = {
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237,
        2130968667, 2130968668, 2130968985, 2130969086, 2130969222,
        2130969224, 2130969225, 2130969226, 2130969229, 2130969230,
        2130969686, 2130969729, 2130969732, 2130969835, 2130969836
    };

    /**
     * This array has three entries. Its last two ids also occur in attrSetK1.
     */
    public static final int[] attrSetN3 = {
        2130968829, 2130969725, 2130969755
    };

    /**
     * This array has ten entries. It holds two consecutive runs, 2130969014 to 2130969017 and
     * 2130970110 to 2130970112.
     */
    public static final int[] attrSetR3 = {
        16843277, 2130969014, 2130969015, 2130969016,
        2130969017, 2130969583, 2130969671, 2130970110,
        2130970111, 2130970112
    };

    /**
     * This array has ten entries. It begins with the same four consecutive ids found at positions
     * 1 to 4 of attrSetCapT2, so those ids sit one position lower here.
     */
    public static final int[] attrSetCapA3 = {
        16843191, 16843192, 16843193, 16843194, 2130969265, 2130969279,
        2130969280, 2130969287, 2130969288, 2130969292
    };

    /**
     * This array has 13 entries, valid positions 0 to 12.
     */
    public static final int[] attrSetCapL3 = {
        16843237, 2130968800, 2130968831, 2130968833, 2130968834, 2130968835,
        2130968836, 2130969686, 2130969729, 2130969732, 2130969799, 2130969835, 2130969836
    };

    /**
     * This array holds three ids; dropping the middle one gives attrSetB4, where 2130970077 moves
     * from position 2 to position 1.
     */
    public static final int[] attrSetCapW3 = { 2130968729, 2130968822, 2130970077 };

    /**
     * This array has five entries, valid positions 0 to 4.
     */
    public static final int[] attrSetA4 = {
        2130969038, 2130969043, 2130969044, 2130969046, 2130969307
    };

    /**
     * This array has two entries; both also appear in attrSetCapW3.
     */
    public static final int[] attrSetB4 = { 2130968729, 2130970077 };

    /**
     * This pair, 2130969729 and 2130969732, recurs in attrSetCapV, attrSetU0, attrSetCapW1,
     * attrSetCapT2, attrSetCapL3, attrSetB5, attrSetCapB5 and attrSetN6, always with these two
     * values next to each other.
     */
    public static final int[] attrSetE4 = { 2130969729, 2130969732 };

    /**
     * attrSetL4 matches this array at positions 1 and 2, and the two differ only at position 0.
     */
    public static final int[] attrSetH4 = { 16843958, 16844159, 2130969402 };

    /**
     * This array has three entries. Only position 0 distinguishes it from attrSetH4.
     */
    public static final int[] attrSetL4 = { 16842804, 16844159, 2130969402 };

    /**
     * This array has two entries, valid positions 0 and 1.
     */
    public static final int[] attrSetP4 = { 2130968876, 2130969298 };

    /**
     * This array has five entries, valid positions 0 to 4.
     */
    public static final int[] attrSetQ4 = {
        2130969423, 2130969425, 2130969576, 2130969844, 2130969982
    };

    /**
     * This array has six entries. Its first five ids also occur in attrSetX4, but at different
     * positions: 16843156 is at position 2 here and position 4 there.
     */
    public static final int[] attrSetW4 = {
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };

    /**
     * This array has 23 entries, valid positions 0 to 22. Positions 9 to 12 hold the consecutive
     * ids 16843233 to 16843236 after 16843232 is skipped.
     */
    public static final int[] attrSetX4 = {
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
        16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968594,
        2130968614, 2130968616, 2130968634, 2130968962, 2130969229, 2130969230,
        2130969586, 2130969738, 2130970002
    };

    /**
     * This array has nine entries. Positions 1 to 6 hold consecutive ids 16843052 to 16843057.
     */
    public static final int[] attrSetY4 = {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056,
        16843057, 2130969657, 2130969837
    };

    /**
     * These six ids are consecutive, so position k holds 2130969509 + k.
     */
    public static final int[] attrSetZ4 = {
        2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514
    };

    /**
     * This array has ten entries. Positions 6 to 8 hold consecutive ids 2130969664 to 2130969666.
     */
    public static final int[] attrSetCapA4 = {
        2130968638, 2130968639, 2130969061, 2130969537, 2130969539, 2130969623,
        2130969664, 2130969665, 2130969666, 2130970019
    };

    /**
     * This array has two entries, valid positions 0 and 1.
     */
    public static final int[] attrSetCapB4 = { 2130969588, 2130969591 };

    /**
     * This array has six entries, valid positions 0 to 5.
     */
    public static final int[] attrSetCapC4 = {
        2130968642, 2130968999, 2130969313, 2130969515, 2130969538, 2130969745
    };

    /**
     * This array has two entries, valid positions 0 and 1.
     */
    public static final int[] attrSetCapD4 = { 2130969018, 2130969314 };

    /**
     * These three ids are consecutive, at positions 0 to 2.
     */
    public static final int[] attrSetCapE4 = {
        2130969892, 2130969893, 2130969894
    };

    /**
     * This array has five entries. The first three are in the 168xxxxx range and come first under
     * the ascending order.
     */
    public static final int[] attrSetCapF4 = {
        16843093, 16843097, 16843173, 2130969447, 2130969729
    };

    /**
     * This array has 14 entries, valid positions 0 to 13.
     */
    public static final int[] attrSetCapL4 = {
        2130968667, 2130969086, 2130969262, 2130969263, 2130969270, 2130969271,
        2130969275, 2130969276, 2130969278, 2130969290, 2130969291, 2130969292,
        2130969303, 2130969500
    };

    /**
     * This array has five entries, valid positions 0 to 4.
     */
    public static final int[] attrSetA5 = {
        2130969202, 2130969273, 2130969501, 2130969602, 2130969608
    };

    /**
     * This array has 35 entries, valid positions 0 to 34. Positions 13 to 16 hold consecutive ids
     * 2130969269 to 2130969272, and positions 18 to 23 hold 2130969279 to 2130969284.
     */
    public static final int[] attrSetB5 = {
        16842931, 16842964, 16842973, 16843039, 2130968701, 2130969043,
        2130969044, 2130969072, 2130969086, 2130969202, 2130969263,
        2130969267, 2130969269, 2130969270, 2130969271, 2130969272,
        2130969278, 2130969279, 2130969280, 2130969281, 2130969282,
        2130969283, 2130969284, 2130969285, 2130969289, 2130969292,
        2130969293, 2130969500, 2130969729, 2130969732, 2130969838,
        2130969839, 2130969840, 2130969841, 2130970003
    };

    /**
     * This array has two entries, valid positions 0 and 1.
     */
    public static final int[] attrSetC5 = { 2130968873, 2130969891 };

    /**
     * This array has 19 entries. Positions 11 to 15 hold consecutive ids 2130969780 to 2130969784.
     */
    public static final int[] attrSetD5 = {
        2130968647, 2130969058, 2130969059, 2130969060, 2130969400, 2130969489,
        2130969497, 2130969543, 2130969581, 2130969593, 2130969687, 2130969780,
        2130969781, 2130969782, 2130969783, 2130969784, 2130970004, 2130970005, 2130970006
    };

    /**
     * This array has three entries, valid positions 0 to 2.
     */
    public static final int[] attrSetE5 = { 16843126, 16843465, 2130969599 };

    /**
     * This array holds one id, so only position 0 is valid.
     */
    public static final int[] attrSetF5 = { 2130969796 };

    /**
     * This array has five entries, valid positions 0 to 4.
     */
    public static final int[] attrSetG5 = {
        16842972, 16843551, 2130969356, 2130969538, 2130970090
    };

    /**
     * This array's one id is the middle entry of attrSetW1.
     */
    public static final int[] attrSetH5 = { 2130969480 };

    /**
     * This array has two entries, valid positions 0 and 1.
     */
    public static final int[] attrSetJ5 = { 2130969506, 2130970080 };

    /**
     * This array has two entries, valid positions 0 and 1.
     */
    public static final int[] attrSetK5 = { 2130969601, 2130969607 };

    /**
     * This array has twelve entries. Positions 3 to 7 hold consecutive ids 2130969137 to
     * 2130969141.
     */
    public static final int[] attrSetL5 = {
        16842948, 16842987, 16842993, 2130969137,
        2130969138, 2130969139, 2130969140, 2130969141,
        2130969315, 2130969684, 2130969762, 2130969788
    };

    /**
     * This array holds one id, so only position 0 is valid.
     */
    public static final int[] attrSetM5 = { 2130969256 };

    /**
     * This array holds one id, so only position 0 is valid.
     */
    public static final int[] attrSetN5 = { 2130968686 };

    /**
     * This array has 17 entries, valid positions 0 to 16.
     */
    public static final int[] attrSetP5 = {
        16842970, 16843039, 16843296, 16843364, 2130968878, 2130968953,
        2130969020, 2130969199, 2130969231, 2130969312, 2130969667,
        2130969668, 2130969701, 2130969702, 2130969842, 2130969851, 2130970091
    };

    /**
     * This array has ten entries. 2130968985 is skipped, so position k holds 2130968980 + k for k
     * below 5, and 2130968981 + k from position 5 on; for example, position 5 holds 2130968986.
     */
    public static final int[] attrSetQ5 = {
        2130968980, 2130968981, 2130968982, 2130968983, 2130968984,
        2130968986, 2130968987, 2130968988, 2130968989, 2130968990
    };

    /**
     * The first seven ids are consecutive, 2130968969 to 2130968975, so position k holds
     * 2130968969 + k up to position 6. attrSetS0 holds only five of these seven.
     */
    public static final int[] attrSetCapB5 = {
        2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974,
        2130968975, 2130969729, 2130969732, 2130969835, 2130969836
    };

    /**
     * This array has 22 entries, valid positions 0 to 21.
     */
    public static final int[] attrSetCapC5 = {
        16842766, 16842788, 16843078, 16843486, 16843487, 2130969200,
        2130969201, 2130969301, 2130969302, 2130969964, 2130969965,
        2130969966, 2130969967, 2130969968, 2130969972, 2130969973,
        2130969974, 2130969978, 2130970008, 2130970009, 2130970010, 2130970012
    };

    /**
     * These three ids are consecutive, at positions 0 to 2.
     */
    public static final int[] attrSetCapD5 = {
        2130969758, 2130969759, 2130969760
    };

    /**
     * This array has eight entries, valid positions 0 to 7.
     */
    public static final int[] attrSetCapE5 = {
        16843039, 2130968615, 2130968640, 2130968664,
        2130968667, 2130968668, 2130969086, 2130969490
    };

    /**
     * This array has five entries, valid positions 0 to 4.
     */
    public static final int[] attrSetCapN5 = {
        16842930, 16843126, 16843131, 16843362, 2130969641
    };

    /**
     * This array has two entries. The second, 2130968960, is also the first entry of attrSetCapJ7.
     */
    public static final int[] attrSetCapO5 = { 16842960, 2130968960 };

    /**
     * These are the same six values, in the same order, as attrSetH.
     */
    public static final int[] attrSetCapP5 = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };

    /**
     * This array holds one id, the same id found in attrSetI and attrSetJ.
     */
    public static final int[] attrSetCapQ5 = { 16843161 };

    /**
     * This array holds one id, so only position 0 is valid.
     */
    public static final int[] attrSetCapR5 = { 2130969021 };

    /**
     * This array has 14 entries, valid positions 0 to 13.
     */
    public static final int[] attrSetCapS5 = {
        16843044, 16843045, 16843074, 2130969747, 2130969779, 2130969855,
        2130969856, 2130969860, 2130969969, 2130969970, 2130969971,
        2130970007, 2130970014, 2130970015
    };

    /**
     * This array holds one id, which is also the last entry of attrSetCapW3 and attrSetB4.
     */
    public static final int[] attrSetCapT5 = { 2130970077 };

    /**
     * This array has three entries, valid positions 0 to 2.
     */
    public static final int[] attrSetCapV5 = {
        16842754, 16842994, 16843087
    };

    /**
     * This array has 26 entries. Position k holds 2130969863 + k only up to position 21; after
     * that the ids skip, so position 22 holds 2130969886, not 2130969885, and position 25 holds
     * 2130969890.
     */
    public static final int[] attrSetCapW5 = {
        2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969868,
        2130969869, 2130969870, 2130969871, 2130969872, 2130969873, 2130969874,
        2130969875, 2130969876, 2130969877, 2130969878, 2130969879, 2130969880,
        2130969881, 2130969882, 2130969883, 2130969884, 2130969886, 2130969888,
        2130969889, 2130969890
    };

    /**
     * This array has 16 entries. Its last four match the last four of attrSetCapB.
     */
    public static final int[] attrSetCapX5 = {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
        16843106, 16843107, 16843108, 16843692, 16844165, 2130969180, 2130969191, 2130969895, 2130969951
    };

    /**
     * This array holds one id, so only position 0 is valid.
     */
    public static final int[] attrSetL6 = { 2130969946 };

    /**
     * This array has exactly 67 entries, valid positions 0 to 66, which makes 66, the value of
     * attrIdxA7, its last readable slot.
     */
    public static final int[] attrSetN6 = {
        16842766, 16842906, 16843039, 16843071, 16843088,
        16843095, 16843098, 2130968705, 2130968706, 2130968707,
        2130968708, 2130968709, 2130968710, 2130968711, 2130968712,
        2130968713, 2130968714, 2130968715, 2130968992, 2130968993,
        2130968994, 2130968995, 2130968996, 2130968997, 2130969094,
        2130969095, 2130969096, 2130969097, 2130969098, 2130969099,
        2130969105, 2130969106, 2130969107, 2130969108, 2130969109,
        2130969110, 2130969111, 2130969114, 2130969204, 2130969205,
        2130969206, 2130969207, 2130969213, 2130969214, 2130969215,
        2130969216, 2130969618, 2130969619, 2130969620, 2130969621,
        2130969622, 2130969634, 2130969635, 2130969636, 2130969654,
        2130969655, 2130969656, 2130969729, 2130969732, 2130969791,
        2130969792, 2130969793, 2130969794, 2130969795, 2130969848,
        2130969849, 2130969850
    };

    /**
     * This array has three entries. The last two are consecutive ids.
     */
    public static final int[] attrSetCapB7 = {
        16842804, 2130969100, 2130969101
    };

    /**
     * This array has 30 entries. Positions 5 to 10 hold consecutive ids 2130968963 to 2130968968,
     * which also occur in attrSetA.
     */
    public static final int[] attrSetCapF7 = {
        16842927, 16843072, 2130968723, 2130968886, 2130968887, 2130968963,
        2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130969422,
        2130969424, 2130969491, 2130969500, 2130969574, 2130969575, 2130969641,
        2130969843, 2130969845, 2130969846, 2130969981, 2130969985, 2130969986,
        2130969987, 2130969988, 2130969989, 2130969990, 2130969992, 2130969993
    };

    /**
     * This array has eight entries, valid positions 0 to 7.
     */
    public static final int[] attrSetCapG7 = {
        16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968667
    };

    /**
     * This array has twelve entries; all twelve also occur in attrSetCapD2.
     */
    public static final int[] attrSetCapH7 = {
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
        16843559, 16843560, 16843770, 16843840, 2130970016
    };

    /**
     * This array has eleven entries, valid positions 0 to 10.
     */
    public static final int[] attrSetCapI7 = {
        16842960, 2130968654, 2130968956, 2130968957, 2130969077, 2130969314,
        2130969535, 2130969623, 2130969789, 2130970017, 2130970020
    };

    /**
     * This array has five entries. Positions 1 to 4 hold consecutive ids 2130969680 to 2130969683.
     */
    public static final int[] attrSetCapJ7 = {
        2130968960, 2130969680, 2130969681, 2130969682, 2130969683
    };

    /**
     * This array has five entries, valid positions 0 to 4.
     */
    public static final int[] attrSetCapK7 = {
        16842752, 16842970, 2130969603, 2130969606, 2130969961
    };

    /**
     * This array has three entries. The last two are consecutive ids.
     */
    public static final int[] attrSetCapL7 = { 16842964, 2130968667, 2130968668 };

    /**
     * This array holds one id, so only position 0 is valid.
     */
    public static final int[] attrSetCapM7 = { 16842948 };

    /**
     * This array has three entries. The last two are consecutive ids.
     */
    public static final int[] attrSetCapN7 = { 16842960, 16842994, 16842995 };
}
