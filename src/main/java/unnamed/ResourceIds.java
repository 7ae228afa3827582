/*
 * Holds fixed integer tables and no behaviour: each ATTRS_n field is an int array built once when
 * the class is initialized, and each ATTRS_n_INDEX_k field holds the number k, a valid position
 * inside ATTRS_n, so a reader fetches a value as ATTRS_n[ATTRS_n_INDEX_k]. There is no method,
 * instance field or declared constructor, so nothing here changes state or depends on call order.
 * Only some arrays have index constants, and several of those skip positions. An index constant
 * fits its own array only, because one value often sits at different positions in different
 * arrays.
 */
package unnamed;

/**
 * Styleable attribute arrays, each followed by the indices of its entries.
 */
public final class ResourceIds {
    /**
     * Twenty-nine entries and no index constants, so code reading this array must use literal
     * positions, and inserting or removing a value shifts every later position. Shared values move
     * between arrays: 2130969050 is at position 13 here but at position 3 in ATTRS_5, and the run
     * 2130968834 to 2130968839 fills positions 3 to 8 here but 5 to 10 in ATTRS_134.
     */
    public static final int[] ATTRS_1 = {2130968642, 2130968650, 2130968651, 2130968834, 2130968835, 2130968836,
            2130968837, 2130968838, 2130968839, 2130968878, 2130968896, 2130968897, 2130968933, 2130969050,
            2130969058, 2130969064, 2130969065, 2130969069, 2130969082, 2130969104, 2130969241, 2130969360,
            2130969406, 2130969413, 2130969414, 2130969518, 2130969522, 2130969641, 2130969655};
    /**
     * A one-entry array accepts only index 0, and any other index throws
     * ArrayIndexOutOfBoundsException. Its value 16842931 also opens ATTRS_43, ATTRS_68 and
     * ATTRS_101, each of which is a separate array object.
     */
    public static final int[] ATTRS_2 = {16842931};
    public static final int[] ATTRS_3 = {16843071};
    /**
     * Zero-length array: its length is 0 and loops over it run zero times, but reading any element
     * throws ArrayIndexOutOfBoundsException. ATTRS_14 is another empty array made by its own new
     * expression, so the two are equal under Arrays.equals yet different objects under ==.
     */
    public static final int[] ATTRS_4 = new int[0];
    /**
     * Every value here except 2130968771 also appears in ATTRS_1, at other positions: 2130969655
     * is position 5 here and position 28 in ATTRS_1, so an index taken from one of the two arrays
     * does not carry over to the other.
     */
    public static final int[] ATTRS_5 = {2130968642, 2130968650, 2130968771, 2130969050, 2130969522, 2130969655};
    public static final int[] ATTRS_6 = {2130968960, 2130969088};
    public static final int[] ATTRS_7 = {16842994, 2130968704, 2130968707, 2130969230, 2130969231, 2130969356,
            2130969467, 2130969475};
    /**
     * Holds the same six values in the same order as ATTRS_123, yet it is a distinct array object.
     * The final modifier fixes only the reference, so a write to an element of one array changes
     * that array alone, and readers of the other still see the value given here.
     */
    public static final int[] ATTRS_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_9 = {16842960, 16843161};
    /**
     * The first value, 16843161, is the second entry of ATTRS_9 and the only entry of ATTRS_124,
     * so the position that yields it depends on the array read: 0 here and in ATTRS_124, 1 in
     * ATTRS_9.
     */
    public static final int[] ATTRS_10 = {16843161, 16843849, 16843850, 16843851};
    /**
     * Nine entries, all named by ATTRS_11_INDEX_0 through ATTRS_11_INDEX_8; position 8, holding
     * 2130969508, is the last, so no larger index fits this array.
     */
    public static final int[] ATTRS_11 = {16842964, 16843919, 16844096, 2130968933, 2130968961, 2130969219,
            2130969220, 2130969221, 2130969508};
    /**
     * Each index constant is a static final int set from a literal, which makes it a compile-time
     * constant: classes compiled against it copy the number into their own code. If a value here
     * changes and those classes are not recompiled, they keep reading the old position. The array
     * fields are not compile-time constants and are read from this class at run time.
     */
    public static final int ATTRS_11_INDEX_0 = 0;
    public static final int ATTRS_11_INDEX_1 = 1;
    public static final int ATTRS_11_INDEX_2 = 2;
    public static final int ATTRS_11_INDEX_3 = 3;
    public static final int ATTRS_11_INDEX_4 = 4;
    public static final int ATTRS_11_INDEX_5 = 5;
    public static final int ATTRS_11_INDEX_6 = 6;
    public static final int ATTRS_11_INDEX_7 = 7;
    public static final int ATTRS_11_INDEX_8 = 8;
    public static final int[] ATTRS_12 = {2130969499, 2130969500, 2130969504, 2130969505};
    /**
     * Three consecutive values, 2130969216 to 2130969218, each with its own index constant, so
     * ATTRS_13_INDEX_2 reads the largest of them and indices 0 to 2 are the whole valid range.
     */
    public static final int[] ATTRS_13 = {2130969216, 2130969217, 2130969218};
    public static final int ATTRS_13_INDEX_0 = 0;
    public static final int ATTRS_13_INDEX_1 = 1;
    public static final int ATTRS_13_INDEX_2 = 2;
    public static final int[] ATTRS_14 = new int[0];
    public static final int[] ATTRS_15 = {16843033, 2130969488, 2130969638, 2130969639};
    public static final int[] ATTRS_16 = {16843074, 2130969634, 2130969635, 2130969636};
    /**
     * Begins with 16842804, which is also the first value of ATTRS_18, ATTRS_29, ATTRS_86,
     * ATTRS_113, ATTRS_114, ATTRS_133 and ATTRS_135; of these, only ATTRS_29, ATTRS_86 and
     * ATTRS_133 name that position with an INDEX_0 constant.
     */
    public static final int[] ATTRS_17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Twenty-two entries with no index constants. It ends with 2130969029, 2130969038, 2130969151,
     * 2130969223, 2130969564 and 2130969613, while ATTRS_130 holds 2130969029, 2130969038,
     * 2130969564 and 2130969613 at positions 12 to 15; here the same values sit at 16, 17, 20 and
     * 21.
     */
    public static final int[] ATTRS_18 = {16842804, 2130968636, 2130968637, 2130968638, 2130968639, 2130968640,
            2130968909, 2130968910, 2130968911, 2130968917, 2130968919, 2130968920, 2130968921, 2130968922,
            2130968937, 2130968993, 2130969029, 2130969038, 2130969151, 2130969223, 2130969564, 2130969613};
    /**
     * More than a hundred entries and no index constants, so every read of this array uses a
     * literal position counted through this list; adding or removing one value moves all positions
     * after it.
     */
    public static final int[] ATTRS_19 = {16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579,
            2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587,
            2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596,
            2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604,
            2130968605, 2130968606, 2130968607, 2130968608, 2130968614, 2130968616, 2130968617, 2130968618,
            2130968619, 2130968634, 2130968677, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700,
            2130968708, 2130968709, 2130968725, 2130968736, 2130968784, 2130968785, 2130968786, 2130968788,
            2130968789, 2130968790, 2130968791, 2130968810, 2130968812, 2130968822, 2130968849, 2130968893,
            2130968894, 2130968895, 2130968899, 2130968904, 2130968926, 2130968927, 2130968930, 2130968931,
            2130968932, 2130969064, 2130969078, 2130969226, 2130969227, 2130969228, 2130969229, 2130969232,
            2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240,
            2130969384, 2130969385, 2130969386, 2130969405, 2130969407, 2130969418, 2130969420, 2130969421,
            2130969422, 2130969440, 2130969441, 2130969442, 2130969443, 2130969485, 2130969486, 2130969529,
            2130969587, 2130969589, 2130969590, 2130969591, 2130969593, 2130969594, 2130969595, 2130969596,
            2130969602, 2130969603, 2130969659, 2130969660, 2130969662, 2130969663, 2130969697, 2130969706,
            2130969707, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714,
            2130969715};
    /**
     * Twelve entries, each named by ATTRS_20_INDEX_0 to ATTRS_20_INDEX_11. The constants hold
     * plain positions, so reordering the literal without changing them makes each constant read a
     * different value.
     */
    public static final int[] ATTRS_20 = {2130968643, 2130968654, 2130968655, 2130968657, 2130968658, 2130968659,
            2130969066, 2130969067, 2130969297, 2130969366, 2130969695, 2130969696};
    public static final int ATTRS_20_INDEX_0 = 0;
    public static final int ATTRS_20_INDEX_1 = 1;
    public static final int ATTRS_20_INDEX_2 = 2;
    public static final int ATTRS_20_INDEX_3 = 3;
    public static final int ATTRS_20_INDEX_4 = 4;
    public static final int ATTRS_20_INDEX_5 = 5;
    public static final int ATTRS_20_INDEX_6 = 6;
    public static final int ATTRS_20_INDEX_7 = 7;
    public static final int ATTRS_20_INDEX_8 = 8;
    public static final int ATTRS_20_INDEX_9 = 9;
    public static final int ATTRS_20_INDEX_10 = 10;
    public static final int ATTRS_20_INDEX_11 = 11;
    public static final int[] ATTRS_21 = {16843065, 2130969055, 2130969083, 2130969308, 2130969460, 2130969462,
            2130969671, 2130969674, 2130969679};
    /**
     * Seventeen entries without index constants. Its second value, 2130968652, recurs at varying
     * positions elsewhere: 3 in ATTRS_24 and ATTRS_117, 0 in ATTRS_99, 1 in ATTRS_49 and
     * ATTRS_140, 4 in ATTRS_120.
     */
    public static final int[] ATTRS_22 = {2130968615, 2130968652, 2130968933, 2130968979, 2130968980, 2130968981,
            2130968982, 2130968983, 2130968984, 2130968985, 2130969059, 2130969305, 2130969359, 2130969377,
            2130969379, 2130969380, 2130969428};
    /**
     * Three entries, each with a constant. Position 0 holds 16843072, which is position 1 of
     * ATTRS_27 and ATTRS_134, so ATTRS_23_INDEX_0 cannot be used to read that value from those
     * arrays.
     */
    public static final int[] ATTRS_23 = {16843072, 2130968826, 2130969098};
    public static final int ATTRS_23_INDEX_0 = 0;
    public static final int ATTRS_23_INDEX_1 = 1;
    public static final int ATTRS_23_INDEX_2 = 2;
    /**
     * Twenty-four entries; the constants below cover positions 0 to 21 and 23. Positions 14 to 20
     * hold the same seven values, in the same order, as the whole of ATTRS_60, so
     * ATTRS_24_INDEX_14 corresponds to ATTRS_60 position 0 and the offset stays 14 through that
     * run.
     */
    public static final int[] ATTRS_24 = {16843039, 16843040, 16843840, 2130968652, 2130968666, 2130968667,
            2130968668, 2130968669, 2130968670, 2130968672, 2130968673, 2130968674, 2130968675, 2130969045,
            2130969246, 2130969247, 2130969248, 2130969377, 2130969379, 2130969380, 2130969383, 2130969447,
            2130969455, 2130969459};
    public static final int ATTRS_24_INDEX_0 = 0;
    public static final int ATTRS_24_INDEX_1 = 1;
    public static final int ATTRS_24_INDEX_2 = 2;
    public static final int ATTRS_24_INDEX_3 = 3;
    public static final int ATTRS_24_INDEX_4 = 4;
    public static final int ATTRS_24_INDEX_5 = 5;
    public static final int ATTRS_24_INDEX_6 = 6;
    public static final int ATTRS_24_INDEX_7 = 7;
    public static final int ATTRS_24_INDEX_8 = 8;
    public static final int ATTRS_24_INDEX_9 = 9;
    public static final int ATTRS_24_INDEX_10 = 10;
    public static final int ATTRS_24_INDEX_11 = 11;
    public static final int ATTRS_24_INDEX_12 = 12;
    public static final int ATTRS_24_INDEX_13 = 13;
    public static final int ATTRS_24_INDEX_14 = 14;
    public static final int ATTRS_24_INDEX_15 = 15;
    public static final int ATTRS_24_INDEX_16 = 16;
    public static final int ATTRS_24_INDEX_17 = 17;
    public static final int ATTRS_24_INDEX_18 = 18;
    public static final int ATTRS_24_INDEX_19 = 19;
    public static final int ATTRS_24_INDEX_20 = 20;
    public static final int ATTRS_24_INDEX_21 = 21;
    /**
     * Position 22, holding 2130969455, has no constant, so reading it takes the literal 22, while
     * 23 is the last position. Positions 21 and 22 hold 2130969447 and 2130969455, the two values
     * of ATTRS_83; 2130969455 also lacks a constant in ATTRS_29 and ATTRS_117, and both lack one
     * in ATTRS_74 and ATTRS_132.
     */
    public static final int ATTRS_24_INDEX_23 = 23;
    public static final int[] ATTRS_25 = {2130968620};
    public static final int[] ATTRS_26 = {2130969417, 2130969458};
    /**
     * Thirteen entries without constants. ATTRS_116 holds the same values 2130968840 to 2130968846
     * but also 2130968842 and 2130968845, so positions differ: 2130968843 is position 10 here and
     * 3 in ATTRS_116.
     */
    public static final int[] ATTRS_27 = {16843071, 16843072, 2130968712, 2130968713, 2130968714, 2130968716,
            2130968717, 2130968718, 2130968840, 2130968841, 2130968843, 2130968844, 2130968846};
    public static final int[] ATTRS_28 = {16843016, 2130968722, 2130968723, 2130968724};
    /**
     * Forty-two entries; the constants below name positions 0 to 37 and 39 to 41.
     */
    public static final int[] ATTRS_29 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130968728, 2130968729, 2130968733, 2130968734, 2130968737, 2130968738, 2130968739, 2130968741,
            2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968752, 2130968753,
            2130968754, 2130968756, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769,
            2130968770, 2130968949, 2130969056, 2130969070, 2130969074, 2130969430, 2130969447, 2130969455,
            2130969464, 2130969604, 2130969614};
    public static final int ATTRS_29_INDEX_0 = 0;
    public static final int ATTRS_29_INDEX_1 = 1;
    public static final int ATTRS_29_INDEX_2 = 2;
    public static final int ATTRS_29_INDEX_3 = 3;
    public static final int ATTRS_29_INDEX_4 = 4;
    public static final int ATTRS_29_INDEX_5 = 5;
    public static final int ATTRS_29_INDEX_6 = 6;
    public static final int ATTRS_29_INDEX_7 = 7;
    public static final int ATTRS_29_INDEX_8 = 8;
    public static final int ATTRS_29_INDEX_9 = 9;
    public static final int ATTRS_29_INDEX_10 = 10;
    public static final int ATTRS_29_INDEX_11 = 11;
    public static final int ATTRS_29_INDEX_12 = 12;
    public static final int ATTRS_29_INDEX_13 = 13;
    public static final int ATTRS_29_INDEX_14 = 14;
    public static final int ATTRS_29_INDEX_15 = 15;
    public static final int ATTRS_29_INDEX_16 = 16;
    public static final int ATTRS_29_INDEX_17 = 17;
    public static final int ATTRS_29_INDEX_18 = 18;
    public static final int ATTRS_29_INDEX_19 = 19;
    public static final int ATTRS_29_INDEX_20 = 20;
    public static final int ATTRS_29_INDEX_21 = 21;
    public static final int ATTRS_29_INDEX_22 = 22;
    public static final int ATTRS_29_INDEX_23 = 23;
    public static final int ATTRS_29_INDEX_24 = 24;
    public static final int ATTRS_29_INDEX_25 = 25;
    public static final int ATTRS_29_INDEX_26 = 26;
    public static final int ATTRS_29_INDEX_27 = 27;
    public static final int ATTRS_29_INDEX_28 = 28;
    public static final int ATTRS_29_INDEX_29 = 29;
    public static final int ATTRS_29_INDEX_30 = 30;
    public static final int ATTRS_29_INDEX_31 = 31;
    public static final int ATTRS_29_INDEX_32 = 32;
    public static final int ATTRS_29_INDEX_33 = 33;
    public static final int ATTRS_29_INDEX_34 = 34;
    public static final int ATTRS_29_INDEX_35 = 35;
    public static final int ATTRS_29_INDEX_36 = 36;
    public static final int ATTRS_29_INDEX_37 = 37;
    /**
     * Position 38, holding 2130969455, has no constant, so the numbering jumps from 37 to 39;
     * position 37 holds 2130969447, and 41 is the last position.
     */
    public static final int ATTRS_29_INDEX_39 = 39;
    public static final int ATTRS_29_INDEX_40 = 40;
    public static final int ATTRS_29_INDEX_41 = 41;
    /**
     * Seven entries. 2130969444 and 2130969477 also appear in ATTRS_75, at positions 2 and 3 there
     * but 4 and 6 here, so the two arrays need their own indices.
     */
    public static final int[] ATTRS_30 = {2130968727, 2130968748, 2130968749, 2130968750, 2130969444, 2130969476,
            2130969477};
    public static final int[] ATTRS_31 = {2130969084, 2130969086, 2130969087};
    public static final int[] ATTRS_32 = {2130968760, 2130968763};
    public static final int ATTRS_32_INDEX_0 = 0;
    public static final int ATTRS_32_INDEX_1 = 1;
    /**
     * Three entries, each with a constant. The value at position 1, 2130969277, is the only value
     * of ATTRS_107, where ATTRS_107_INDEX_0 names it.
     */
    public static final int[] ATTRS_33 = {2130968761, 2130969277, 2130969445};
    public static final int ATTRS_33_INDEX_0 = 0;
    public static final int ATTRS_33_INDEX_1 = 1;
    public static final int ATTRS_33_INDEX_2 = 2;
    /**
     * Twenty-four entries, every position covered by ATTRS_34_INDEX_0 through ATTRS_34_INDEX_23,
     * so indices 0 to 23 are exactly the valid range.
     */
    public static final int[] ATTRS_34 = {2130968775, 2130968776, 2130968777, 2130968847, 2130968963, 2130968964,
            2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968978, 2130969040,
            2130969300, 2130969434, 2130969436, 2130969509, 2130969641, 2130969643, 2130969644, 2130969651,
            2130969654, 2130969658};
    public static final int ATTRS_34_INDEX_0 = 0;
    public static final int ATTRS_34_INDEX_1 = 1;
    public static final int ATTRS_34_INDEX_2 = 2;
    public static final int ATTRS_34_INDEX_3 = 3;
    public static final int ATTRS_34_INDEX_4 = 4;
    public static final int ATTRS_34_INDEX_5 = 5;
    public static final int ATTRS_34_INDEX_6 = 6;
    public static final int ATTRS_34_INDEX_7 = 7;
    public static final int ATTRS_34_INDEX_8 = 8;
    public static final int ATTRS_34_INDEX_9 = 9;
    public static final int ATTRS_34_INDEX_10 = 10;
    public static final int ATTRS_34_INDEX_11 = 11;
    public static final int ATTRS_34_INDEX_12 = 12;
    public static final int ATTRS_34_INDEX_13 = 13;
    public static final int ATTRS_34_INDEX_14 = 14;
    public static final int ATTRS_34_INDEX_15 = 15;
    public static final int ATTRS_34_INDEX_16 = 16;
    public static final int ATTRS_34_INDEX_17 = 17;
    public static final int ATTRS_34_INDEX_18 = 18;
    public static final int ATTRS_34_INDEX_19 = 19;
    public static final int ATTRS_34_INDEX_20 = 20;
    public static final int ATTRS_34_INDEX_21 = 21;
    public static final int ATTRS_34_INDEX_22 = 22;
    public static final int ATTRS_34_INDEX_23 = 23;
    public static final int[] ATTRS_35 = {2130969160, 2130969161};
    public static final int ATTRS_35_INDEX_0 = 0;
    public static final int ATTRS_35_INDEX_1 = 1;
    public static final int[] ATTRS_36 = {16843173, 16843551, 16844359, 2130968621, 2130969147};
    public static final int[] ATTRS_37 = {16843015, 2130968701, 2130968710, 2130968711};
    /**
     * No index constants. Its long middle run resembles ATTRS_39, ATTRS_41 and ATTRS_66, but the
     * arrays differ: this one holds 2130969193, which ATTRS_66 lacks, and ends with 2130969698,
     * which ATTRS_41 lacks, so a position valid here can land on another value in those arrays.
     */
    public static final int[] ATTRS_38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968626, 2130968661, 2130968662, 2130968663, 2130968721, 2130968830, 2130968908, 2130969009,
            2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017,
            2130969018, 2130969019, 2130969020, 2130969021, 2130969023, 2130969024, 2130969025, 2130969026,
            2130969027, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168,
            2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176,
            2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184,
            2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192,
            2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200,
            2130969201, 2130969202, 2130969203, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209,
            2130969210, 2130969211, 2130969212, 2130969350, 2130969351, 2130969392, 2130969399, 2130969683,
            2130969685, 2130969698};
    /**
     * Unlike ATTRS_38 it holds 2130968827 and 2130969154 and ends with 2130969215. Like ATTRS_38,
     * ATTRS_41 and ATTRS_66 it goes from 2130969203 straight to 2130969205; 2130969204 appears in
     * ATTRS_43.
     */
    public static final int[] ATTRS_39 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
            16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968661, 2130968662,
            2130968663, 2130968721, 2130968827, 2130968830, 2130969009, 2130969010, 2130969011, 2130969012,
            2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020,
            2130969021, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969154, 2130969162,
            2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170,
            2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178,
            2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186,
            2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194,
            2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202,
            2130969203, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211,
            2130969212, 2130969215};
    public static final int[] ATTRS_40 = {2130968832, 2130969403};
    /**
     * Compared with ATTRS_38 it adds 16843189, 16843190 and 2130968892 and drops 2130969698. From
     * position 13 on, shared values sit two places later than in ATTRS_38, and three later after
     * 2130968892: 2130968908 is position 33 there and 36 here.
     */
    public static final int[] ATTRS_41 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
            16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
            16843770, 16843840, 2130968626, 2130968661, 2130968662, 2130968663, 2130968721, 2130968830,
            2130968892, 2130968908, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014,
            2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969023,
            2130969024, 2130969025, 2130969026, 2130969027, 2130969162, 2130969163, 2130969164, 2130969165,
            2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173,
            2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181,
            2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189,
            2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197,
            2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969205, 2130969206,
            2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969350, 2130969351,
            2130969392, 2130969399, 2130969683, 2130969685};
    public static final int[] ATTRS_42 = {2130969125, 2130969507};
    public static final int[] ATTRS_43 = {16842931, 2130969157, 2130969158, 2130969159, 2130969204, 2130969213,
            2130969214};
    public static final int[] ATTRS_44 = {2130968633, 2130968872, 2130968873, 2130968874, 2130968875, 2130968876,
            2130968877, 2130968879, 2130968880};
    public static final int[] ATTRS_45 = {2130968631, 2130968632, 2130968660, 2130968783, 2130968918, 2130969044,
            2130969484, 2130969619};
    /**
     * A single value, 2130968933, which also occurs in ATTRS_1, ATTRS_11, ATTRS_22, ATTRS_47,
     * ATTRS_49, ATTRS_74, ATTRS_99, ATTRS_101, ATTRS_113 and ATTRS_120, at different positions;
     * here index 0 is the only valid one.
     */
    public static final int[] ATTRS_46 = {2130968933};
    public static final int[] ATTRS_47 = {2130968774, 2130968933, 2130968971, 2130968972, 2130969056, 2130969464,
            2130969468};
    /**
     * ATTRS_48 and ATTRS_50 both begin with 2130968664, so ATTRS_48_INDEX_0 and ATTRS_50_INDEX_0
     * read the same value from two arrays; only ATTRS_48 has a position 1.
     */
    public static final int[] ATTRS_48 = {2130968664, 2130968665};
    public static final int ATTRS_48_INDEX_0 = 0;
    public static final int ATTRS_48_INDEX_1 = 1;
    /**
     * Seventeen entries without constants. Its first value, 16842766, also opens ATTRS_75,
     * ATTRS_89, ATTRS_118 and ATTRS_132, and is position 1 of ATTRS_90.
     */
    public static final int[] ATTRS_49 = {16842766, 2130968652, 2130968653, 2130968676, 2130968933, 2130968949,
            2130968986, 2130968987, 2130969056, 2130969068, 2130969299, 2130969412, 2130969430, 2130969447,
            2130969455, 2130969464, 2130969691};
    public static final int[] ATTRS_50 = {2130968664};
    public static final int ATTRS_50_INDEX_0 = 0;
    public static final int[] ATTRS_51 = {2130969115, 2130969224};
    public static final int[] ATTRS_52 = {2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035,
            2130969036};
    public static final int[] ATTRS_53 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969028, 2130969037,
            2130969038, 2130969039, 2130969690};
    /**
     * Three entries, each with a constant, so indices 0 to 2 cover the whole array.
     */
    public static final int[] ATTRS_54 = {16843017, 16843264, 2130969042};
    public static final int ATTRS_54_INDEX_0 = 0;
    public static final int ATTRS_54_INDEX_1 = 1;
    public static final int ATTRS_54_INDEX_2 = 2;
    /**
     * ATTRS_56 is this array without 16842960, so 16842961 is position 2 here and position 1
     * there; an index must be taken for the array actually read.
     */
    public static final int[] ATTRS_55 = {16842755, 16842960, 16842961};
    public static final int[] ATTRS_56 = {16842755, 16842961};
    public static final int[] ATTRS_57 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};
    /**
     * 16843173 opens this array and ATTRS_36 but is position 2 of ATTRS_98, where ATTRS_98_INDEX_2
     * names it.
     */
    public static final int[] ATTRS_58 = {16843173, 16844052};
    public static final int[] ATTRS_59 = {2130968623, 2130968695, 2130968848, 2130968869, 2130969375, 2130969431,
            2130969432, 2130969433, 2130969700};
    /**
     * Seven values matching positions 14 to 20 of ATTRS_24 in order, so position p here equals
     * position p + 14 there; ATTRS_24_INDEX_14 through ATTRS_24_INDEX_20 name them in that array.
     */
    public static final int[] ATTRS_60 = {2130969246, 2130969247, 2130969248, 2130969377, 2130969379, 2130969380,
            2130969383};
    /**
     * Eighteen entries without constants. Positions 1 to 11 hold the same values as the whole of
     * ATTRS_136, so ATTRS_136 position p corresponds to position p + 1 here.
     */
    public static final int[] ATTRS_61 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130968871, 2130969043, 2130969350, 2130969352,
            2130969683, 2130969685};
    /**
     * Twenty entries, the first sixteen matching ATTRS_64. The last four are 2130969702 to
     * 2130969705 here and 2130969701 to 2130969704 there, so position 16 reads 2130969702 here but
     * 2130969701 in ATTRS_64 despite the equal lengths.
     */
    public static final int[] ATTRS_62 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968871, 2130969043, 2130969350, 2130969352, 2130969683, 2130969685,
            2130969702, 2130969703, 2130969704, 2130969705};
    public static final int[] ATTRS_63 = {2130968871, 2130968908, 2130969043, 2130969123, 2130969352, 2130969392,
            2130969394, 2130969395, 2130969396, 2130969397, 2130969478, 2130969683};
    public static final int[] ATTRS_64 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968871, 2130969043, 2130969350, 2130969352, 2130969683, 2130969685,
            2130969701, 2130969702, 2130969703, 2130969704};
    public static final int[] ATTRS_65 = {2130969043, 2130969352, 2130969353, 2130969354, 2130969368, 2130969370,
            2130969371, 2130969687, 2130969688, 2130969689};
    /**
     * Shares the run from 2130969162 with ATTRS_38 but lacks 2130969193, so every value after
     * 2130969192 sits one position earlier relative to the start of that run than in ATTRS_38.
     */
    public static final int[] ATTRS_66 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843701, 16843702, 2130968661, 2130968662, 2130968663, 2130968721, 2130968830, 2130969162,
            2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170,
            2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178,
            2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186,
            2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969194, 2130969195,
            2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203,
            2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212,
            2130969298, 2130969302, 2130969307, 2130969311};
    public static final int[] ATTRS_67 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968897, 2130968902,
            2130969303, 2130969463};
    public static final int[] ATTRS_68 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] ATTRS_69 = {2130969081, 2130969085};
    public static final int[] ATTRS_70 = {16843436, 16843437};
    public static final int[] ATTRS_71 = {2130968645, 2130968646, 2130968647, 2130968648};
    public static final int[] ATTRS_72 = {2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254};
    /**
     * Six entries, each named by a constant, so indices 0 to 5 are the full range.
     */
    public static final int[] ATTRS_73 = {16843296, 16843916, 2130969471, 2130969472, 2130969473, 2130969474};
    public static final int ATTRS_73_INDEX_0 = 0;
    public static final int ATTRS_73_INDEX_1 = 1;
    public static final int ATTRS_73_INDEX_2 = 2;
    public static final int ATTRS_73_INDEX_3 = 3;
    public static final int ATTRS_73_INDEX_4 = 4;
    public static final int ATTRS_73_INDEX_5 = 5;
    /**
     * Twenty-two entries; the constants below cover positions 0 to 16 and 19 to 21. Positions 1 to
     * 4 hold 16843191 to 16843194, the same values as positions 0 to 3 of ATTRS_77.
     */
    public static final int[] ATTRS_74 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968652,
            2130968653, 2130968857, 2130968933, 2130969069, 2130969071, 2130969072, 2130969073, 2130969075,
            2130969076, 2130969430, 2130969447, 2130969455, 2130969510, 2130969511, 2130969656};
    public static final int ATTRS_74_INDEX_0 = 0;
    public static final int ATTRS_74_INDEX_1 = 1;
    public static final int ATTRS_74_INDEX_2 = 2;
    public static final int ATTRS_74_INDEX_3 = 3;
    public static final int ATTRS_74_INDEX_4 = 4;
    public static final int ATTRS_74_INDEX_5 = 5;
    public static final int ATTRS_74_INDEX_6 = 6;
    public static final int ATTRS_74_INDEX_7 = 7;
    public static final int ATTRS_74_INDEX_8 = 8;
    public static final int ATTRS_74_INDEX_9 = 9;
    public static final int ATTRS_74_INDEX_10 = 10;
    public static final int ATTRS_74_INDEX_11 = 11;
    public static final int ATTRS_74_INDEX_12 = 12;
    public static final int ATTRS_74_INDEX_13 = 13;
    public static final int ATTRS_74_INDEX_14 = 14;
    public static final int ATTRS_74_INDEX_15 = 15;
    public static final int ATTRS_74_INDEX_16 = 16;
    /**
     * Positions 17 and 18, holding 2130969447 and 2130969455, have no constants, so the numbering
     * jumps from 16 to 19; 21 is the last position.
     */
    public static final int ATTRS_74_INDEX_19 = 19;
    public static final int ATTRS_74_INDEX_20 = 20;
    public static final int ATTRS_74_INDEX_21 = 21;
    /**
     * Four entries, each with a constant; 16842766 at position 0 is shared with ATTRS_49,
     * ATTRS_89, ATTRS_118 and ATTRS_132, where it is also first.
     */
    public static final int[] ATTRS_75 = {16842766, 2130968726, 2130969444, 2130969477};
    public static final int ATTRS_75_INDEX_0 = 0;
    public static final int ATTRS_75_INDEX_1 = 1;
    public static final int ATTRS_75_INDEX_2 = 2;
    public static final int ATTRS_75_INDEX_3 = 3;
    /**
     * Ten entries; the constants below cover positions 1 to 4 and 6 to 9 only.
     */
    public static final int[] ATTRS_76 = {16843277, 2130968881, 2130968882, 2130968883, 2130968884, 2130969365,
            2130969419, 2130969716, 2130969717, 2130969718};
    /**
     * Numbering starts at 1: position 0, holding 16843277, has no constant and is read only by
     * literal index.
     */
    public static final int ATTRS_76_INDEX_1 = 1;
    public static final int ATTRS_76_INDEX_2 = 2;
    public static final int ATTRS_76_INDEX_3 = 3;
    public static final int ATTRS_76_INDEX_4 = 4;
    /**
     * Position 5, holding 2130969365, has no constant, so the sequence jumps from 4 to 6; 9 is the
     * last position.
     */
    public static final int ATTRS_76_INDEX_6 = 6;
    public static final int ATTRS_76_INDEX_7 = 7;
    public static final int ATTRS_76_INDEX_8 = 8;
    public static final int ATTRS_76_INDEX_9 = 9;
    /**
     * Ten entries, each with a constant. The first four values are those at positions 1 to 4 of
     * ATTRS_74, so ATTRS_77_INDEX_k and ATTRS_74_INDEX_(k+1) read the same value for k from 0 to
     * 3.
     */
    public static final int[] ATTRS_77 = {16843191, 16843192, 16843193, 16843194, 2130969096, 2130969108,
            2130969109, 2130969116, 2130969117, 2130969121};
    public static final int ATTRS_77_INDEX_0 = 0;
    public static final int ATTRS_77_INDEX_1 = 1;
    public static final int ATTRS_77_INDEX_2 = 2;
    public static final int ATTRS_77_INDEX_3 = 3;
    public static final int ATTRS_77_INDEX_4 = 4;
    public static final int ATTRS_77_INDEX_5 = 5;
    public static final int ATTRS_77_INDEX_6 = 6;
    public static final int ATTRS_77_INDEX_7 = 7;
    public static final int ATTRS_77_INDEX_8 = 8;
    public static final int ATTRS_77_INDEX_9 = 9;
    public static final int[] ATTRS_78 = {16843237, 2130968715, 2130968728, 2130968730, 2130968731, 2130968732,
            2130968733, 2130969430, 2130969447, 2130969455, 2130969501, 2130969510, 2130969511};
    /**
     * Eleven entries; constants cover positions 0 to 4 and 6 to 10. The first two values match the
     * first two of ATTRS_37, so indices 0 and 1 read the same values in both arrays.
     */
    public static final int[] ATTRS_79 = {16843015, 2130968701, 2130968703, 2130968705, 2130968706, 2130968710,
            2130968720, 2130968735, 2130968950, 2130968957, 2130969693};
    public static final int ATTRS_79_INDEX_0 = 0;
    public static final int ATTRS_79_INDEX_1 = 1;
    public static final int ATTRS_79_INDEX_2 = 2;
    public static final int ATTRS_79_INDEX_3 = 3;
    public static final int ATTRS_79_INDEX_4 = 4;
    /**
     * Position 5, holding 2130968710, has no constant; that value is position 2 of ATTRS_37 and
     * position 0 of ATTRS_82.
     */
    public static final int ATTRS_79_INDEX_6 = 6;
    public static final int ATTRS_79_INDEX_7 = 7;
    public static final int ATTRS_79_INDEX_8 = 8;
    public static final int ATTRS_79_INDEX_9 = 9;
    public static final int ATTRS_79_INDEX_10 = 10;
    public static final int[] ATTRS_80 = {2130969502, 2130969503};
    public static final int[] ATTRS_81 = {2130968898, 2130968900, 2130968901, 2130968903, 2130969152};
    /**
     * Both values come from ATTRS_79, at positions 5 and 10 there but 0 and 1 here; 2130969693 is
     * also the single value of ATTRS_127.
     */
    public static final int[] ATTRS_82 = {2130968710, 2130969693};
    public static final int ATTRS_82_INDEX_0 = 0;
    public static final int ATTRS_82_INDEX_1 = 1;
    /**
     * Two entries, each with a constant: 2130969447 at 0 and 2130969455 at 1. The same pair
     * appears, adjacent and in this order, in several larger arrays at varying positions, for
     * example 21 and 22 in ATTRS_24 and 60 and 61 in ATTRS_132.
     */
    public static final int[] ATTRS_83 = {2130969447, 2130969455};
    public static final int ATTRS_83_INDEX_0 = 0;
    public static final int ATTRS_83_INDEX_1 = 1;
    public static final int[] ATTRS_84 = {2130969622, 2130969623, 2130969624, 2130969675, 2130969676, 2130969677};
    /**
     * ATTRS_85 and ATTRS_86 differ only at position 0 (16843958 here, 16842804 there); positions 1
     * and 2 hold the same values, and both arrays declare their own constants 0 to 2.
     */
    public static final int[] ATTRS_85 = {16843958, 16844159, 2130969223};
    public static final int ATTRS_85_INDEX_0 = 0;
    public static final int ATTRS_85_INDEX_1 = 1;
    public static final int ATTRS_85_INDEX_2 = 2;
    public static final int[] ATTRS_86 = {16842804, 16844159, 2130969223};
    public static final int ATTRS_86_INDEX_0 = 0;
    public static final int ATTRS_86_INDEX_1 = 1;
    public static final int ATTRS_86_INDEX_2 = 2;
    public static final int[] ATTRS_87 = {2130968762, 2130969124};
    /**
     * Five entries, each with a constant. 2130969359 at position 2 also appears in ATTRS_22 and
     * ATTRS_113 at other positions.
     */
    public static final int[] ATTRS_88 = {2130969242, 2130969244, 2130969359, 2130969519, 2130969642};
    public static final int ATTRS_88_INDEX_0 = 0;
    public static final int ATTRS_88_INDEX_1 = 1;
    public static final int ATTRS_88_INDEX_2 = 2;
    public static final int ATTRS_88_INDEX_3 = 3;
    public static final int ATTRS_88_INDEX_4 = 4;
    /**
     * Six entries without constants. ATTRS_90 contains the first five of them but not 16843232,
     * and places them at positions 1, 2, 4, 5 and 6 instead of 0 to 4.
     */
    public static final int[] ATTRS_89 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] ATTRS_90 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611,
            2130968622, 2130968833, 2130969075, 2130969076, 2130969367, 2130969461, 2130969665};
    public static final int[] ATTRS_91 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130969411, 2130969512};
    public static final int[] ATTRS_92 = {2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317};
    public static final int[] ATTRS_93 = {2130968626, 2130968908, 2130969349, 2130969351, 2130969392, 2130969683};
    public static final int[] ATTRS_94 = {2130969369, 2130969372};
    public static final int[] ATTRS_95 = {2130968629, 2130968870, 2130969154, 2130969318, 2130969350, 2130969465};
    public static final int[] ATTRS_96 = {2130968885, 2130969155};
    public static final int[] ATTRS_97 = {2130969561, 2130969562, 2130969563};
    /**
     * Five entries, each with a constant; position 4 holds 2130969447, which is position 0 in
     * ATTRS_83.
     */
    public static final int[] ATTRS_98 = {16843093, 16843097, 16843173, 2130969245, 2130969447};
    public static final int ATTRS_98_INDEX_0 = 0;
    public static final int ATTRS_98_INDEX_1 = 1;
    public static final int ATTRS_98_INDEX_2 = 2;
    public static final int ATTRS_98_INDEX_3 = 3;
    public static final int ATTRS_98_INDEX_4 = 4;
    /**
     * Fourteen entries, each with a constant. Position 11 holds 2130969121, which is the last
     * value, position 9, of ATTRS_77, so the two arrays reach it by different indices.
     */
    public static final int[] ATTRS_99 = {2130968652, 2130968933, 2130969094, 2130969095, 2130969100, 2130969101,
            2130969105, 2130969106, 2130969107, 2130969119, 2130969120, 2130969121, 2130969150, 2130969304};
    public static final int ATTRS_99_INDEX_0 = 0;
    public static final int ATTRS_99_INDEX_1 = 1;
    public static final int ATTRS_99_INDEX_2 = 2;
    public static final int ATTRS_99_INDEX_3 = 3;
    public static final int ATTRS_99_INDEX_4 = 4;
    public static final int ATTRS_99_INDEX_5 = 5;
    public static final int ATTRS_99_INDEX_6 = 6;
    public static final int ATTRS_99_INDEX_7 = 7;
    public static final int ATTRS_99_INDEX_8 = 8;
    public static final int ATTRS_99_INDEX_9 = 9;
    public static final int ATTRS_99_INDEX_10 = 10;
    public static final int ATTRS_99_INDEX_11 = 11;
    public static final int ATTRS_99_INDEX_12 = 12;
    public static final int ATTRS_99_INDEX_13 = 13;
    public static final int[] ATTRS_100 = {2130969049, 2130969103, 2130969306, 2130969377, 2130969383};
    /**
     * Thirty-five entries without constants. It holds many values of ATTRS_99, such as 2130969121,
     * but interleaves others among them, so ATTRS_99 indices do not carry over.
     */
    public static final int[] ATTRS_101 = {16842931, 16842964, 16842973, 16843039, 2130968679, 2130968900,
            2130968901, 2130968924, 2130968933, 2130969049, 2130969095, 2130969097, 2130969099, 2130969100,
            2130969101, 2130969102, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112,
            2130969113, 2130969114, 2130969118, 2130969121, 2130969122, 2130969304, 2130969447, 2130969455,
            2130969513, 2130969514, 2130969515, 2130969516, 2130969666};
    public static final int[] ATTRS_102 = {2130968759, 2130969560};
    public static final int[] ATTRS_103 = {2130968905, 2130968906, 2130968907, 2130969222, 2130969294, 2130969301,
            2130969355, 2130969363, 2130969373, 2130969667, 2130969668, 2130969669};
    public static final int[] ATTRS_104 = {16843126, 16843465, 2130969374};
    public static final int[] ATTRS_105 = {2130969498};
    public static final int[] ATTRS_106 = {16842972, 16843551, 2130969193, 2130969350, 2130969698};
    public static final int[] ATTRS_107 = {2130969277};
    /**
     * Index 0 is the only valid position of ATTRS_107; a compile-time constant like the others
     * here.
     */
    public static final int ATTRS_107_INDEX_0 = 0;
    public static final int[] ATTRS_108 = {2130969309, 2130969694};
    public static final int[] ATTRS_109 = {2130969376, 2130969382};
    public static final int[] ATTRS_110 = {16842948, 16842987, 16842993, 2130968988, 2130968989, 2130968990,
            2130968991, 2130968992, 2130969156, 2130969429, 2130969483, 2130969489};
    public static final int[] ATTRS_111 = {2130969089};
    public static final int[] ATTRS_112 = {2130968671};
    /**
     * The one valid position of ATTRS_112, whose single value is 2130968671.
     */
    public static final int ATTRS_112_INDEX_0 = 0;
    public static final int[] ATTRS_113 = {16842804, 16843087, 16843088, 2130968886, 2130968888, 2130968933,
            2130969041, 2130969057, 2130969359, 2130969510, 2130969511, 2130969640};
    public static final int[] ATTRS_114 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
            2130968624, 2130968625, 2130968635, 2130968764, 2130968825, 2130968887, 2130969046, 2130969049,
            2130969057, 2130969077, 2130969153, 2130969415, 2130969416, 2130969437, 2130969438, 2130969439,
            2130969517, 2130969526, 2130969692, 2130969699};
    /**
     * Ten entries, each with a constant. The values skip 2130968857, so from position 5 on the
     * value minus 2130968852 is one more than the position: position 5 holds 2130968858.
     */
    public static final int[] ATTRS_115 = {2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968858,
            2130968859, 2130968860, 2130968861, 2130968862};
    public static final int ATTRS_115_INDEX_0 = 0;
    public static final int ATTRS_115_INDEX_1 = 1;
    public static final int ATTRS_115_INDEX_2 = 2;
    public static final int ATTRS_115_INDEX_3 = 3;
    public static final int ATTRS_115_INDEX_4 = 4;
    public static final int ATTRS_115_INDEX_5 = 5;
    public static final int ATTRS_115_INDEX_6 = 6;
    public static final int ATTRS_115_INDEX_7 = 7;
    public static final int ATTRS_115_INDEX_8 = 8;
    public static final int ATTRS_115_INDEX_9 = 9;
    public static final int[] ATTRS_116 = {2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845,
            2130968846, 2130969447, 2130969455, 2130969510, 2130969511};
    /**
     * Eight entries; the constants below name only positions 2 to 6.
     */
    public static final int[] ATTRS_117 = {16843039, 16843040, 16843840, 2130968652, 2130968666, 2130968851,
            2130969447, 2130969455};
    /**
     * Positions 0, 1 and 7 (16843039, 16843040 and 2130969455) have no constants. The first five
     * values also open ATTRS_24 in the same order, so indices 2, 3 and 4 read the same values in
     * both arrays.
     */
    public static final int ATTRS_117_INDEX_2 = 2;
    public static final int ATTRS_117_INDEX_3 = 3;
    public static final int ATTRS_117_INDEX_4 = 4;
    public static final int ATTRS_117_INDEX_5 = 5;
    public static final int ATTRS_117_INDEX_6 = 6;
    /**
     * Twenty-three entries and no constants; every read uses a literal position.
     */
    public static final int[] ATTRS_118 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969047, 2130969048,
            2130969148, 2130969149, 2130969310, 2130969620, 2130969621, 2130969625, 2130969626, 2130969627,
            2130969631, 2130969632, 2130969633, 2130969637, 2130969671, 2130969672, 2130969673, 2130969678};
    public static final int[] ATTRS_119 = {2130969480, 2130969481, 2130969482};
    /**
     * Ten entries, each with a constant; positions 8 and 9 hold the pair 2130969447 and 2130969455
     * found in ATTRS_83, and here both have constants.
     */
    public static final int[] ATTRS_120 = {16843039, 2130968610, 2130968627, 2130968649, 2130968652, 2130968653,
            2130968933, 2130969295, 2130969447, 2130969455};
    public static final int ATTRS_120_INDEX_0 = 0;
    public static final int ATTRS_120_INDEX_1 = 1;
    public static final int ATTRS_120_INDEX_2 = 2;
    public static final int ATTRS_120_INDEX_3 = 3;
    public static final int ATTRS_120_INDEX_4 = 4;
    public static final int ATTRS_120_INDEX_5 = 5;
    public static final int ATTRS_120_INDEX_6 = 6;
    public static final int ATTRS_120_INDEX_7 = 7;
    public static final int ATTRS_120_INDEX_8 = 8;
    public static final int ATTRS_120_INDEX_9 = 9;
    public static final int[] ATTRS_121 = {16842930, 16843126, 16843131, 16843362, 2130969406};
    public static final int[] ATTRS_122 = {16842960, 2130968831};
    public static final int[] ATTRS_123 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * A single value also found as position 1 of ATTRS_9 and position 0 of ATTRS_10.
     */
    public static final int[] ATTRS_124 = {16843161};
    public static final int[] ATTRS_125 = {2130968889};
    public static final int[] ATTRS_126 = {16843044, 16843045, 16843074, 2130969466, 2130969487, 2130969527,
            2130969528, 2130969530, 2130969628, 2130969629, 2130969630, 2130969670, 2130969680, 2130969681};
    public static final int[] ATTRS_127 = {2130969693};
    public static final int[] ATTRS_128 = {16842754, 16842994, 16843087};
    /**
     * Twenty-seven entries, each with a constant. Values run consecutively from 2130969531 to
     * 2130969552 at positions 0 to 21, then skip 2130969553 and 2130969556, so value minus
     * 2130969531 equals the position only up to 21: position 22 holds 2130969554.
     */
    public static final int[] ATTRS_129 = {2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536,
            2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544,
            2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552,
            2130969554, 2130969555, 2130969557, 2130969558, 2130969559};
    public static final int ATTRS_129_INDEX_0 = 0;
    public static final int ATTRS_129_INDEX_1 = 1;
    public static final int ATTRS_129_INDEX_2 = 2;
    public static final int ATTRS_129_INDEX_3 = 3;
    public static final int ATTRS_129_INDEX_4 = 4;
    public static final int ATTRS_129_INDEX_5 = 5;
    public static final int ATTRS_129_INDEX_6 = 6;
    public static final int ATTRS_129_INDEX_7 = 7;
    public static final int ATTRS_129_INDEX_8 = 8;
    public static final int ATTRS_129_INDEX_9 = 9;
    public static final int ATTRS_129_INDEX_10 = 10;
    public static final int ATTRS_129_INDEX_11 = 11;
    public static final int ATTRS_129_INDEX_12 = 12;
    public static final int ATTRS_129_INDEX_13 = 13;
    public static final int ATTRS_129_INDEX_14 = 14;
    public static final int ATTRS_129_INDEX_15 = 15;
    public static final int ATTRS_129_INDEX_16 = 16;
    public static final int ATTRS_129_INDEX_17 = 17;
    public static final int ATTRS_129_INDEX_18 = 18;
    public static final int ATTRS_129_INDEX_19 = 19;
    public static final int ATTRS_129_INDEX_20 = 20;
    public static final int ATTRS_129_INDEX_21 = 21;
    public static final int ATTRS_129_INDEX_22 = 22;
    public static final int ATTRS_129_INDEX_23 = 23;
    public static final int ATTRS_129_INDEX_24 = 24;
    public static final int ATTRS_129_INDEX_25 = 25;
    public static final int ATTRS_129_INDEX_26 = 26;
    /**
     * Sixteen entries; the constants below cover positions 0 to 10, 12 and 14.
     */
    public static final int[] ATTRS_130 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130969029, 2130969038, 2130969564, 2130969613};
    public static final int ATTRS_130_INDEX_0 = 0;
    public static final int ATTRS_130_INDEX_1 = 1;
    public static final int ATTRS_130_INDEX_2 = 2;
    public static final int ATTRS_130_INDEX_3 = 3;
    public static final int ATTRS_130_INDEX_4 = 4;
    public static final int ATTRS_130_INDEX_5 = 5;
    public static final int ATTRS_130_INDEX_6 = 6;
    public static final int ATTRS_130_INDEX_7 = 7;
    public static final int ATTRS_130_INDEX_8 = 8;
    public static final int ATTRS_130_INDEX_9 = 9;
    public static final int ATTRS_130_INDEX_10 = 10;
    /**
     * Positions 11 (16844165), 13 (2130969038) and 15 (2130969613) have no constants; 15 is the
     * last position.
     */
    public static final int ATTRS_130_INDEX_12 = 12;
    public static final int ATTRS_130_INDEX_14 = 14;
    /**
     * The single position of ATTRS_131, named by ATTRS_131_INDEX_0.
     */
    public static final int[] ATTRS_131 = {2130969608};
    public static final int ATTRS_131_INDEX_0 = 0;
    /**
     * Seventy-two entries; the constants below name positions 0 to 59 and 62 to 71.
     */
    public static final int[] ATTRS_132 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
            2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691,
            2130968692, 2130968693, 2130968694, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867,
            2130968868, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945,
            2130968946, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968958,
            2130968959, 2130968962, 2130969051, 2130969052, 2130969053, 2130969054, 2130969060, 2130969061,
            2130969062, 2130969063, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969400,
            2130969401, 2130969402, 2130969408, 2130969409, 2130969410, 2130969447, 2130969455, 2130969491,
            2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969523, 2130969524,
            2130969525};
    public static final int ATTRS_132_INDEX_0 = 0;
    public static final int ATTRS_132_INDEX_1 = 1;
    public static final int ATTRS_132_INDEX_2 = 2;
    public static final int ATTRS_132_INDEX_3 = 3;
    public static final int ATTRS_132_INDEX_4 = 4;
    public static final int ATTRS_132_INDEX_5 = 5;
    public static final int ATTRS_132_INDEX_6 = 6;
    public static final int ATTRS_132_INDEX_7 = 7;
    public static final int ATTRS_132_INDEX_8 = 8;
    public static final int ATTRS_132_INDEX_9 = 9;
    public static final int ATTRS_132_INDEX_10 = 10;
    public static final int ATTRS_132_INDEX_11 = 11;
    public static final int ATTRS_132_INDEX_12 = 12;
    public static final int ATTRS_132_INDEX_13 = 13;
    public static final int ATTRS_132_INDEX_14 = 14;
    public static final int ATTRS_132_INDEX_15 = 15;
    public static final int ATTRS_132_INDEX_16 = 16;
    public static final int ATTRS_132_INDEX_17 = 17;
    public static final int ATTRS_132_INDEX_18 = 18;
    public static final int ATTRS_132_INDEX_19 = 19;
    public static final int ATTRS_132_INDEX_20 = 20;
    public static final int ATTRS_132_INDEX_21 = 21;
    public static final int ATTRS_132_INDEX_22 = 22;
    public static final int ATTRS_132_INDEX_23 = 23;
    public static final int ATTRS_132_INDEX_24 = 24;
    public static final int ATTRS_132_INDEX_25 = 25;
    public static final int ATTRS_132_INDEX_26 = 26;
    public static final int ATTRS_132_INDEX_27 = 27;
    public static final int ATTRS_132_INDEX_28 = 28;
    public static final int ATTRS_132_INDEX_29 = 29;
    public static final int ATTRS_132_INDEX_30 = 30;
    public static final int ATTRS_132_INDEX_31 = 31;
    public static final int ATTRS_132_INDEX_32 = 32;
    public static final int ATTRS_132_INDEX_33 = 33;
    public static final int ATTRS_132_INDEX_34 = 34;
    public static final int ATTRS_132_INDEX_35 = 35;
    public static final int ATTRS_132_INDEX_36 = 36;
    public static final int ATTRS_132_INDEX_37 = 37;
    public static final int ATTRS_132_INDEX_38 = 38;
    public static final int ATTRS_132_INDEX_39 = 39;
    public static final int ATTRS_132_INDEX_40 = 40;
    public static final int ATTRS_132_INDEX_41 = 41;
    public static final int ATTRS_132_INDEX_42 = 42;
    public static final int ATTRS_132_INDEX_43 = 43;
    public static final int ATTRS_132_INDEX_44 = 44;
    public static final int ATTRS_132_INDEX_45 = 45;
    public static final int ATTRS_132_INDEX_46 = 46;
    public static final int ATTRS_132_INDEX_47 = 47;
    public static final int ATTRS_132_INDEX_48 = 48;
    public static final int ATTRS_132_INDEX_49 = 49;
    public static final int ATTRS_132_INDEX_50 = 50;
    public static final int ATTRS_132_INDEX_51 = 51;
    public static final int ATTRS_132_INDEX_52 = 52;
    public static final int ATTRS_132_INDEX_53 = 53;
    public static final int ATTRS_132_INDEX_54 = 54;
    public static final int ATTRS_132_INDEX_55 = 55;
    public static final int ATTRS_132_INDEX_56 = 56;
    public static final int ATTRS_132_INDEX_57 = 57;
    public static final int ATTRS_132_INDEX_58 = 58;
    public static final int ATTRS_132_INDEX_59 = 59;
    /**
     * Positions 60 and 61, holding 2130969447 and 2130969455, have no constants, so the numbering
     * jumps from 59 to 62; 71 is the last position.
     */
    public static final int ATTRS_132_INDEX_62 = 62;
    public static final int ATTRS_132_INDEX_63 = 63;
    public static final int ATTRS_132_INDEX_64 = 64;
    public static final int ATTRS_132_INDEX_65 = 65;
    public static final int ATTRS_132_INDEX_66 = 66;
    public static final int ATTRS_132_INDEX_67 = 67;
    public static final int ATTRS_132_INDEX_68 = 68;
    public static final int ATTRS_132_INDEX_69 = 69;
    public static final int ATTRS_132_INDEX_70 = 70;
    public static final int ATTRS_132_INDEX_71 = 71;
    /**
     * Three entries, each with a constant; 16842804 at position 0 also opens ATTRS_86.
     */
    public static final int[] ATTRS_133 = {16842804, 2130968947, 2130968948};
    public static final int ATTRS_133_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_1 = 1;
    public static final int ATTRS_133_INDEX_2 = 2;
    public static final int[] ATTRS_134 = {16842927, 16843072, 2130968702, 2130968772, 2130968773, 2130968834,
            2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130969241, 2130969243, 2130969296,
            2130969304, 2130969357, 2130969358, 2130969406, 2130969518, 2130969520, 2130969521, 2130969641,
            2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969652, 2130969653};
    public static final int[] ATTRS_135 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
            2130968652};
    /**
     * Eleven values equal to positions 1 to 11 of ATTRS_61, so position p here holds what position
     * p + 1 holds there.
     */
    public static final int[] ATTRS_136 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840};
    public static final int[] ATTRS_137 = {16842960, 2130968641, 2130968828, 2130968829, 2130968928, 2130969155,
            2130969347, 2130969392, 2130969490, 2130969682, 2130969684};
    public static final int[] ATTRS_138 = {2130968831, 2130969424, 2130969425, 2130969426, 2130969427};
    public static final int[] ATTRS_139 = {16842752, 16842970, 2130969378, 2130969381, 2130969618};
    public static final int[] ATTRS_140 = {16842964, 2130968652, 2130968653};
    /**
     * A single value, 16842948, which also opens ATTRS_38, ATTRS_39, ATTRS_41, ATTRS_66 and
     * ATTRS_110 and is position 1 of ATTRS_67.
     */
    public static final int[] ATTRS_141 = {16842948};
    /**
     * Three entries without constants; 16842960 at position 0 is also position 1 of ATTRS_9 and
     * ATTRS_38, so its index depends on the array read.
     */
    public static final int[] ATTRS_142 = {16842960, 16842994, 16842995};
}
